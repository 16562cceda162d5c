/*
 * Tests the client-side jobs: the G key requesting a Laser Eyes burst, the beams the server fires
 * during it, the particles around a held sabre, and the HUD ability label. The shared CLIENT is
 * ticked after each key press so the key is read, then game.tick lets the server act.
 * LaserEyesState keeps the cooldown, burst and target per player UUID, and tests read and set it
 * directly.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1452;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientJobsTest {
	private static final class_310 CLIENT = class_310.method_1551();

	/** A game whose player wears the Laser Eyes helmet, looking 10 degrees down so the beam meets a pig's box. */
	private static TestGame laserGame() {
		TestGame game = new TestGame();
		// The upgraded helmet goes in slot 39; the 10-degree downward pitch makes the beam meet a
		// pig's box a few blocks ahead.
		TestGame.upgrade(game.give(39, class_1802.IRON_HELMET), "HELMET_LASER_EYES", "armor");
		game.player.setRotation(0.0F, 10.0F);
		return game;
	}

	private static void pressG() {
		class_304.onKeyPressed(GLFW.GLFW_KEY_G);
		CLIENT.tick();
	}

	private static long sounds(TestGame game, class_3414 sound) {
		return game.world.sounds.stream().filter(s -> s.sound() == sound).count();
	}

	@Test
	void laserKeyStartsABurstWhoseBeamBurnsAndPushesThePig() {
		TestGame game = laserGame();
		UUID id = game.player.method_5667();
		class_1452 pig = game.pig(0.5, 6.0);
		pressG();
		game.tick(1);
		// After the start tick the cooldown already reads 49, a start sound has played and no beam
		// sound yet.
		assertEquals(49, LaserEyesState.getCooldown(id));
		assertTrue(LaserEyesState.isLaserBurstActive(id));
		assertEquals(1, sounds(game, class_3417.field_14891));
		assertEquals(0, sounds(game, class_3417.field_14880));

		game.tick(1); // the player's age is now even: one beam
		// One beam deals 5 damage, sets the pig on fire and pushes it 0.08 up and 0.45 along the
		// horizontal look, scaled by cos 10°.
		assertEquals(pig.method_6063() - 5.0F, pig.method_6032());
		assertTrue(pig.getFireTicks() > 30);
		class_243 push = pig.method_18798();
		assertEquals(0.08, push.field_1351, 1e-9);
		assertEquals(0.45 * Math.cos(Math.toRadians(10)), push.field_1350, 1e-6);
		assertTrue(game.world.particles.stream().anyMatch(p -> p.type() instanceof class_2390));
		assertEquals(1, sounds(game, class_3417.field_14880));

		game.tick(12); // beams every other tick until the burst ends
		assertFalse(LaserEyesState.isLaserBurstActive(id));
		// Twelve more ticks end the burst, with five beam sounds in all.
		assertEquals(5, sounds(game, class_3417.field_14880));
	}

	@Test
	void beamHitsOnlyTheNearestEntityAndNothingBehindABlock() {
		TestGame game = laserGame();
		class_1452 near = game.pig(0.5, 3.0), far = game.pig(0.5, 6.0);
		pressG();
		game.tick(2);
		// The nearer pig stops the beam, so the pig behind it keeps full health.
		assertEquals(near.method_6063() - 5.0F, near.method_6032());
		assertEquals(far.method_6063(), far.method_6032());

		game = laserGame();
		// Two stacked stone blocks at z 3 stand between the eyes and the far pig; a beam still
		// fires, but the pig takes no damage and no fire.
		game.world.method_8501(new class_2338(0, 64, 3), class_2246.STONE.method_9564());
		game.world.method_8501(new class_2338(0, 65, 3), class_2246.STONE.method_9564());
		far = game.pig(0.5, 6.0);
		pressG();
		game.tick(2);
		assertEquals(1, sounds(game, class_3417.field_14880));
		assertEquals(far.method_6063(), far.method_6032());
		assertEquals(0, far.getFireTicks());
	}

	/** spoil makes the press invalid; neither a direct packet nor the key fires, and once mended the key does. */
	private static void assertRefused(Consumer<TestGame> spoil, Consumer<TestGame> mend) {
		TestGame game = laserGame();
		spoil.accept(game);
		ClientPlayNetworking.send(new CreativemodeSabre.HelmetLaserPayload());
		game.tick(1);
		// With the spoiled state, a packet sent straight to the server is refused.
		assertEquals(0, sounds(game, class_3417.field_14891), "server refuses");
		pressG();
		// Mending before the tick shows that any silence comes from the client not sending on the
		// press, not from the server refusing.
		mend.accept(game); // a packet sent by the client would now be accepted
		game.tick(1);
		assertEquals(0, sounds(game, class_3417.field_14891), "client sends nothing");
		pressG();
		game.tick(1);
		assertEquals(1, sounds(game, class_3417.field_14891), "mended");
	}

	@Test
	void laserKeyIsRefusedWithoutHelmetWithAHeldItemOnCooldownAndDuringABurst() {
		// Cases in order: an iron helmet without the upgrade, an item in slot 0, an item in the
		// offhand (slot 40), a cooldown of 30 and a burst of 30.
		assertRefused(game -> game.give(39, class_1802.IRON_HELMET), game -> TestGame.upgrade(game.give(39, class_1802.IRON_HELMET), "HELMET_LASER_EYES", "armor"));
		assertRefused(game -> game.give(0, class_1802.APPLE), game -> game.player.method_31548().method_5447(0, class_1799.field_8037));
		assertRefused(game -> game.give(40, class_1802.APPLE), game -> game.player.method_31548().method_5447(40, class_1799.field_8037));
		assertRefused(game -> LaserEyesState.setCooldown(game.player.method_5667(), 30), game -> LaserEyesState.setCooldown(game.player.method_5667(), 0));
		assertRefused(game -> LaserEyesState.startLaserBurst(game.player.method_5667(), 30), game -> LaserEyesState.startLaserBurst(game.player.method_5667(), 0));
	}

	@Test
	void holdingTheSabreAddsThreeParticlesPerClientTickAndOneMoreEveryFifthTick() {
		TestGame game = new TestGame();
		CLIENT.tick();
		assertEquals(0, game.world.particles.size());
		game.give(40, CreativemodeSabre.CreativemodeSabre_ITEM);
		// The first tick without the sabre drew nothing; the two ticks with it, at ages 0 and 1,
		// give 3 + 3 of one type plus 1 of another on age 0.
		CLIENT.tick(); // age 0
		game.tick(1);
		CLIENT.tick(); // age 1
		List<Object> types = game.world.particles.stream().map(p -> (Object) p.type()).toList();
		assertEquals(7, types.size());
		assertEquals(1, types.stream().filter(t -> t == class_2398.field_11214).count());
		assertEquals(6, types.stream().filter(t -> t == class_2398.field_11249).count());
	}

	private static List<String> hud() {
		return CLIENT.renderHud(427, 240).texts.stream().map(class_332.DrawnText::text).toList();
	}

	@Test
	void hudShowsAbilityReadyWithItsBackdrop() {
		laserGame();
		class_332 ctx = CLIENT.renderHud(427, 240);
		// The label sits inside a translucent backdrop spanning 263 to 347 and 210 to 222.
		assertEquals(List.of(new class_332.DrawnText("Ability Ready", 266, 212, 0xFFFFFF)), ctx.texts);
		assertEquals(List.of(new class_332.Fill(263, 210, 347, 222, 0x90000000, 0x90000000)), ctx.fills);
	}

	@Test
	void hudLabelFollowsBurstAndCooldownForEitherArmorAndHidesWithTheHud() {
		TestGame game = new TestGame();
		assertEquals(List.of(), hud());
		// Warp-step leggings show the same label as the helmet.
		TestGame.upgrade(game.give(37, class_1802.IRON_LEGGINGS), "LEGGINGS_WARP_STEP", "armor");
		assertEquals(List.of("Ability Ready"), hud());
		UUID id = laserGame().player.method_5667();
		LaserEyesState.setCooldown(id, 50);
		// A cooldown of 50 ticks is shown as 2.5s; String.format uses the same locale as the
		// label.
		assertEquals(List.of("Ability " + String.format("%.1f", 2.5F) + "s"), hud());
		LaserEyesState.startLaserBurst(id, 12);
		assertEquals(List.of("Ability Firing"), hud());
		// Setting this flag hides the label; the finally block restores it because CLIENT is
		// shared by every test.
		CLIENT.field_1690.field_1842 = true;
		try {
			assertEquals(List.of(), hud());
		} finally {
			CLIENT.field_1690.field_1842 = false;
		}
	}
}
