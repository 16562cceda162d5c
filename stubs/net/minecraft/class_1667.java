// Stand-in for Minecraft's ArrowEntity (intermediary class_1667): an arrow shot by its owner.
package net.minecraft;

public class class_1667 extends class_1676 {
	public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) {
		super(class_1299.ARROW, world);
		method_7432(owner);
		method_23327(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321());
	}
}
