// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and its components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 item) {
		return !method_7960() && this.item == item;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return !method_7960() && item.method_40131().method_40220(tag);
	}

	/**
	 * Gives null for the empty stack, and the item even at count zero; the game gives air whenever
	 * the stack is empty.
	 */
	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 split = method_7972();
		split.count = taken;
		count -= taken;
		return split;
	}

	public class_1799 method_7972() {
		if (method_7960()) {
			return field_8037;
		}
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<? extends T> type, T fallback) {
		return components.containsKey(type) ? (T) components.get(type) : fallback;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}

	/** What the game shows when it asks the item for its tooltip lines. */
	public List<class_2561> getTooltip(class_1836 type) {
		// Only the item's own lines appear, without the name and other lines the game adds.
		List<class_2561> lines = new ArrayList<>();
		item.method_67187(this, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, lines::add, type);
		return lines;
	}

	public boolean hasGlint() {
		return item.method_7886(this);
	}

	@Override
	public String toString() {
		return method_7960() ? "empty" : count + " " + item;
	}
}
