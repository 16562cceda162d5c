// Stand-in for Minecraft's ItemEnchantmentsComponent (intermediary class_9304): enchantment levels of a stack.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
	public static final class_9304 field_49385 = new class_9304(Map.of());
	private final Map<class_6880<class_1887>, Integer> levels;

	private class_9304(Map<class_6880<class_1887>, Integer> levels) {
		this.levels = Map.copyOf(levels);
	}

	public int getLevel(class_6880<class_1887> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public boolean isEmpty() {
		return levels.isEmpty();
	}

	@Override
	public String toString() {
		return levels.toString();
	}

	public static class class_9305 {
		private final Map<class_6880<class_1887>, Integer> levels;

		public class_9305(class_9304 enchantments) {
			this.levels = new LinkedHashMap<>(enchantments.levels);
		}

		public void method_57547(class_6880<class_1887> enchantment, int level) {
			if (level <= 0) {
				levels.remove(enchantment);
			} else {
				// Keeps levels above 255 as given, while Minecraft's builder caps them at 255.
				levels.put(enchantment, level);
			}
		}

		public class_9304 method_57549() {
			return new class_9304(levels);
		}
	}
}
