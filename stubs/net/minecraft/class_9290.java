// Stand-in for Minecraft's LoreComponent (intermediary class_9290): lore lines of a stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9290(List<class_2561> lines) {
	public static final class_9290 field_49340 = new class_9290(List.of());

	public class_9290 method_57499(class_2561 line) {
		List<class_2561> copy = new ArrayList<>(lines);
		copy.add(line);
		return new class_9290(List.copyOf(copy));
	}
}
