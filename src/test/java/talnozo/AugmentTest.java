/*
 * Exercises the sabre's augment console end to end. Most tests first right-click with the sabre in
 * slot 0 to open the console. They then send a PlayerUpgradePayload or click the screen, advance
 * one tick so the server-side receiver can apply it, and read the outcome through
 * PlayerUpgradeManager. Helpers cancel any active augment first, because the receiver refuses a
 * new one while another is active. Tests cover drawing, the one-tick delay, hit effects, per-tick
 * effects, NBT save and load, refused and clamped payloads, and the removal of size and speed
 * modifiers.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import talnozo.CreativemodeSabre.PlayerUpgradePayload;
import talnozo.PlayerUpgradeManager.PlayerUpgradeType;

class AugmentTest {
	/** A game whose player opened the console with the sabre (slot 0). */
	static TestGame console() {
		TestGame game = new TestGame();
		game.give(0, CreativemodeSabre.CreativemodeSabre_ITEM);
		game.rightClick();
		return game;
	}

	/**
	 * ClientPlayNetworking.send only queues the payload; the single tick afterwards is what lets
	 * the receiver handle it, since active() is still null before that tick in
	 * upgradePacketActivatesOnTheServerTick.
	 */
	static void send(TestGame game, String name, float speed) {
		ClientPlayNetworking.send(new PlayerUpgradePayload(name, speed));
		game.tick(1);
	}

	/**
	 * Cancelling first keeps the payload from being refused as a second augment, so tests can
	 * chain augments after a single console() call without right-clicking again.
	 */
	static void augment(TestGame game, String name, float speed) {
		PlayerUpgradeManager.cancelActiveUpgrade(game.player);
		send(game, name, speed);
	}

	static PlayerUpgradeType active(class_1657 player) {
		return PlayerUpgradeManager.getActiveUpgrade(player);
	}

	static class_1324 attr(class_1309 entity, class_6880<class_1320> attribute) {
		return entity.method_5996(attribute);
	}

	static double height(class_1297 entity) {
		// Height of the entity's box: 1.8 unscaled, 3.6 under GIANT_FORM and 0.9 under SMALL_FORM
		// in sizeScalesTheBoxAndCancelClearsTheModifiers.
		return entity.method_5829().maxY() - entity.method_5829().minY();
	}

	/** Types text into the console's speed field and applies it: the field shows the clamped value, Speedhax starts on the tick. */
	static void applySpeed(TestGame game, SabrePlayerUpgradeScreen screen, class_342 field, String text, String shown) {
		// Clears whatever augment is active, such as No KB in the first call, so the Apply click
		// is not refused.
		PlayerUpgradeManager.cancelActiveUpgrade(game.player);
		field.method_1852(text);
		screen.clickButton("Apply Speedhax");
		assertEquals(shown, field.method_1882());
		game.tick(1);
		assertEquals(PlayerUpgradeType.SPEED_HAX, active(game.player));
	}

	@Test
	void consoleScreenDrawsItsCardsAndSendsClicks() {
		TestGame game = console();
		SabrePlayerUpgradeScreen screen = assertInstanceOf(SabrePlayerUpgradeScreen.class, class_310.method_1551().field_1755);
		// A fixed 427x240 context makes every drawn string land at exact, checkable coordinates.
		class_332 context = new class_332(427, 240);
		screen.method_25394(context, 0, 0, 0.0F);
		// The 248x182 panel is centred on the 427x240 window: left 89, top 29.
		assertTrue(context.texts.contains(new class_332.DrawnText("SABRE AUGMENT CONSOLE", 103, 39, 0xFFFFFF)));
		assertTrue(context.texts.stream().map(class_332.DrawnText::text).toList().containsAll(List.of("Choose one player mod",
				"Speedhax Speed", "0.1x to 10.0x", "Knockback", "2x Size", "0.5x Size", "KillAura", "AutoTotem", "No KB",
				"FX Punch", "Lifesteal", "Mace", "Apply Speedhax", "1.0")));

		assertTrue(screen.clickButton("No KB"));
		game.tick(1);
		assertEquals(PlayerUpgradeType.ANTI_KNOCKBACK, active(game.player));

		// The speed field is the first class_342 child of the screen, found by type rather than by
		// position.
		class_342 field = (class_342) screen.children().stream().filter(c -> c instanceof class_342).findFirst().orElseThrow();
		// "12" is above the 0.1 to 10.0 range, so the field is rewritten to "10.0" and the
		// multiplier becomes 10.
		applySpeed(game, screen, field, "12", "10.0");
		assertEquals(10.0F, PlayerUpgradeManager.getSpeedMultiplier(game.player));

		// Text that does not parse falls back to 1.0 both in the field and in the multiplier.
		applySpeed(game, screen, field, "abc", "1.0");
	}

	@Test
	void upgradePacketActivatesOnTheServerTick() {
		TestGame game = console();
		ClientPlayNetworking.send(new PlayerUpgradePayload("KILL_AURA", 1.0F));
		// Still null right after sending: activation waits for the server tick.
		assertNull(active(game.player));
		game.tick(1);
		assertEquals(PlayerUpgradeType.KILL_AURA, active(game.player));
		assertEquals(List.of("✦ Player Upgrade: KillAura", "KillAura online."), game.player.getMessages());
	}

	@Test
	void hitsKnockBackBurstParticlesHealAndSlam() {
		TestGame game = console();
		// Takes the sabre out of slot 0 before the hits below.
		game.player.method_31548().method_5447(0, class_1799.field_8037);
		class_1452 pig = game.pig(0.5, 2.5);
		augment(game, "KNOCKBACK_PUNCH", 1.0F);
		game.player.attack(pig);
		class_243 v = pig.method_18798();
		// The pig sits straight ahead at z 2.5, so the knockback punch throws it 3.6 along z and
		// 0.9 up, with no x part.
		assertArrayEquals(new double[] {0.0, 0.9, 3.6}, new double[] {v.field_1352, v.field_1351, v.field_1350}, 1e-6);

		augment(game, "PARTICLE_PUNCH", 1.0F);
		// Zeroing the velocity first shows that the 3.6 push along z comes from the particle punch
		// itself, along with exactly two new particles.
		pig.method_18799(class_243.field_1353);
		int particles = game.world.particles.size();
		game.player.attack(pig);
		assertEquals(3.6, pig.method_18798().field_1350, 1e-6);
		assertEquals(particles + 2, game.world.particles.size());

		augment(game, "LIFESTEAL", 1.0F);
		game.player.setHealth(17.0F);
		game.player.attack(pig);
		// Healing from 17 stops at 20; from 5 the same hit heals 6, giving 11.
		assertEquals(20.0F, game.player.method_6032());
		game.player.setHealth(5.0F);
		game.player.attack(pig);
		assertEquals(11.0F, game.player.method_6032());

		augment(game, "MACE_DAMAGE", 1.0F);
		// Without these ten ticks the pig's hurt cooldown would swallow the next hit.
		game.tick(10); // past the pig's hurt cooldown
		float health = pig.method_6032();
		game.player.field_6017 = 4.0;
		game.player.attack(pig);
		// A fall distance of 4.0 adds 6 damage to the base 1, so 7 in all.
		assertEquals(health - 1.0F - 6.0F, pig.method_6032());
		game.tick(10);
		game.player.field_6017 = 1.5;
		game.player.attack(pig);
		// At 1.5 the bonus is absent: this hit removes only 1 more, 8 in total.
		assertEquals(health - 8.0F, pig.method_6032());
	}

	@Test
	void killAuraTotemAndAttributeAugmentsOnTheTick() {
		TestGame game = console();
		class_1452 pig = game.pig(0.5, 3.5);
		class_3222 creative = game.server.addPlayer("Creative", 2.5, 64.0, 0.5);
		creative.changeGameMode(class_1934.CREATIVE);
		// KillAura's strike uses this attribute: 3 damage here, and still 1 after it is set to 0
		// below.
		attr(game.player, class_5134.field_23721).method_6192(3.0);
		augment(game, "KILL_AURA", 1.0F);
		// Six ticks leave the pig untouched; the strike lands on the seventh, and the creative
		// player two blocks away is never hit.
		game.tick(6);
		assertEquals(20.0F, pig.method_6032());
		game.tick(1); // age 8
		assertEquals(17.0F, pig.method_6032());
		assertEquals(20.0F, creative.method_6032());
		attr(game.player, class_5134.field_23721).method_6192(0.0);
		// The next strike comes eight ticks later.
		game.tick(8);
		assertEquals(16.0F, pig.method_6032());

		game.give(40, class_1802.APPLE);
		game.give(3, class_1802.field_8288);
		game.give(7, class_1802.field_8288);
		augment(game, "AUTO_TOTEM", 1.0F);
		// The offhand apple trades places with the matching item in slot 3; the second one in slot
		// 7 stays put.
		assertSame(class_1802.field_8288, game.player.method_6079().method_7909());
		assertSame(class_1802.APPLE, game.player.method_31548().method_5438(3).method_7909());
		assertSame(class_1802.field_8288, game.player.method_31548().method_5438(7).method_7909());

		augment(game, "ANTI_KNOCKBACK", 1.0F);
		assertEquals(1.0, attr(game.player, class_5134.field_23718).getBaseValue());
		augment(game, "SPEED_HAX", 2.5F);
		// Switching to Speedhax cancels No KB, which puts that attribute's base back to 0.0.
		assertEquals(0.0, attr(game.player, class_5134.field_23718).getBaseValue());
		// Speedhax 2.5 on the 0.1 base speed gives 0.25.
		assertEquals(0.25, attr(game.player, class_5134.field_23719).getValue(), 1e-6);
	}

	@Test
	void savedAugmentLoadsIntoANewPlayer() {
		TestGame game = console();
		send(game, "SPEED_HAX", 2.5F);
		// The written NBT carries the active augment; reading it into a fresh player restores both
		// the type and the 0.25 speed.
		class_2487 nbt = game.player.writeNbt(new class_2487());
		class_3222 loaded = new class_3222(game.world, "Loaded");
		loaded.readNbt(nbt);
		assertEquals(PlayerUpgradeType.SPEED_HAX, active(loaded));
		assertEquals(0.25, attr(loaded, class_5134.field_23719).getValue(), 1e-6);

		class_2487 unknown = new class_2487();
		// An unknown name under the save key leaves no augment and removes the speed modifier,
		// back to 0.1.
		unknown.method_10582("SabreActivePlayerUpgrade", "WARP_DRIVE");
		loaded.readNbt(unknown);
		assertNull(active(loaded));
		assertEquals(0.1, attr(loaded, class_5134.field_23719).getValue(), 1e-6);
	}

	@Test
	void receiverDropsRefusesAndClampsSpeed() {
		TestGame game = new TestGame();
		// Sent before any console is open, the payload has no effect and produces no message.
		send(game, "LIFESTEAL", 1.0F); // console not open
		game.give(0, CreativemodeSabre.CreativemodeSabre_ITEM);
		game.rightClick();
		// Names must match exactly: lowercase "lifesteal" is dropped as well.
		send(game, "lifesteal", 1.0F);
		assertNull(active(game.player));
		assertEquals(List.of(), game.player.getMessages());

		send(game, "SPEED_HAX", 25.0F);
		assertEquals(10.0F, PlayerUpgradeManager.getSpeedMultiplier(game.player));
		// Index 0 holds the activation line; index 1 reports the clamped value, 25 becoming 10.0x.
		assertEquals("Speedhax set to " + String.format("%.1fx", 10.0F) + ".", game.player.getMessages().get(1));
		send(game, "LIFESTEAL", 1.0F);
		assertEquals(PlayerUpgradeType.SPEED_HAX, active(game.player));
		assertEquals("You already have Speedhax active. Reopen the console to cancel it.", game.player.getMessages().get(2));

		// Right-clicking with an augment active cancels it; the next right-click reopens the
		// console, and each right-click follows ten ticks.
		game.tick(10);
		game.rightClick(); // cancels
		game.tick(10);
		game.rightClick(); // reopens
		send(game, "SPEED_HAX", 0.0F);
		// Zero clamps up to 0.1, and NaN falls back to 1.0.
		assertEquals(0.1F, PlayerUpgradeManager.getSpeedMultiplier(game.player));
		augment(game, "SPEED_HAX", Float.NaN);
		assertEquals(1.0F, PlayerUpgradeManager.getSpeedMultiplier(game.player));
	}

	@Test
	void sizeScalesTheBoxAndCancelClearsTheModifiers() {
		TestGame game = console();
		send(game, "GIANT_FORM", 1.0F);
		assertEquals(2.0, attr(game.player, class_5134.field_47760).getValue());
		assertEquals(3.6, height(game.player), 1e-5);
		augment(game, "SMALL_FORM", 1.0F);
		assertEquals(0.9, height(game.player), 1e-5);

		augment(game, "SPEED_HAX", 3.0F);
		// Applying Speedhax first cancels SMALL_FORM, so the box returns to 1.8.
		assertEquals(1.8, height(game.player), 1e-5);
		game.tick(10);
		game.rightClick();
		assertEquals("✦ Canceled: Speedhax", game.player.getMessages().get(game.player.getMessages().size() - 1));
		// Cancelling removes the modifier registered under the mod's "speed_hax" id and resets
		// scale to 1.0.
		assertNull(attr(game.player, class_5134.field_23719).getModifier(class_2960.method_60655(CreativemodeSabre.MOD_ID, "speed_hax")));
		assertEquals(0.1, attr(game.player, class_5134.field_23719).getValue(), 1e-6);
		assertEquals(1.0, attr(game.player, class_5134.field_47760).getValue());
	}
}
