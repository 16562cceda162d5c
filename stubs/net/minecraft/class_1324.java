// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): a base value and modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies modifiers in three stages but never clamps the result. The game clamps to the
 * attribute's range, so here a knockback resistance of 1.5 stays 1.5.
 */
public class class_1324 {
	private double baseValue;
	private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

	public class_1324(class_6880<class_1320> attribute) {
		this.baseValue = attribute.comp_349().fallback();
	}

	public boolean method_6200(class_2960 id) {
		return modifiers.remove(id) != null;
	}

	public void method_26837(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
		}
	}

	public void method_6192(double baseValue) {
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public class_1322 getModifier(class_2960 id) {
		return modifiers.get(id);
	}

	/** The base plus additions, then the multiples of that sum, then each total multiplier. */
	public double getValue() {
		double added = baseValue;
		for (class_1322 modifier : modifiers.values()) {
			if (modifier.operation() == class_1322.class_1323.field_6328) {
				added += modifier.value();
			}
		}
		double value = added;
		for (class_1322 modifier : modifiers.values()) {
			if (modifier.operation() == class_1322.class_1323.field_6330) {
				value += added * modifier.value();
			}
		}
		for (class_1322 modifier : modifiers.values()) {
			if (modifier.operation() == class_1322.class_1323.field_6331) {
				value *= 1.0 + modifier.value();
			}
		}
		return value;
	}
}
