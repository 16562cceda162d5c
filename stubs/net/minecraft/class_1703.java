// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): the server side of an open screen.
package net.minecraft;

public abstract class class_1703 {
	public final int field_7763;
	private final class_3917<?> type;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	public class_3917<?> method_17358() {
		return type;
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int slot);

	/** Sends the slots to the client; in one JVM both sides already see the same stacks. */
	public void method_7623() {
	}
}
