// Stand-in for Minecraft's DragonFireballEntity (intermediary class_1670).
package net.minecraft;

/**
 * Starts at the owner's feet with the given velocity unchanged.
 */
public class class_1670 extends class_1676 {
	public class_1670(class_1937 world, class_1309 owner, class_243 velocity) {
		super(class_1299.DRAGON_FIREBALL, world);
		method_7432(owner);
		method_23327(owner.method_23317(), owner.method_23318(), owner.method_23321());
		method_18799(velocity);
	}
}
