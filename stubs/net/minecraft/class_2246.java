// Stand-in for Minecraft's Blocks (intermediary class_2246).
package net.minecraft;

public final class class_2246 {
	/**
	 * Built outside any registry, unlike the game's registered blocks.
	 */
	public static final class_2248 AIR = new class_2248("air", false, false);
	public static final class_2248 STONE = new class_2248("stone", true, false);
	public static final class_2248 WATER = new class_2248("water", false, true);
	public static final class_2248 field_9987 = new class_2248("bedrock", true, false);
	public static final class_2248 field_10036 = new class_2248("fire", false, false);

	private class_2246() {
	}
}
