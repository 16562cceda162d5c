// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the mod and its tests use, with their tags.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8236 = register("spectral_arrow", new class_1792(new class_1792.class_1793()));
	/**
	 * Shield and armor get only a stack size of one here; the game also gives them durability.
	 */
	public static final class_1792 field_8255 = register("shield", new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final class_1792 field_8436 = register("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final class_1792 IRON_SWORD = register("iron_sword", new class_1792(new class_1792.class_1793().method_66333(new class_9886(2.0F), 3.0F, -2.4F)), class_3489.field_42611);
	public static final class_1792 IRON_HELMET = register("iron_helmet", new class_1792(new class_1792.class_1793().method_7889(1)), class_3489.field_48297);
	public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", new class_1792(new class_1792.class_1793().method_7889(1)), class_3489.field_48296);
	public static final class_1792 IRON_LEGGINGS = register("iron_leggings", new class_1792(new class_1792.class_1793().method_7889(1)), class_3489.field_48295);
	public static final class_1792 IRON_BOOTS = register("iron_boots", new class_1792(new class_1792.class_1793().method_7889(1)), class_3489.field_48294);
	public static final class_1792 APPLE = register("apple", new class_1792(new class_1792.class_1793()));
	public static final class_1792 STONE = register("stone", new class_1747(class_2246.STONE, new class_1792.class_1793()));

	private class_1802() {
	}

	@SafeVarargs
	private static class_1792 register(String id, class_1792 item, class_6862<class_1792>... tags) {
		// Tags are fixed at registration here, whereas the game binds item tags from loaded data.
		class_7923.field_41178.add(class_2960.method_60656(id), item, tags);
		return item;
	}
}
