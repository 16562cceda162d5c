// Stand-in for Minecraft's ItemCooldownManager (intermediary class_1796): remaining cooldown ticks per item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final Map<class_1792, Integer> cooldowns = new HashMap<>();

	/**
	 * Keyed by the item alone; the game keys cooldowns by group, which a stack component can set.
	 */
	public void method_62835(class_1799 stack, int duration) {
		cooldowns.put(stack.method_7909(), duration);
	}

	public boolean isCoolingDown(class_1799 stack) {
		return getRemaining(stack) > 0;
	}

	public int getRemaining(class_1799 stack) {
		return cooldowns.getOrDefault(stack.method_7909(), 0);
	}

	void update() {
		cooldowns.replaceAll((item, ticks) -> ticks - 1);
		cooldowns.values().removeIf(ticks -> ticks <= 0);
	}
}
