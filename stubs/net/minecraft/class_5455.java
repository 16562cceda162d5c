// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the world's registries, here the enchantments.
package net.minecraft;

import java.util.Map;

public final class class_5455 {
	/**
	 * Only these 19 enchantments exist here; the game has more, such as Efficiency and Silk Touch.
	 */
	private static final Object[][] ENCHANTMENTS = {
			{"protection", "Protection", 4}, {"fire_protection", "Fire Protection", 4}, {"blast_protection", "Blast Protection", 4},
			{"projectile_protection", "Projectile Protection", 4}, {"feather_falling", "Feather Falling", 4},
			{"respiration", "Respiration", 3}, {"aqua_affinity", "Aqua Affinity", 1}, {"thorns", "Thorns", 3},
			{"depth_strider", "Depth Strider", 3}, {"swift_sneak", "Swift Sneak", 3}, {"sharpness", "Sharpness", 5},
			{"smite", "Smite", 5}, {"bane_of_arthropods", "Bane of Arthropods", 5}, {"knockback", "Knockback", 2},
			{"fire_aspect", "Fire Aspect", 2}, {"looting", "Looting", 3}, {"sweeping_edge", "Sweeping Edge", 3},
			{"unbreaking", "Unbreaking", 3}, {"mending", "Mending", 1}};
	private final Map<class_5321<?>, class_2378<?>> registries;

	private class_5455(Map<class_5321<?>, class_2378<?>> registries) {
		this.registries = registries;
	}

	/** The registries a new world loads: the vanilla enchantments with their maximum levels. */
	public static class_5455 createVanilla() {
		class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
		for (Object[] row : ENCHANTMENTS) {
			enchantments.add(class_2960.method_60656((String) row[0]), new class_1887(class_2561.method_43470((String) row[1]), (Integer) row[2]));
		}
		// Only the enchantment registry is held, so asking for any other registry throws below.
		return new class_5455(Map.of(class_7924.field_41265, enchantments));
	}

	@SuppressWarnings("unchecked")
	public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		class_2378<?> registry = registries.get(key);
		if (registry == null) {
			throw new IllegalStateException("Missing registry: " + key.method_29177());
		}
		return (class_2378<E>) registry;
	}
}
