// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the creative tabs and the stacks they list.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_7706 {
	public static final class_5321<class_1761> field_40202 = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.method_60656("combat"));

	private class_7706() {
	}

	/** Builds a tab's contents as the game does, letting each listener of the tab's event add its stacks. */
	public static List<class_1799> getEntries(class_5321<class_1761> tab) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(tab).listeners().forEach(listener -> listener.modifyEntries(entries));
		return entries.getStacks();
	}
}
