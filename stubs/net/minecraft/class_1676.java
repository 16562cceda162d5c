// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): an owner and a launch velocity.
package net.minecraft;

public class class_1676 extends class_1297 {
	private class_1297 owner;

	public class_1676(class_1299<? extends class_1676> type, class_1937 world) {
		super(type, world);
	}

	public void method_7432(class_1297 owner) {
		this.owner = owner;
	}

	public class_1297 getOwner() {
		return owner;
	}

	/** Launches along pitch and yaw at the given speed, spread by divergence, plus the shooter's motion. */
	public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
		double pitchRad = Math.toRadians(pitch), yawRad = Math.toRadians(yaw);
		class_243 direction = new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(yawRad) * Math.cos(pitchRad));
		class_243 spread = new class_243(random.method_43058() - 0.5, random.method_43058() - 0.5, random.method_43058() - 0.5).method_1021(0.0172275 * divergence);
		class_243 motion = shooter.method_18798();
		method_18799(direction.method_1029().method_1019(spread).method_1021(speed)
				.method_1031(motion.field_1352, shooter.method_24828() ? 0.0 : motion.field_1351, motion.field_1350));
	}
}
