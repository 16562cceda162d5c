// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, abilities, cooldowns, messages and the attack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
	public class_1703 field_7512;
	public final class_1723 field_7498 = new class_1723();
	private final String name;
	private final class_1661 inventory = new class_1661();
	private final class_1656 abilities = new class_1656();
	private final class_1796 itemCooldownManager = new class_1796();
	private final List<String> messages = new ArrayList<>();
	private class_1934 gameMode = class_1934.SURVIVAL;

	public class_1657(class_1937 world, String name) {
		super(class_1299.PLAYER, world);
		this.name = name;
		this.field_7512 = field_7498;
		method_5996(class_5134.field_23719).method_6192(0.1);
		method_5996(class_5134.field_23721).method_6192(1.0);
		method_18382();
	}

	@Override
	public void tick() {
		super.tick();
		itemCooldownManager.update();
	}

	/** Hits the target with the held item's damage; a hit that lands lets the item react (postHit). */
	public void attack(class_1297 target) {
		class_1799 weapon = method_6047();
		if (target instanceof class_1309 living && method_37908() instanceof class_3218 world) {
			float damage = (float) method_45325(class_5134.field_23721) + (weapon.method_7960() ? 0.0F : weapon.method_7909().getAttackDamage());
			if (living.method_64397(world, method_48923().method_48802(this), damage) && !weapon.method_7960()) {
				weapon.method_7909().method_7873(weapon, living, this);
			}
		}
	}

	@Override
	public class_4048 getBaseDimensions(class_4050 pose) {
		return new class_4048(0.6F, 1.8F, 1.62F);
	}

	@Override
	protected void writeCustomDataToNbt(class_2487 nbt) {
		nbt.method_10548("Health", method_6032());
		nbt.method_10569("SelectedItemSlot", inventory.method_67532());
	}

	@Override
	protected void readCustomDataFromNbt(class_2487 nbt) {
		nbt.method_10583("Health").ifPresent(this::setHealth);
		nbt.method_10550("SelectedItemSlot").ifPresent(inventory::setSelectedSlot);
	}

	@Override
	public class_1799 method_6118(class_1304 slot) {
		return inventory.method_5438(inventory.slotOf(slot));
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		inventory.method_5447(inventory.slotOf(slot), stack);
	}

	/** Shows a message to the player: in chat, or above the hotbar when overlay is set. */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message.getString());
		System.out.println("[" + name + (overlay ? " action bar] " : " chat] ") + message.getString());
	}

	public List<String> getMessages() {
		return messages;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	/** Sends the abilities to the client, which in one JVM already reads the same object. */
	public void method_7355() {
	}

	public class_1796 method_7357() {
		return itemCooldownManager;
	}

	public void changeGameMode(class_1934 gameMode) {
		this.gameMode = gameMode;
	}

	public boolean method_68878() {
		return gameMode == class_1934.CREATIVE;
	}

	@Override
	public boolean method_7325() {
		return gameMode == class_1934.SPECTATOR;
	}

	@Override
	public String toString() {
		return name;
	}
}
