// Stand-in for Minecraft's SheepEntity (intermediary class_1472): a mob with a wool colour.
package net.minecraft;

public class class_1472 extends class_1308 {
	private class_1767 color = class_1767.WHITE;

	public class_1472(class_1299<? extends class_1472> type, class_1937 world) {
		super(type, world);
	}

	public void method_6631(class_1767 color) {
		this.color = color;
	}

	public class_1767 getColor() {
		return color;
	}
}
