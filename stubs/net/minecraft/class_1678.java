// Stand-in for Minecraft's ShulkerBulletEntity (intermediary class_1678): a bullet seeking its target.
package net.minecraft;

public class class_1678 extends class_1676 {
	private final class_1297 target;

	public class_1678(class_1937 world, class_1309 owner, class_1297 target, class_2350.class_2351 axis) {
		super(class_1299.SHULKER_BULLET, world);
		this.target = target;
		method_7432(owner);
		method_23327(owner.method_23317(), owner.method_23318() + owner.method_17682() / 2.0, owner.method_23321());
	}

	public class_1297 getTarget() {
		return target;
	}
}
