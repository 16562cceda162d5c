/*
 * Drives the sabre through TestGame: each test builds a game, usually through game(), which puts
 * the sabre in slot 0, then right-clicks, sneak-clicks a block or attacks, and checks the stack's
 * custom data and lore, chat messages, recorded sounds and the remaining cooldown. Outcomes are
 * random, so most tests repeat the action, ticking between tries so the cooldown has run out,
 * until the wanted outcome appears, and fail once a bound is reached. The static helpers read
 * custom data, tooltips, effects and cooldowns and register test items.
 */
package talnozo;

import static net.minecraft.class_1268.*;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_1802.*;
import static net.minecraft.class_3489.*;
import static org.junit.jupiter.api.Assertions.*;
import static talnozo.CreativemodeSabre.*;
import static talnozo.UpgradeManager.*;

import java.util.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SabreTest {
	/**
	 * Results that the sabre's item and block use calls are compared against.
	 */
	static final class_1269 OK = class_1269.field_5812, FAIL = class_1269.field_5814;
	/**
	 * Custom-data keys under which the upgrade name and its kind are stored; TestGame.upgrade
	 * writes the same two.
	 */
	static final String NAME = "sabre_upgrade", TYPE = "sabre_upgrade_type";

	@Test
	void rightClickUpgradesAStack() {
		TestGame game = game();
		var sharpness = ench(game, "sharpness");
		// The 40 ticks after each pass match the cooldown asserted below, so the next click is not
		// refused.
		for (int i = 0; i < 5000; i++, game.tick(40)) {
			class_1799 stack = game.give(1, IRON_SWORD);
			// The sword starts with sharpness 5, so if the bonus enchantment rolls sharpness the
			// checks below can see whether its level was lowered.
			var builder = new class_9304.class_9305(class_9304.field_49385);
			builder.method_57547(sharpness, 5);
			stack.method_57379(class_9334.field_49633, builder.method_57549());
			assertEquals(OK, game.rightClick());
			// valueOf throws for a name that is no WeaponUpgrade constant, and a missing key reads
			// as "", so an absent upgrade fails here.
			var upgrade = WeaponUpgrade.valueOf(get(stack, NAME));
			assertEquals("weapon", get(stack, TYPE));
			assertEquals("⚔ Weapon Upgrade: " + upgrade.displayName + "!", last(game.player.getMessages()));
			// The sound is expected at the player's spot, where TestGame places the player.
			assertEquals(new class_1937.Sound(class_3417.field_15119, 0.5, 64, 0.5, 1, 1.2f), last(game.world.sounds));
			assertEquals(40, cooldown(game));
			// Mutable because a bonus enchantment inserts its line at index 4, after the second
			// blank line and before the closing line.
			var lore = new ArrayList<>(List.of("", "⚔ " + upgrade.displayName, "  " + upgrade.description, "", "  Upgraded by CreativeMode Sabre"));
			// Empty when no bonus was rolled; the namespace is cut off because ench() takes only a
			// path.
			String path = get(stack, "sabre_bonus_enchant").replace("minecraft:", "");
			if (upgrade == WeaponUpgrade.RANDOM_ENCHANTMENT) {
				var enchantment = ench(game, path);
				int level = data(stack).method_10550("sabre_bonus_level").get();
				assertEquals(level, class_1890.method_8225(enchantment, stack));
				// never lowered, never past the maximum
				assertTrue(level > 0 && level <= enchantment.comp_349().method_8183() && class_1890.method_8225(sharpness, stack) == 5, path + level);
				assertNull(getArmorUpgrade(stack));
				lore.add(4, "  Applied enchantment: " + enchantment.comp_349().comp_2686().getString() + " " + level);
			}
			assertEquals(lore, stack.method_58695(class_9334.field_49632, class_9290.field_49340).lines().stream().map(class_2561::getString).toList());
			// Ending only once the bonus is sharpness makes sure that case ran; there the level
			// must equal the sword's sharpness, which must still be 5, so 5 is the only passing
			// level.
			if (path.equals("sharpness")) return;
		}
		// Reached only when 5000 passes never rolled sharpness as the bonus.
		fail();
	}

	@Test
	void rightClickTogglesTheConsole() {
		TestGame game = game();
		// Only the sabre is in the inventory, and the click opens the player-upgrade screen
		// handler.
		assertEquals(OK, game.rightClick());
		assertInstanceOf(SabrePlayerUpgradeScreenHandler.class, game.player.field_7512);
		assertEquals(10, cooldown(game));
		game.tick(10);
		PlayerUpgradeManager.activateUpgrade(game.player, PlayerUpgradeManager.PlayerUpgradeType.KILL_AURA, 0, 1);
		// With an upgrade active, the same click cancels it, as the cleared upgrade and the
		// message show.
		assertEquals(OK, game.rightClick());
		assertNull(PlayerUpgradeManager.getActiveUpgrade(game.player));
		assertEquals("✦ Canceled: KillAura", last(game.player.getMessages()));
		assertEquals(10, cooldown(game));
	}

	@Test
	void crouchRightClickEnchantsABlock() {
		TestGame game = game();
		class_2338 pos = new class_2338(2, 63, 2);
		assertEquals(OK, clickUntil(game, pos, "✧ Block Property"));
		var property = BlockPropertyManager.getProperty(game.world, pos).get();
		assertEquals(List.of("✧ Block Property: " + property.displayName + "!", "  " + property.description), game.player.getMessages());
		// clickUntil ticks 30 between tries, the same cooldown a block click leaves.
		assertEquals(30, cooldown(game));
	}

	@Test
	void meleeHitChaos() {
		TestGame game = game();
		var seen = new HashSet<String>();
		// Stops once all 14 single-effect messages have been seen, or after 3000 hits.
		for (int i = 0; i < 3000 && seen.size() < 14; i++) {
			// Alternates a pig and a server player, neither spawned, each given a helmet and an
			// apple that some effects knock off.
			class_1309 target = i % 2 == 0 ? new class_1452(class_1299.field_6093, game.world) : new class_3222(game.world, "T");
			target.method_23327(0.5, 64, 3.5);
			target.method_5673(class_1304.field_6169, new class_1799(IRON_HELMET));
			target.method_5673(class_1304.field_6173, new class_1799(APPLE));
			var messages = game.player.getMessages();
			messages.clear();
			game.player.attack(target);
			assertTrue(messages.size() >= 1 && messages.size() <= 3, messages.toString());
			if (messages.size() > 1) continue; // one effect: the target shows its result
			seen.add(messages.get(0));
			switch (messages.get(0)) {
				case "☠ Poisoned!" -> effect(target, field_5899, 100, 1);
				case "☠ Withered!" -> effect(target, field_5920, 80, 1);
				case "◉ Blinded!" -> effect(target, field_5919, 60, 0);
				case "↑ Levitated!" -> effect(target, field_5902, 40, 2);
				case "❄ Slowed!" -> effect(target, field_5909, 100, 2);
				case "🔥 Ignited!" -> assertEquals(100, target.getFireTicks());
				// The target stands 3 blocks from the player straight along z, so the push has no
				// x part.
				case "💨 Mega Knockback!" -> assertEquals("(0.00, 0.80, 3.00)", target.method_18798().toString());
				// dropped() reads the newest world entity, which here must be the item the target
				// shed.
				case "🛡 Armor Destroyed!" -> assertTrue(target.method_6118(class_1304.field_6169).method_7960() && dropped(game).method_31574(IRON_HELMET));
				case "💫 Nauseated!" -> effect(target, field_5916, 100, 0);
				case "✋ Disarmed!" -> assertTrue(target.method_6047().method_7960() && dropped(game).method_31574(APPLE));
				case "⚔ Weakened!" -> effect(target, field_5911, 100, 2);
				case "💫 Confused!" -> {
					effect(target, field_5916, 100, 0);
					effect(target, field_5909, 60, 1);
				}
				// Only the height is pinned; x must change and z must stay within 10 of the start.
				case "✦ Teleported!" -> assertTrue(target.method_23318() == 64 && target.method_23317() != 0.5 && Math.abs(target.method_23321() - 3.5) <= 10);
				case "❄ Frozen!" -> {
					effect(target, field_5909, 60, 5);
					effect(target, field_5901, 60, 5);
					assertEquals(200, target.method_32312());
				}
				default -> fail(messages.get(0));
			}
		}
		assertEquals(14, seen.size(), seen.toString());
	}

	@Test
	void tooltipsAndGlint() {
		// Built only for what its constructor does: loading the mod and setting the client's
		// player and world.
		new TestGame();
		class_1799 sabre = new class_1799(CreativemodeSabre_ITEM), maker = new class_1799(MODIFICATION_MAKER_ITEM);
		var basic = text(sabre, class_1836.BASIC);
		var advanced = text(sabre, class_1836.ADVANCED);
		assertEquals("⚔ Mystical CreativeMode Sabre", basic.get(0));
		// The advanced tooltip is the 16 basic lines followed by a blank line and the upgrade
		// note.
		assertEquals(basic, advanced.subList(0, 16));
		assertEquals(List.of("", "Cannot upgrade blocks or already-upgraded items"), advanced.subList(16, 18));
		assertEquals("Main Purpose: Used to craft the CreativeMode Sabre", text(maker, class_1836.ADVANCED).get(8));
		assertFalse(sabre.hasGlint());
		assertTrue(maker.hasGlint());
	}

	@Test
	void whichStackIsPicked() {
		TestGame game = game();
		game.give(1, STONE);
		applyItemUpgrade(game.give(2, APPLE));
		game.give(3, CreativemodeSabre_ITEM);
		class_1799 apple = game.give(4, APPLE), next = game.give(5, APPLE), offhand = game.give(40, APPLE);
		// Slot 4's apple is upgraded and slot 5's left alone, though the stone, the
		// already-upgraded apple and the second sabre sit in lower slots.
		game.rightClick();
		assertEquals(List.of("item", ""), List.of(get(apple, TYPE), get(next, NAME)));
		// With slot 5 upgraded by hand, the offhand stack in slot 40 is the one left to pick.
		applyItemUpgrade(next);
		game.tick(40);
		game.rightClick();
		assertEquals("item", get(offhand, TYPE));
		// sabre in the offhand
		game.give(40, CreativemodeSabre_ITEM);
		class_1799 main = game.give(0, APPLE);
		game.tick(40);
		game.player.useItem(field_5810);
		assertEquals("item", get(main, TYPE));
		// not a server player
		class_1657 bot = new class_1657(game.world, "Bot");
		bot.method_31548().method_5447(0, offhand);
		// The bot's only stack is the apple upgraded earlier; the call fails with a message and
		// puts no cooldown on that stack.
		assertEquals(FAIL, CreativemodeSabre_ITEM.method_7836(game.world, bot, field_5808));
		assertEquals(List.of("No upgradeable items found."), bot.getMessages());
		assertFalse(bot.method_7357().isCoolingDown(offhand));
	}

	@Test
	void shieldThenArmorThenWeaponThenItem() {
		TestGame game = game();
		var shields = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("shields"));
		// The "all" item carries the shields tag and both other tags yet must come out a shield;
		// "helmet_sword" carries those two and must come out armor.
		Map.of(field_8255, "shield", item("all", shields, field_48297, field_42611), "shield", item("helmet_sword", field_48297, field_42611), "armor",
				item("axe", field_42612), "weapon", APPLE, "item").forEach((item, type) -> {
			class_1799 stack = game.give(1, item);
			game.tick(40);
			game.rightClick();
			assertEquals(type, get(stack, TYPE), item.toString());
			assertEquals(List.of(type.equals("armor"), type.equals("shield")), List.of(getArmorUpgrade(stack) != null, getShieldUpgrade(stack) != null));
		});
	}

	@Test
	void duplicationNeedsAFreeNeighbour() {
		TestGame game = game();
		class_2338 pos = new class_2338(2, 63, 2);
		class_2680 stone = class_2246.STONE.method_9564(), air = class_2246.AIR.method_9564();
		game.world.method_8501(pos.method_10084(), stone);
		game.world.method_8501(pos.method_10095(), air);
		game.world.method_8501(pos.method_10072(), air);
		assertEquals(OK, clickUntil(game, pos, "✧ Block duplicated!"));
		assertEquals(List.of(stone, air), List.of(game.world.method_8320(pos.method_10095()), game.world.method_8320(pos.method_10072())));
		game.world.method_8501(pos.method_10072(), stone);
		// With both air neighbours now stone, the click fails and leaves neither a cooldown nor a
		// sound.
		assertEquals(FAIL, clickUntil(game, pos, "No space to duplicate block!"));
		assertEquals(0, cooldown(game));
		assertTrue(game.world.sounds.isEmpty());
	}

	static TestGame game() {
		TestGame game = new TestGame();
		game.give(0, CreativemodeSabre_ITEM);
		return game;
	}

	/**
	 * Sneaks, then clicks the block up to 2000 times, clearing messages and sounds before each,
	 * and returns the first result whose first message starts with start.
	 */
	static class_1269 clickUntil(TestGame game, class_2338 pos, String start) {
		game.player.setSneaking(true);
		for (int i = 0; i < 2000; i++) {
			game.tick(30);
			game.player.getMessages().clear();
			game.world.sounds.clear();
			class_1269 result = game.player.useItemOnBlock(field_5808, pos);
			if (game.player.getMessages().get(0).startsWith(start)) return result;
		}
		return fail(start);
	}

	/**
	 * A missing effect gives null, which fails the test with a NullPointerException.
	 */
	static void effect(class_1309 target, class_6880<class_1291> type, int ticks, int amplifier) {
		class_1293 effect = target.getStatusEffect(type);
		assertEquals(List.of(ticks, amplifier), List.of(effect.getDuration(), effect.getAmplifier()));
	}

	@SafeVarargs
	static class_1792 item(String id, class_6862<class_1792>... tags) {
		class_1792 item = new class_1792(new class_1792.class_1793());
		class_7923.field_41178.add(class_2960.method_60655("sabre_test", id), item, tags);
		return item;
	}

	static class_6880<class_1887> ench(TestGame game, String path) {
		return game.world.method_30349().method_30530(class_7924.field_41265).method_46747(class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(path)));
	}

	static int cooldown(TestGame game) {
		return game.player.method_7357().getRemaining(game.player.method_6047());
	}

	static class_1799 dropped(TestGame game) {
		return ((class_1542) last(game.world.getEntities())).getStack();
	}

	static class_2487 data(class_1799 stack) {
		return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
	}

	/**
	 * Absent keys read as "", which several tests compare against.
	 */
	static String get(class_1799 stack, String key) {
		return data(stack).method_10558(key).orElse("");
	}

	static List<String> text(class_1799 stack, class_1836 type) {
		return stack.getTooltip(type).stream().map(class_2561::getString).toList();
	}

	static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}
}
