// Stand-in for Minecraft's ParticleTypes (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
	/**
	 * Record types compare by id and are never registered, unlike the game's particle types.
	 */
	public static final class_2400 field_11201 = new class_2400("heart");
	public static final class_2400 field_11205 = new class_2400("crit");
	public static final class_2400 field_11207 = new class_2400("end_rod");
	public static final class_2400 field_11208 = new class_2400("enchanted_hit");
	public static final class_2400 field_11211 = new class_2400("happy_villager");
	public static final class_2400 field_11214 = new class_2400("portal");
	public static final class_2400 field_11221 = new class_2400("explosion_emitter");
	public static final class_2400 field_11236 = new class_2400("explosion");
	public static final class_2400 field_11240 = new class_2400("flame");
	public static final class_2400 field_11249 = new class_2400("witch");
	public static final class_2400 field_11251 = new class_2400("smoke");
	public static final class_2400 field_28013 = new class_2400("snowflake");
	public static final class_2400 field_28479 = new class_2400("glow");
	public static final class_2400 field_29644 = new class_2400("electric_spark");
	public static final class_2400 field_38002 = new class_2400("sculk_soul");
	public static final class_2400 field_38908 = new class_2400("sonic_boom");

	private class_2398() {
	}
}
