// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the server's player, its right-clicks and screens.
package net.minecraft;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
	private int screenHandlerSyncId;

	public class_3222(class_3218 world, String name) {
		super(world, name);
	}

	public class_3218 method_51469() {
		return (class_3218) method_37908();
	}

	/** Opens a screen handler and tells the client to show its screen. */
	public OptionalInt method_17355(class_3908 factory) {
		screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
		class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
		field_7512 = handler;
		class_310 client = class_310.method_1551();
		if (client.field_1724 == this) {
			class_3929.open(handler.method_17358(), client, screenHandlerSyncId, factory.method_5476());
		}
		return OptionalInt.of(screenHandlerSyncId);
	}

	/** A right-click in the air, as the server runs it: nothing while the item cools down. */
	public class_1269 useItem(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_7357().isCoolingDown(stack)) {
			return class_1269.field_5811;
		}
		return stack.method_7909().method_7836(method_37908(), this, hand);
	}

	/** A right-click on a block: the item's block use first, and when that passes, the plain use. */
	public class_1269 useItemOnBlock(class_1268 hand, class_2338 pos) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_7357().isCoolingDown(stack)) {
			return class_1269.field_5811;
		}
		class_1269 result = stack.method_7909().method_7884(new class_1838(this, hand, pos));
		return result == class_1269.field_5811 ? useItem(hand) : result;
	}
}
