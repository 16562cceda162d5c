// Stand-in for Minecraft's EntityAttributes (intermediary class_5134).
package net.minecraft;

import java.util.List;

public final class class_5134 {
	public static final class_6880<class_1320> MAX_HEALTH = of("max_health", 20.0);
	public static final class_6880<class_1320> field_23718 = of("knockback_resistance", 0.0);
	public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7);
	public static final class_6880<class_1320> field_23721 = of("attack_damage", 2.0);
	public static final class_6880<class_1320> field_47760 = of("scale", 1.0);
	static final List<class_6880<class_1320>> ALL = List.of(MAX_HEALTH, field_23718, field_23719, field_23721, field_47760);

	private class_5134() {
	}

	/**
	 * Keeps only a fallback; the game's attributes also clamp values to a minimum and maximum.
	 */
	private static class_6880<class_1320> of(String id, double fallback) {
		return new class_6880.class_6883<>(new class_1320(id, fallback));
	}
}
