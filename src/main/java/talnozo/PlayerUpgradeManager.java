/*
 * Keeps at most one upgrade per player, keyed by UUID, and turns it into server-side effects.
 * activateUpgrade and cancelActiveUpgrade change the two static maps and then call
 * refreshAttributes so the attribute modifiers match them. tick re-applies those modifiers on
 * every call and runs the totem and aura upgrades, handleSuccessfulHit adds the on-hit effects,
 * and writeToNbt/readFromNbt save and restore the choice. No duration is stored, so an upgrade
 * lasts until it is canceled or replaced by a load.
 */
package talnozo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

public final class PlayerUpgradeManager {
	/**
	 * Fixed ids let each refresh remove the previous modifier by id before adding a new one, so
	 * repeated refreshes never stack modifiers.
	 */
	private static final class_2960 SCALE_MODIFIER_ID = class_2960.method_60655(CreativemodeSabre.MOD_ID, "player_scale");
	private static final class_2960 SPEED_MODIFIER_ID = class_2960.method_60655(CreativemodeSabre.MOD_ID, "speed_hax");
	/**
	 * A missing entry means no upgrade. Entries are removed only by cancelActiveUpgrade and
	 * readFromNbt, so activating a second upgrade needs a cancel first.
	 */
	private static final Map<UUID, PlayerUpgradeType> ACTIVE_UPGRADES = new ConcurrentHashMap<>();
	/**
	 * Holds a value only while SPEED_HAX is active; every other path removes the entry, and
	 * readers fall back to 1.0.
	 */
	private static final Map<UUID, Float> SPEED_MULTIPLIERS = new ConcurrentHashMap<>();

	private PlayerUpgradeManager() {
	}

	/**
	 * Each constant carries the text shown to the player and the color used for its activation
	 * message.
	 */
	public enum PlayerUpgradeType {
		KNOCKBACK_PUNCH("Knockback Punch", "Your hits blast targets away.", class_124.field_1075),
		GIANT_FORM("2x Size", "You become twice as large.", class_124.field_1065),
		SMALL_FORM("0.5x Size", "You shrink down until canceled.", class_124.field_1076),
		KILL_AURA("KillAura", "Nearby enemies are auto-struck.", class_124.field_1061),
		AUTO_TOTEM("AutoTotem", "A totem is supplied to your offhand from inventory.", class_124.field_1054),
		ANTI_KNOCKBACK("AntiKnockback", "Heavy resistance keeps you steady.", class_124.field_1060),
		PARTICLE_PUNCH("Particle Punch", "Knockback hits burst with particles.", class_124.field_1078),
		SPEED_HAX("Speedhax", "Custom movement multiplier from 0.1x to 10x.", class_124.field_1062),
		LIFESTEAL("Lifesteal", "Damage you deal restores health.", class_124.field_1079),
		MACE_DAMAGE("Mace Damage", "Dropping onto targets slams for extra damage.", class_124.field_1068);

		public final String displayName;
		public final String description;
		public final class_124 color;

		PlayerUpgradeType(String displayName, String description, class_124 color) {
			this.displayName = displayName;
			this.description = description;
			this.color = color;
		}
	}

	/**
	 * The requested type is not compared, so any active upgrade blocks activation, including the
	 * same one.
	 */
	public static boolean canActivateUpgrade(class_3222 player, PlayerUpgradeType type) {
		return getActiveUpgrade(player) == null;
	}

	public static PlayerUpgradeType getActiveUpgrade(class_1657 player) {
		return ACTIVE_UPGRADES.get(player.method_5667());
	}

	/**
	 * Returns -1 while any upgrade is active and 0 otherwise; there is no countdown to report.
	 */
	public static int getActiveUpgradeRemainingTicks(class_1657 player) {
		return getActiveUpgrade(player) == null ? 0 : -1;
	}

	/**
	 * With nothing active it returns a ready line for the requested type; otherwise it names the
	 * upgrade that is blocking it.
	 */
	public static String getActiveUpgradeBlockMessage(class_1657 player, PlayerUpgradeType requestedType) {
		PlayerUpgradeType active = getActiveUpgrade(player);
		if (active == null) {
			return requestedType.displayName + " is ready.";
		}

		return "You already have " + active.displayName + " active. Reopen the console to cancel it.";
	}

	/**
	 * The duration argument is never read. The speed is clamped to 0.1..10, so 25 is stored as
	 * 10.0 and 0.05 as 0.1; other types drop any old speed entry.
	 */
	public static void activateUpgrade(class_3222 player, PlayerUpgradeType type, int ignoredDurationTicks, float speedMultiplier) {
		if (!canActivateUpgrade(player, type)) {
			player.method_7353(class_2561.method_43470(getActiveUpgradeBlockMessage(player, type)).method_27692(class_124.field_1061), true);
			return;
		}

		ACTIVE_UPGRADES.put(player.method_5667(), type);

		if (type == PlayerUpgradeType.SPEED_HAX) {
			float clamped = Math.max(0.1F, Math.min(10.0F, speedMultiplier));
			SPEED_MULTIPLIERS.put(player.method_5667(), clamped);
		} else {
			SPEED_MULTIPLIERS.remove(player.method_5667());
		}

		// Must run after the map writes, because every modifier is derived from them.
		refreshAttributes(player);
		player.method_18382();
		player.method_7353(class_2561.method_43470("✦ Player Upgrade: " + type.displayName).method_27692(type.color), true);
		player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
			class_3417.field_14703, class_3419.field_15248, 0.7F, 1.45F);
	}

	/**
	 * Clears both entries and refreshes even when nothing was active, which also strips leftover
	 * modifiers; the message, the sound and the true result happen only when an upgrade was
	 * actually removed.
	 */
	public static boolean cancelActiveUpgrade(class_3222 player) {
		PlayerUpgradeType active = ACTIVE_UPGRADES.remove(player.method_5667());
		SPEED_MULTIPLIERS.remove(player.method_5667());
		refreshAttributes(player);
		player.method_18382();

		if (active != null) {
			player.method_7353(class_2561.method_43470("✦ Canceled: " + active.displayName).method_27692(class_124.field_1061), true);
			player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_19344, class_3419.field_15248, 0.7F, 1.1F);
			return true;
		}

		return false;
	}

	public static void tick(class_3222 player) {
		// With no upgrade it still removes any speed entry and refreshes, so stale modifiers are
		// cleared on the next call.
		if (getActiveUpgrade(player) == null) {
			SPEED_MULTIPLIERS.remove(player.method_5667());
			refreshAttributes(player);
			return;
		}

		refreshAttributes(player);

		if (hasUpgrade(player, PlayerUpgradeType.AUTO_TOTEM)) {
			ensureEmergencyTotem(player);
		}

		// Runs only when field_6012 is a multiple of 8, so the aura fires on one call in eight
		// rather than every call.
		if (hasUpgrade(player, PlayerUpgradeType.KILL_AURA) && player.field_6012 % 8 == 0) {
			performKillAura(player);
		}
	}

	public static boolean hasUpgrade(class_1657 player, PlayerUpgradeType type) {
		return getActiveUpgrade(player) == type;
	}

	/**
	 * Same rule as getActiveUpgradeRemainingTicks, but for one type: -1 while that type is active,
	 * 0 otherwise.
	 */
	public static int getRemainingTicks(class_1657 player, PlayerUpgradeType type) {
		return hasUpgrade(player, type) ? -1 : 0;
	}

	/**
	 * Only one upgrade can be active, so at most one branch matches; everything else is 1.0.
	 */
	public static float getScale(class_1657 player) {
		if (hasUpgrade(player, PlayerUpgradeType.GIANT_FORM)) {
			return 2.0F;
		}

		if (hasUpgrade(player, PlayerUpgradeType.SMALL_FORM)) {
			return 0.5F;
		}

		return 1.0F;
	}

	public static float getSpeedMultiplier(UUID uuid) {
		return SPEED_MULTIPLIERS.getOrDefault(uuid, 1.0F);
	}

	public static float getSpeedMultiplier(class_1657 player) {
		return getSpeedMultiplier(player.method_5667());
	}

	/**
	 * Each block checks its own upgrade. PARTICLE_PUNCH is the only type that runs two blocks: the
	 * push and the particles.
	 */
	public static void handleSuccessfulHit(class_3222 attacker, class_1309 target) {
		if (hasUpgrade(attacker, PlayerUpgradeType.KNOCKBACK_PUNCH) || hasUpgrade(attacker, PlayerUpgradeType.PARTICLE_PUNCH)) {
			class_243 pushDir = target.method_19538().method_1020(attacker.method_19538());
			// If the two positions nearly coincide (method_1027 under 0.0001), the attacker's
			// method_5828 vector is used instead, so the push still has a direction.
			if (pushDir.method_1027() < 0.0001) {
				pushDir = attacker.method_5828(1.0F);
			}

			// Strength 3.6 with the x and z components negated, then a fixed 0.5 added vertically.
			target.method_6005(3.6F, -pushDir.field_1352, -pushDir.field_1350);
			target.method_5762(0.0, 0.5, 0.0);
			target.field_6007 = true;
			target.field_6037 = true;
		}

		if (hasUpgrade(attacker, PlayerUpgradeType.PARTICLE_PUNCH) && attacker.method_37908() instanceof class_3218 world) {
			world.method_65096(class_2398.field_11205, target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.3, 0.35, 0.3, 0.02);
			world.method_65096(class_2398.field_11208, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.2, 0.25, 0.2, 0.01);
		}

		if (hasUpgrade(attacker, PlayerUpgradeType.LIFESTEAL)) {
			// Heals at most 6.0 of the gap between method_6063 and method_6032: missing 10 heals
			// 6, missing 2.5 heals 2.5, and at full health nothing happens.
			float missingHealth = attacker.method_6063() - attacker.method_6032();
			if (missingHealth > 0.0F) {
				float healAmount = Math.min(missingHealth, 6.0F);
				attacker.method_6025(healAmount);
				if (attacker.method_37908() instanceof class_3218 world) {
					world.method_65096(class_2398.field_11201, attacker.method_23317(), attacker.method_23323(0.8), attacker.method_23321(), 3, 0.25, 0.35, 0.25, 0.01);
				}
			}
		}

		// Applies only when field_6017 exceeds 1.5. The bonus is 1.5 times that value, capped at
		// 20: 4 gives 6, and 20 gives 30 capped to 20.
		if (hasUpgrade(attacker, PlayerUpgradeType.MACE_DAMAGE) && attacker.field_6017 > 1.5) {
			float bonusDamage = (float) Math.min(20.0, attacker.field_6017 * 1.5);
			// Clears the hurt cooldown left by the hit just dealt, so the bonus lands in full.
			target.field_6008 = 0;
			target.method_64397((class_3218) attacker.method_37908(), attacker.method_48923().method_48802(attacker), bonusDamage);
			attacker.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
				class_3417.field_49924, class_3419.field_15248, 0.9F, 1.0F);
		}
	}

	/**
	 * Hits each living entity inside the player's box widened by 4, except the player, and skips
	 * players for which method_68878 or method_7325 is true. Each target has field_6008 cleared,
	 * takes the aura damage, goes through handleSuccessfulHit for the on-hit upgrade, and then
	 * gets a push.
	 */
	private static void performKillAura(class_3222 player) {
		class_3218 world = player.method_51469();
		class_238 box = player.method_5829().method_1014(4.0);
		float weaponDamage = getKillAuraDamage(player);

		for (class_1309 target : world.method_8390(class_1309.class, box, entity -> entity != player && entity.method_5805())) {
			if (target instanceof class_1657 other && (other.method_68878() || other.method_7325())) {
				continue;
			}

			target.field_6008 = 0;
			target.method_64397(world, player.method_48923().method_48802(player), weaponDamage);
			handleSuccessfulHit(player, target);

			class_243 offset = target.method_19538().method_1020(player.method_19538());
			if (offset.method_1027() < 0.0001) {
				offset = player.method_5828(1.0F);
			}

			// The offset is normalized and scaled to 0.45, so the push is the same at any
			// distance; only its x and z are used, plus a fixed 0.06 upward.
			class_243 push = offset.method_1029().method_1021(0.45);
			target.method_18799(target.method_18798().method_1031(push.field_1352, 0.06, push.field_1350));
			target.field_6007 = true;
			target.field_6037 = true;
		}
	}

	/**
	 * Reads the player's attribute value and never goes below 1.0, so 0.5 becomes 1.0.
	 */
	private static float getKillAuraDamage(class_3222 player) {
		double totalDamage = player.method_45325(class_5134.field_23721);
		return (float) Math.max(1.0, totalDamage);
	}

	/**
	 * Returns at once if the offhand already holds a totem. Otherwise it swaps the first totem
	 * slot with the offhand, copying both stacks, so the old offhand item lands where the totem
	 * was.
	 */
	private static void ensureEmergencyTotem(class_3222 player) {
		if (player.method_6079().method_31574(class_1802.field_8288)) {
			return;
		}

		class_1661 inventory = player.method_31548();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (stack.method_31574(class_1802.field_8288)) {
				class_1799 offhand = player.method_6079();
				inventory.method_5447(slot, offhand.method_7972());
				player.method_6122(class_1268.field_5810, stack.method_7972());
				// Only called when the old offhand item was not empty.
				if (!offhand.method_7960()) {
					inventory.method_5431();
				}
				player.field_7498.method_7623();
				return;
			}
		}
	}

	/**
	 * Writes nothing when no upgrade is active, so readFromNbt later finds no key. The enum name
	 * is stored, and the speed only for SPEED_HAX.
	 */
	public static void writeToNbt(class_3222 player, class_2487 nbt) {
		PlayerUpgradeType active = getActiveUpgrade(player);
		if (active == null) {
			return;
		}

		nbt.method_10582("SabreActivePlayerUpgrade", active.name());
		if (active == PlayerUpgradeType.SPEED_HAX) {
			nbt.method_10548("SabreSpeedMultiplier", getSpeedMultiplier(player));
		}
	}

	public static void readFromNbt(class_3222 player, class_2487 nbt) {
		// Clears first, so a save without an upgrade leaves the player with none.
		ACTIVE_UPGRADES.remove(player.method_5667());
		SPEED_MULTIPLIERS.remove(player.method_5667());

		// A missing key reads as "" and sets nothing; a name that is not a constant makes valueOf
		// throw, which is caught and leaves the player without an upgrade.
		String activeName = nbt.method_10558("SabreActivePlayerUpgrade").orElse("");
		if (!activeName.isEmpty()) {
			try {
				PlayerUpgradeType active = PlayerUpgradeType.valueOf(activeName);
				ACTIVE_UPGRADES.put(player.method_5667(), active);
				if (active == PlayerUpgradeType.SPEED_HAX) {
					// A missing speed defaults to 1.0, and the stored value is clamped again to
					// 0.1..10.
					float speed = nbt.method_10583("SabreSpeedMultiplier").orElse(1.0F);
					SPEED_MULTIPLIERS.put(player.method_5667(), Math.max(0.1F, Math.min(10.0F, speed)));
				}
			} catch (IllegalArgumentException ignored) {
			}
		}

		refreshAttributes(player);
		player.method_18382();
	}

	/**
	 * Returns the original dimensions at scale 1.0 and otherwise scales them by 2 or 0.5.
	 */
	public static class_4048 scaleDimensions(class_1657 player, class_4050 pose, class_4048 original) {
		float scale = getScale(player);
		return scale == 1.0F ? original : original.method_18383(scale);
	}

	/**
	 * Each step removes or overwrites its own value before setting it, so calling this on every
	 * tick does not accumulate.
	 */
	private static void refreshAttributes(class_3222 player) {
		applyScaleModifier(player);
		applySpeedModifier(player);
		applyNoKnockback(player);
	}

	private static void applyScaleModifier(class_3222 player) {
		class_1324 scaleAttribute = player.method_5996(class_5134.field_47760);
		if (scaleAttribute == null) {
			return;
		}

		// The modifier value is scale minus 1: 2.0 adds 1.0 and 0.5 adds -0.5. At scale 1.0
		// nothing is re-added.
		scaleAttribute.method_6200(SCALE_MODIFIER_ID);
		float desiredScale = getScale(player);
		if (desiredScale != 1.0F) {
			scaleAttribute.method_26837(new class_1322(SCALE_MODIFIER_ID, desiredScale - 1.0F, class_1322.class_1323.field_6328));
		}
	}

	private static void applySpeedModifier(class_3222 player) {
		class_1324 moveSpeed = player.method_5996(class_5134.field_23719);
		if (moveSpeed == null) {
			return;
		}

		// Same pattern as the scale modifier: a multiplier of 3.0 adds 2.0, and 0.1 adds -0.9.
		moveSpeed.method_6200(SPEED_MODIFIER_ID);
		if (hasUpgrade(player, PlayerUpgradeType.SPEED_HAX)) {
			float multiplier = getSpeedMultiplier(player);
			moveSpeed.method_26837(new class_1322(SPEED_MODIFIER_ID, multiplier - 1.0F, class_1322.class_1323.field_6330));
		}
	}

	private static void applyNoKnockback(class_3222 player) {
		class_1324 knockbackResistance = player.method_5996(class_5134.field_23718);
		if (knockbackResistance == null) {
			return;
		}

		// Sets the base value directly, so the value falls to 0.0 for every player without
		// ANTI_KNOCKBACK.
		knockbackResistance.method_6192(hasUpgrade(player, PlayerUpgradeType.ANTI_KNOCKBACK) ? 1.0 : 0.0);
	}
}
