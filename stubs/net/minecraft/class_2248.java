// Stand-in for Minecraft's Block (intermediary class_2248): an id, whether it collides, whether it is a fluid.
package net.minecraft;

public class class_2248 {
	private final String id;
	private final boolean solid;
	private final boolean fluid;
	private final class_2680 defaultState = new class_2680(this);

	public class_2248(String id, boolean solid, boolean fluid) {
		this.id = id;
		this.solid = solid;
		this.fluid = fluid;
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	public boolean isSolid() {
		return solid;
	}

	public boolean isFluid() {
		return fluid;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
