// Stand-in for Minecraft's Entity (intermediary class_1297): position, velocity, rotation, age, fire and frost.
package net.minecraft;

import java.util.UUID;

/**
 * Keeps position, rotation, velocity, fire and frost as plain fields, and rebuilds the bounding
 * box from the current size on each position change.
 */
public class class_1297 {
	public int field_6012;
	public boolean field_6007;
	public boolean field_6037;
	public double field_6017;
	public class_5819 random = class_5819.method_43047();
	private final class_1299<?> type;
	private class_1937 world;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private class_243 velocity = class_243.field_1353;
	private float yaw;
	private float pitch;
	private boolean sneaking;
	private boolean glowing;
	private int fireTicks;
	private int frozenTicks;
	private class_4048 dimensions;
	private class_238 boundingBox;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		this.dimensions = type.getDimensions();
		method_23327(0.0, 0.0, 0.0);
	}

	/** One game tick: the entity ages and its fire burns down. */
	public void tick() {
		// Only ages the entity and counts fire down. The game's tick also burns an entity that is
		// on fire, for one damage each second.
		field_6012++;
		if (fireTicks > 0) {
			fireTicks--;
		}
	}

	public class_1299<?> getType() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	void setWorld(class_1937 world) {
		this.world = world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public double method_23323(double heightScale) {
		return y + dimensions.height() * heightScale;
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	public class_243 method_33571() {
		return new class_243(x, y + dimensions.eyeHeight(), z);
	}

	/** The unit look vector of the current yaw and pitch. */
	public class_243 method_5828(float tickDelta) {
		// tickDelta is ignored here, while the game blends the last and current rotation by it.
		double pitchRad = Math.toRadians(pitch), yawRad = Math.toRadians(-yaw);
		return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public class_238 method_5829() {
		return boundingBox;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	public void method_5762(double x, double y, double z) {
		method_18799(velocity.method_1031(x, y, z));
	}

	/** The stand-in moves nothing by itself, so an entity's movement is its velocity. */
	public class_243 method_60478() {
		return velocity;
	}

	/** On the ground while the block just under the feet is solid. */
	public boolean method_24828() {
		// Computed here from the block below; the game instead sets this flag while it moves the
		// entity.
		return world.method_8320(class_2338.method_49637(x, y - 0.05, z)).method_26204().isSolid();
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean method_5805() {
		// Always true here, while the game's entity stays alive until it is removed.
		return true;
	}

	public boolean method_7325() {
		return false;
	}

	public void method_5639(float seconds) {
		fireTicks = Math.max(fireTicks, Math.round(seconds * 20.0F));
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public int method_32312() {
		return frozenTicks;
	}

	public void method_32317(int frozenTicks) {
		this.frozenTicks = frozenTicks;
	}

	public class_1542 method_5775(class_3218 world, class_1799 stack) {
		if (stack.method_7960()) {
			return null;
		}
		class_1542 item = new class_1542(world, x, y, z, stack);
		world.method_8649(item);
		return item;
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
		method_23327(x, y, z);
	}

	public void method_5834(boolean glowing) {
		this.glowing = glowing;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void method_23327(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.boundingBox = dimensions.method_30231(x, y, z);
	}

	public void method_24203(double x, double y, double z) {
		method_23327(x, y, z);
	}

	public float method_17682() {
		return dimensions.height();
	}

	public class_4050 method_18376() {
		return class_4050.field_18076;
	}

	public class_4048 getBaseDimensions(class_4050 pose) {
		return type.getDimensions();
	}

	public class_4048 method_18377(class_4050 pose) {
		return getBaseDimensions(pose);
	}

	public void method_18382() {
		dimensions = method_18377(method_18376());
		method_23327(x, y, z);
	}

	public class_2338 method_24515() {
		return class_2338.method_49637(x, y, z);
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public void setRotation(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public class_2350 method_5735() {
		return class_2350.method_10150(yaw);
	}

	public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
		class_243 start = method_33571();
		class_243 end = start.method_1019(method_5828(tickDelta).method_1021(maxDistance));
		return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558,
				includeFluids ? class_3959.class_242.ANY : class_3959.class_242.field_1348, this));
	}

	public class_5819 method_59922() {
		return random;
	}

	public class_8109 method_48923() {
		return world.getDamageSources();
	}

	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}

	protected void writeCustomDataToNbt(class_2487 nbt) {
	}

	protected void readCustomDataFromNbt(class_2487 nbt) {
	}

	/** Saves the entity's own data, as the game does when it writes the entity. */
	public class_2487 writeNbt(class_2487 nbt) {
		// Unlike the game, this writes no position, motion, rotation or UUID.
		writeCustomDataToNbt(nbt);
		return nbt;
	}

	public void readNbt(class_2487 nbt) {
		readCustomDataFromNbt(nbt);
	}

	@Override
	public String toString() {
		return type + " " + method_19538();
	}
}
