// Stand-in for Minecraft's Registry (intermediary class_2378): ids bound to values, with their tags.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		registry.add(id, entry);
		return entry;
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		return method_10230(registry, key.method_29177(), entry);
	}

	@SafeVarargs
	@SuppressWarnings("unchecked")
	public final class_6880.class_6883<T> add(class_2960 id, T value, class_6862<T>... tags) {
		// Nothing freezes here, and tags come with each call, not from loaded data.
		if (entries.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.value());
		}
		// Items carry their own entry, as in the game, so the key lands on the item's entry.
		class_6880.class_6883<T> entry = value instanceof class_1792 item
				? (class_6880.class_6883<T>) (Object) item.method_40131() : new class_6880.class_6883<>(value);
		entry.bind(class_5321.method_29179(key, id), tags);
		entries.put(id, entry);
		return entry;
	}

	public class_6880.class_6883<T> method_46747(class_5321<T> key) {
		class_6880.class_6883<T> entry = entries.get(key.method_29177());
		if (entry == null) {
			throw new IllegalStateException("Missing key in " + this.key.value() + ": " + key.method_29177());
		}
		return entry;
	}

	public T get(class_2960 id) {
		class_6880.class_6883<T> entry = entries.get(id);
		// An unknown id gives null, even for items, whose registry in the game falls back to air.
		return entry == null ? null : entry.comp_349();
	}
}
