// Stand-in for Minecraft's SplashPotionEntity (intermediary class_10691): a thrown potion stack.
package net.minecraft;

public class class_10691 extends class_1676 {
	private final class_1799 stack;

	public class_10691(class_1937 world, class_1309 owner, class_1799 stack) {
		super(class_1299.SPLASH_POTION, world);
		this.stack = stack;
		method_7432(owner);
		method_23327(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321());
	}

	public class_1799 getStack() {
		return stack;
	}
}
