// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar), 4 armor slots, the offhand.
package net.minecraft;

public class class_1661 {
	public static final int OFF_HAND_SLOT = 40;
	private static final class_1304[] ARMOR = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
	private final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
	private final class_2371<class_1799> equipment = class_2371.method_10213(5, class_1799.field_8037);
	private int selectedSlot;

	public int method_5439() {
		return main.size() + equipment.size();
	}

	public class_1799 method_5438(int slot) {
		return slot < main.size() ? main.get(slot) : equipment.get(slot - main.size());
	}

	public void method_5447(int slot, class_1799 stack) {
		if (slot < main.size()) {
			main.set(slot, stack);
		} else {
			equipment.set(slot - main.size(), stack);
		}
	}

	/** Marks the inventory changed; in one JVM nothing waits for that. */
	public void method_5431() {
	}

	public int method_67532() {
		return selectedSlot;
	}

	public void setSelectedSlot(int slot) {
		selectedSlot = slot;
	}

	public class_2371<class_1799> method_67533() {
		return main;
	}

	/** The inventory slot an equipment slot lives in. */
	int slotOf(class_1304 slot) {
		if (slot == class_1304.field_6173) {
			return selectedSlot;
		}
		if (slot == class_1304.field_6171) {
			return OFF_HAND_SLOT;
		}
		return main.size() + java.util.Arrays.asList(ARMOR).indexOf(slot);
	}
}
