package talnozo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

/**
 * Static per-UUID state for whichever side calls it. All counts are in ticks and only decrease
 * when tick(uuid) runs for that id.
 */
public final class LaserEyesState {
	private static final Map<UUID, Integer> COOLDOWNS = new ConcurrentHashMap<>();
	private static final Map<UUID, class_243> LASER_TARGETS = new ConcurrentHashMap<>();
	private static final Map<UUID, Integer> LASER_BURSTS = new ConcurrentHashMap<>();

	private LaserEyesState() {
	}

	public static void tick(UUID uuid) {
		// Decrements only this id's counts, and removes an entry at zero, so a missing entry means
		// zero and the getters default to 0.
		COOLDOWNS.computeIfPresent(uuid, (id, ticks) -> ticks > 1 ? ticks - 1 : null);
		LASER_BURSTS.computeIfPresent(uuid, (id, ticks) -> ticks > 1 ? ticks - 1 : null);
	}

	public static int getCooldown(UUID uuid) {
		return COOLDOWNS.getOrDefault(uuid, 0);
	}

	public static void setCooldown(UUID uuid, int ticks) {
		COOLDOWNS.put(uuid, Math.max(0, ticks));
	}

	/**
	 * tick() never removes targets. They stay until clearTarget is called.
	 */
	public static void setTarget(UUID uuid, class_243 target) {
		LASER_TARGETS.put(uuid, target);
	}

	public static class_243 getTarget(UUID uuid) {
		return LASER_TARGETS.get(uuid);
	}

	public static void clearTarget(UUID uuid) {
		LASER_TARGETS.remove(uuid);
	}

	/**
	 * A negative length is clamped to 0, which leaves the burst inactive at once.
	 */
	public static void startLaserBurst(UUID uuid, int ticks) {
		LASER_BURSTS.put(uuid, Math.max(0, ticks));
	}

	public static boolean isLaserBurstActive(UUID uuid) {
		return LASER_BURSTS.getOrDefault(uuid, 0) > 0;
	}
}
