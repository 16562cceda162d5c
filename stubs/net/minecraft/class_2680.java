// Stand-in for Minecraft's BlockState (intermediary class_2680): the state of a block at a position.
package net.minecraft;

public final class class_2680 {
	private final class_2248 block;

	class_2680(class_2248 block) {
		this.block = block;
	}

	public boolean method_26215() {
		return block == class_2246.AIR;
	}

	public class_2248 method_26204() {
		return block;
	}

	/** Fire needs a solid block below it; the other blocks here may stand anywhere. */
	public boolean method_26184(class_4538 world, class_2338 pos) {
		return block != class_2246.field_10036 || world.method_8320(pos.method_10074()).method_26204().isSolid();
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
