/*
 * Checks the per-tick effects the mod runs on living entities. Properties placed on blocks with
 * BlockPropertyManager act on whatever stands on them. Upgraded items in either hand and upgraded
 * armor act on the player, and warp-step leggings move the player and set the LaserEyesState
 * cooldown. Each test builds a fresh TestGame, sets up blocks, items or properties, advances
 * game.tick and reads velocities, effects, blocks and abilities. Several effects fire only at
 * certain ages, so tick counts sit just before and just on those points.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talnozo.BlockPropertyManager.BlockProperty;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1452;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class LivingEntityTickTest {
	private static void assertVec(double x, double y, double z, class_243 v) {
		assertEquals(x, v.field_1352, 1e-4);
		assertEquals(y, v.field_1351, 1e-4);
		assertEquals(z, v.field_1350, 1e-4);
	}

	private static void set(TestGame game, int x, int y, int z, class_2248 block) {
		game.world.method_8501(new class_2338(x, y, z), block.method_9564());
	}

	@Test
	void enchantedBlocksActOnWhoStandsOnThem() {
		TestGame game = new TestGame();
		BlockPropertyManager.setProperty(game.world, new class_2338(0, 63, 0), BlockProperty.SLOWING);
		BlockPropertyManager.setProperty(game.world, new class_2338(3, 63, 0), BlockProperty.BOUNCY);
		// The pig stands on the bouncy block, and the player starts on the slowing block at the
		// origin.
		class_1452 pig = game.pig(3.5, 0.5);

		game.tick(1);
		// Bouncy acts on the first tick, slowing waits for age 10.
		assertEquals(0.95, pig.method_18798().field_1351, 1e-9);
		// Both flags must be set by the bounce.
		assertTrue(pig.field_6007 && pig.field_6037);
		assertNull(game.player.getStatusEffect(class_1294.field_5909));
		game.tick(8);
		assertNull(game.player.getStatusEffect(class_1294.field_5909));
		game.tick(1);
		class_1293 slow = game.player.getStatusEffect(class_1294.field_5909);
		// Slowing at age 10 applies amplifier 2 for 30 ticks.
		assertEquals(2, slow.getAmplifier());
		assertEquals(30, slow.getDuration());
	}

	@Test
	void fragileBreaksItsBlockButNeverBedrockAndBlindingOnlyMobs() {
		TestGame game = new TestGame();
		class_2338 stone = new class_2338(0, 63, 0), bedrock = new class_2338(2, 63, 0), blind = new class_2338(-3, 63, 0);
		set(game, 2, 63, 0, class_2246.field_9987);
		BlockPropertyManager.setProperty(game.world, stone, BlockProperty.FRAGILE);
		BlockPropertyManager.setProperty(game.world, bedrock, BlockProperty.FRAGILE);
		BlockPropertyManager.setProperty(game.world, blind, BlockProperty.BLINDING);
		game.pig(2.5, 0.5);
		class_1452 blindPig = game.pig(-2.5, 0.5);

		game.tick(10);
		assertTrue(game.world.method_8320(stone).method_26215());
		assertFalse(BlockPropertyManager.hasProperty(game.world, stone));
		// Bedrock survives and keeps its property, while the stone under the player became air and
		// lost its property.
		assertSame(class_2246.field_9987, game.world.method_8320(bedrock).method_26204());
		assertTrue(BlockPropertyManager.hasProperty(game.world, bedrock));
		assertNotNull(blindPig.getStatusEffect(class_1294.field_5919));

		game.player.method_23327(-2.5, 64.0, 0.5);
		game.tick(10);
		// On the same blinding block the player gets no effect: only mobs are blinded.
		assertNull(game.player.getStatusEffect(class_1294.field_5919));
	}

	@Test
	void shockwavePushesOthersAwayAndGravityWellPullsToTheCenter() {
		TestGame game = new TestGame();
		BlockPropertyManager.setProperty(game.world, new class_2338(6, 63, 6), BlockProperty.SHOCKWAVE);
		BlockPropertyManager.setProperty(game.world, new class_2338(-5, 63, -5), BlockProperty.GRAVITY_WELL);
		class_1452 onWave = game.pig(6.5, 6.5);
		class_1452 near = game.pig(4.5, 6.5);
		game.player.method_23327(-4.1, 64.0, -4.9);

		game.tick(10);
		// The pig two blocks off on x is pushed back along -x at about 1.55, with a 0.45 lift; the
		// pig on the block's centre is not moved.
		assertVec(-3.2 / Math.sqrt(4.25), 0.45, 0.0, near.method_18798());
		assertVec(0.0, 0.0, 0.0, onWave.method_18798());
		// The player is 0.4 east and 0.4 north of the well's centre (-4.5, -4.5); the pull of
		// about 0.861 per axis gives a velocity near (-0.344, 0.02, 0.344), back toward the
		// centre.
		double pull = 0.65 / Math.sqrt(0.57);
		assertVec(-0.4 * pull, 0.02, 0.4 * pull, game.player.method_18798());
	}

	@Test
	void heldItemAurasWorkFromEitherHand() {
		TestGame game = new TestGame();
		TestGame.upgrade(game.give(0, class_1802.APPLE), UpgradeManager.ItemUpgrade.SPEED_BOOST.name(), "item");
		TestGame.upgrade(game.give(40, class_1802.APPLE), UpgradeManager.ItemUpgrade.HEALING_AURA.name(), "item");
		game.player.setHealth(10.0F);

		game.tick(39);
		// No healing until the fortieth tick; the speed effect from the main hand is ambient and
		// hides its particles.
		assertEquals(10.0F, game.player.method_6032());
		class_1293 speed = game.player.getStatusEffect(class_1294.field_5904);
		assertTrue(speed.isAmbient());
		assertFalse(speed.shouldShowParticles());
		game.tick(1);
		assertEquals(11.0F, game.player.method_6032());
	}

	@Test
	void fireTrailOnlyWhereFireCanStand() {
		TestGame game = new TestGame();
		TestGame.upgrade(game.give(0, class_1802.APPLE), UpgradeManager.ItemUpgrade.FIRE_TRAIL.name(), "item");
		class_2338 above = new class_2338(0, 65, 0);
		// Water at the feet: the spot above has no solid block under it.
		set(game, 0, 64, 0, class_2246.WATER);
		// Water fills the feet block, so no fire appears above it.
		game.tick(4);
		assertTrue(game.world.method_8320(above).method_26215());
		// Stone at the feet and above: no air to burn in.
		set(game, 0, 64, 0, class_2246.STONE);
		set(game, 0, 65, 0, class_2246.STONE);
		game.tick(4);
		assertSame(class_2246.STONE, game.world.method_8320(above).method_26204());
		set(game, 0, 65, 0, class_2246.AIR);
		// With room above the stone, the block is still air after the eleventh tick and becomes
		// fire on the twelfth.
		game.tick(3);
		assertTrue(game.world.method_8320(above).method_26215());
		game.tick(1);
		assertSame(class_2246.field_10036, game.world.method_8320(above).method_26204());
	}

	@Test
	void wornArmorUpgradesAct() {
		TestGame game = new TestGame();
		TestGame.upgrade(game.give(36, class_1802.IRON_BOOTS), UpgradeManager.ArmorUpgradeType.BOOTS_FLIGHT.name(), "armor");
		TestGame.upgrade(game.give(38, class_1802.IRON_CHESTPLATE), UpgradeManager.ArmorUpgradeType.CHESTPLATE_BOUNCE_BACK.name(), "armor");
		TestGame.upgrade(game.give(39, class_1802.IRON_HELMET), UpgradeManager.ArmorUpgradeType.HELMET_LASER_EYES.name(), "armor");
		class_1452 pig = game.pig(2.5, 0.5);
		LaserEyesState.setTarget(game.player.method_5667(), new class_243(1, 2, 3));
		// Age 35 sets when the timed armor effects fall within the ticks below.
		game.player.field_6012 = 35;

		game.tick(1);
		assertTrue(game.player.method_31549().field_7478);
		assertNotNull(game.player.getStatusEffect(class_1294.field_5906));
		assertNull(game.player.getStatusEffect(class_1294.field_5912));
		// The 1.0 damage starts the bounce-back sequence: four ticks later the chestplate's effect
		// is present but the pig is still at rest.
		game.player.method_64397(game.world, game.world.getDamageSources().method_48831(), 1.0F);
		game.tick(4);
		assertNotNull(game.player.getStatusEffect(class_1294.field_5912));
		assertVec(0.0, 0.0, 0.0, pig.method_18798());
		game.tick(2);
		// Two ticks later the pig, two blocks east, is pushed 2.2 along x and 0.65 up.
		assertVec(2.2, 0.65, 0.0, pig.method_18798());
		assertNotNull(LaserEyesState.getTarget(game.player.method_5667()));

		// Swapping the helmet for an apple clears the stored laser target on the next tick.
		game.give(39, class_1802.APPLE);
		game.tick(1);
		assertNull(LaserEyesState.getTarget(game.player.method_5667()));
	}

	@Test
	void flightIsRevokedOnlyOutsideCreativeAndSpectator() {
		for (class_1934 mode : class_1934.values()) {
			TestGame game = new TestGame();
			game.player.changeGameMode(mode);
			TestGame.upgrade(game.give(36, class_1802.IRON_BOOTS), UpgradeManager.ArmorUpgradeType.BOOTS_FLIGHT.name(), "armor");
			game.tick(1);
			game.player.method_31549().field_7479 = true;
			game.give(36, class_1802.IRON_BOOTS);
			game.tick(1);
			// Flight and flying are both taken away only in SURVIVAL; every other mode keeps them
			// after the boots come off.
			boolean kept = mode != class_1934.SURVIVAL;
			assertEquals(kept, game.player.method_31549().field_7478, mode.name());
			assertEquals(kept, game.player.method_31549().field_7479, mode.name());
		}
	}

	@Test
	void warpStepRefusesABlockedSpotTakesAFreeOneAndCoolsDownPerServerTick() {
		TestGame game = new TestGame();
		TestGame.upgrade(game.give(37, class_1802.IRON_LEGGINGS), UpgradeManager.ArmorUpgradeType.LEGGINGS_WARP_STEP.name(), "armor");
		game.player.setSneaking(true);
		// Off the look line, but inside the player's box at the 18-block point.
		set(game, 0, 66, 18, class_2246.STONE);
		game.player.field_6012 = 5;

		game.tick(1);
		// A refused warp still starts a 10-tick cooldown and leaves the player in place.
		assertEquals(10, LaserEyesState.getCooldown(game.player.method_5667()));
		assertVec(0.5, 64.0, 0.5, game.player.method_19538());

		set(game, 0, 66, 18, class_2246.AIR);
		game.tick(6);
		assertVec(0.5, 64.0, 0.5, game.player.method_19538());
		game.tick(6);
		// A successful warp sets the cooldown to 60.
		assertEquals(60, LaserEyesState.getCooldown(game.player.method_5667()));
		// The 18-block point along the look from the eyes (1.62 up), lowered 0.6.
		assertVec(0.5, 65.02, 18.5, game.player.method_19538());

		// Another player online leaves the cooldown at one per server tick.
		game.server.addPlayer("Second", 4.5, 64.0, 0.5);
		game.tick(30);
		// Thirty server ticks take the cooldown from 60 to 30 even with two players ticking.
		assertEquals(30, LaserEyesState.getCooldown(game.player.method_5667()));
		assertVec(0.5, 65.02, 18.5, game.player.method_19538());
	}
}
