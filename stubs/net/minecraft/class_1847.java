// Stand-in for Minecraft's Potions (intermediary class_1847).
package net.minecraft;

public final class class_1847 {
	public static final class_6880<class_1842> field_8975 = of("weakness");
	public static final class_6880<class_1842> field_8982 = of("poison");
	public static final class_6880<class_1842> field_8996 = of("slowness");
	public static final class_6880<class_1842> field_9004 = of("harming");

	private class_1847() {
	}

	private static class_6880<class_1842> of(String name) {
		// Built outside any registry, whereas the game registers each potion.
		return new class_6880.class_6883<>(new class_1842(name));
	}
}
