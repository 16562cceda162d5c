// Stand-in for Minecraft's World (intermediary class_1937): block states by position, entities, and a record of sounds, particles and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538 {
	public final boolean field_9236;
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	private final class_5321<class_1937> registryKey;
	private final class_5455 registryManager = class_5455.createVanilla();
	private final class_8109 damageSources = new class_8109();
	private final class_5819 random = class_5819.method_43047();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();

	public record Sound(class_3414 sound, double x, double y, double z, float volume, float pitch) {
	}

	public record Particle(class_2394 type, double x, double y, double z, int count) {
	}

	public record Explosion(class_1297 source, double x, double y, double z, float power, class_1937.class_7867 sourceType) {
	}

	protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
		this.registryKey = registryKey;
		this.field_9236 = isClient;
	}

	public class_5321<class_1937> method_27983() {
		return registryKey;
	}

	public class_5455 method_30349() {
		return registryManager;
	}

	public class_8109 getDamageSources() {
		return damageSources;
	}

	public class_5819 method_8409() {
		return random;
	}

	/**
	 * Both height limits are fixed for every world; the game takes them from the dimension type.
	 */
	public int method_31607() {
		return -64;
	}

	public int method_31600() {
		return 319;
	}

	public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		// Recorded and printed, not sent to nearby players.
		sounds.add(new Sound(sound, x, y, z, volume, pitch));
		System.out.printf(java.util.Locale.ROOT, "[sound] %s at (%.1f, %.1f, %.1f)%n", sound, x, y, z);
	}

	public void method_8466(class_2394 parameters, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		// Velocity and both flags are dropped here.
		particles.add(new Particle(parameters, x, y, z, 1));
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
	}

	/**
	 * No neighbour updates happen, and a non-air state reports true even when unchanged, where the
	 * game returns false.
	 */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			return blocks.remove(pos) != null;
		}
		blocks.put(pos, state);
		return true;
	}

	public boolean method_22352(class_2338 pos, boolean drop) {
		return !method_8320(pos).method_26215() && method_8501(pos, class_2246.AIR.method_9564());
	}

	public boolean method_8649(class_1297 entity) {
		entity.setWorld(this);
		return entities.add(entity);
	}

	public List<class_1297> getEntities() {
		return entities;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (entityClass.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(entityClass.cast(entity))) {
				found.add(entityClass.cast(entity));
			}
		}
		return found;
	}

	/** Walks the segment in sixteenth-block steps and stops at the first solid block (or fluid, when asked). */
	public class_3965 method_17742(class_3959 context) {
		class_243 start = context.start(), end = context.end();
		// Sampling can step past a block the segment only clips between samples; the game visits
		// every block the segment crosses.
		int steps = Math.max(1, (int) Math.ceil(start.method_1022(end) * 16.0));
		for (int i = 0; i <= steps; i++) {
			class_243 point = start.method_35590(end, (double) i / steps);
			class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
			class_2248 block = method_8320(pos).method_26204();
			if (block.isSolid() || block.isFluid() && context.fluidHandling() != class_3959.class_242.field_1348) {
				return new class_3965(new class_238(pos).method_992(start, end).orElse(point), false);
			}
		}
		return new class_3965(end, true);
	}

	public boolean method_8587(class_1297 entity, class_238 box) {
		return !anyBlockIn(box, class_2248::isSolid);
	}

	public boolean method_22345(class_238 box) {
		return anyBlockIn(box, class_2248::isFluid);
	}

	private boolean anyBlockIn(class_238 box, Predicate<class_2248> test) {
		for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++) {
			for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++) {
				for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
					if (test.test(method_8320(new class_2338(x, y, z)).method_26204())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void method_8454(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire,
			class_1937.class_7867 sourceType, class_2394 smallParticle, class_2394 largeParticle, class_6880<class_3414> sound) {
		// Only recorded; unlike the game, no entity is hurt and no block is destroyed.
		explosions.add(new Explosion(entity, x, y, z, power, sourceType));
		particles.add(new Particle(power < 2.0F ? smallParticle : largeParticle, x, y, z, 1));
		method_43128(null, x, y, z, sound.comp_349(), class_3419.field_15245, 4.0F, 1.0F);
	}

	public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
		method_8454(entity, null, new class_5362(), x, y, z, power, createFire, sourceType, class_2398.field_11236, class_2398.field_11221, class_3417.field_15152);
	}

	/** One tick of every living entity in the world. */
	public void tick() {
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (entity.method_5805()) {
				entity.tick();
			}
		}
	}

	public enum class_7867 {
		field_40888, // NONE
		field_40891 // TNT
	}
}
