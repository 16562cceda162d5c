// Stand-in for Minecraft's Registries (intermediary class_7923): the static registries the mod registers into.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
	public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.SCREEN_HANDLER);

	private class_7923() {
	}
}
