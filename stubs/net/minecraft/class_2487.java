// Stand-in for Minecraft's NbtCompound (intermediary class_2487): typed values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void method_10582(String key, String value) {
		values.put(key, value);
	}

	public void method_10548(String key, float value) {
		values.put(key, value);
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public Optional<String> method_10558(String key) {
		return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
	}

	public Optional<Float> method_10583(String key) {
		return values.get(key) instanceof Float value ? Optional.of(value) : Optional.empty();
	}

	public Optional<Integer> method_10550(String key) {
		return values.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
	}

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public String toString() {
		// Prints Java map syntax, key=value, where the game writes the compound as SNBT text.
		return values.toString();
	}
}
