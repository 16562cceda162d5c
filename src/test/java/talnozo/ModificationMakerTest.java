/*
 * Tests the Modification Maker's right-click actions. The game helper replaces the player's random
 * with a scripted one: integer calls return the given rolls in order and double calls return 0.5,
 * so each test chooses the action that fires. Results are read back from the TestGame world's
 * entities, particles, sounds and explosions, and from the player's last message and item
 * cooldown. Tests that click more than once tick 20 between clicks to let the cooldown pass.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ModificationMakerTest {
	/** A game holding the Maker whose player's random returns the given rolls in turn. */
	private static TestGame game(int... rolls) {
		TestGame game = new TestGame();
		game.give(0, CreativemodeSabre.MODIFICATION_MAKER_ITEM);
		// A one-element array lets the anonymous random advance its index; asking for more rolls
		// than given throws ArrayIndexOutOfBoundsException.
		int[] next = {0};
		game.player.random = new class_5819() {
			public int method_43048(int bound) {
				return rolls[next[0]++];
			}

			public double method_43058() {
				return 0.5;
			}
		};
		return game;
	}

	private static class_10730 cow(TestGame game, double x, double z) {
		return game.spawn(new class_10730(class_1299.field_6085, game.world), x, z);
	}

	private static <T> List<T> all(TestGame game, Class<T> type) {
		return game.world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	private static void assertVec(double x, double y, double z, class_243 v) {
		assertEquals(x, v.field_1352, 1e-6);
		assertEquals(y, v.field_1351, 1e-6);
		assertEquals(z, v.field_1350, 1e-6);
	}

	private static String lastMessage(TestGame game) {
		return game.player.getMessages().get(game.player.getMessages().size() - 1);
	}

	@Test
	void rightClickFiresTheRolledArrowSpreadAndCoolsDown() {
		TestGame game = game(3);
		class_1799 stack = game.player.method_6047();
		// The first click succeeds; the second, during the 20-tick cooldown, returns the other
		// result.
		assertSame(class_1269.field_5812, game.rightClick());
		List<class_1667> arrows = all(game, class_1667.class);
		assertEquals(3, arrows.size());
		// yaw -6, 0, +6 from facing south: x goes +, 0, -
		assertTrue(arrows.get(0).method_18798().field_1352 > 0.2);
		assertEquals(0.0, arrows.get(1).method_18798().field_1352, 0.05);
		assertTrue(arrows.get(2).method_18798().field_1352 < -0.2);
		for (class_1667 arrow : arrows) {
			assertSame(game.player, arrow.getOwner());
			// Every arrow starts at eye height (65.62) and 1.2 ahead of the player's 0.5 z.
			assertVec(0.5, 65.62, 1.7, arrow.method_19538());
		}
		assertEquals("Modification Maker loosed a spread of arrows!", lastMessage(game));
		assertEquals(20, game.player.method_7357().getRemaining(stack));
		assertSame(class_1269.field_5811, game.rightClick());
	}

	@Test
	void crouchRightClickSpawnsADyedSheepAheadAndCoolsDown() {
		TestGame game = game(3, 5);
		game.player.setSneaking(true);
		assertSame(class_1269.field_5812, game.rightClick());
		class_1472 sheep = all(game, class_1472.class).get(0);
		// The sheep appears two blocks ahead at feet height, with twelve particles at y 64.8 and
		// one sound, followed by a 30-tick cooldown.
		assertVec(0.5, 64.0, 2.5, sheep.method_19538());
		assertSame(class_1767.LIME, sheep.getColor());
		assertTrue(game.world.particles.contains(new class_1937.Particle(class_2398.field_11211, 0.5, 64.8, 2.5, 12)));
		assertEquals(1, game.world.sounds.size());
		assertEquals("Modification Maker created a friendly farm mob!", lastMessage(game));
		assertEquals(30, game.player.method_7357().getRemaining(game.player.method_6047()));
	}

	@Test
	void eachMobRollSpawnsItsMobAtTheUsersFeetHeight() {
		List<Class<?>> types = List.of(class_1428.class, class_1452.class, class_10730.class);
		for (int roll = 0; roll < 3; roll++) {
			TestGame game = game(roll);
			game.player.setSneaking(true);
			game.player.setRotation(-90.0F, 30.0F); // looking east and down
			game.rightClick();
			List<class_1309> mobs = all(game, class_1309.class).stream().filter(e -> e != game.player).toList();
			assertEquals(1, mobs.size());
			assertSame(types.get(roll), mobs.get(0).getClass());
			// Looking east and 30 degrees down, the mob lands 2·cos 30° ≈ 1.73 east, at feet
			// height 64 rather than along the lowered look.
			assertVec(0.5 + 2 * Math.cos(Math.toRadians(30)), 64.0, 0.5, mobs.get(0).method_19538());
			assertEquals(-90.0F, mobs.get(0).method_36454());
		}
	}

	@Test
	void potionFireballGustAndVolleyCasesSpawnTheirProjectiles() {
		TestGame game = game(4, 2, 6, 7, 8);
		// Four clicks each followed by 20 ticks, so the cooldown never blocks the next roll.
		for (int i = 0; i < 4; i++) {
			game.rightClick();
			game.tick(20);
		}
		class_10691 potion = all(game, class_10691.class).get(0);
		assertSame(class_1847.field_8975, potion.getStack().method_58695(class_9334.POTION_CONTENTS, null).potion());
		assertTrue(potion.method_18798().field_1351 > 0.1); // thrown 8 degrees up
		// The fireball and the wind charge travel straight along z at 0.9 and 1.3.
		assertVec(0.0, 0.0, 0.9, all(game, class_1670.class).get(0).method_18798());
		class_8956 charge = all(game, class_8956.class).get(0);
		assertSame(game.player, charge.getOwner());
		assertVec(0.0, 0.0, 1.3, charge.method_18798());
		List<class_1667> volley = all(game, class_1667.class);
		assertEquals(3, volley.size());
		assertTrue(volley.stream().allMatch(class_1297::isGlowing));
		assertEquals("Modification Maker unleashed a glowing burst volley!", lastMessage(game));
	}

	@Test
	void lineAttackHitsOnlyLivingTargetsOnTheRayWithinRange() {
		TestGame game = game(0);
		class_10730 hit = cow(game, 0.5, 5.5);
		class_10730 dead = cow(game, 0.5, 8.5);
		dead.setHealth(0.0F);
		// Missed: behind the player, 1.5 off the ray, 27 blocks out, and already dead.
		List<class_10730> missed = List.of(cow(game, 0.5, -1.0), cow(game, 2.0, 6.5), cow(game, 0.5, 27.5), dead);
		float full = hit.method_6032();
		game.rightClick();
		assertEquals(full - 10.0F, hit.method_6032());
		assertEquals(80, hit.getFireTicks());
		// The hit cow takes 10 damage, burns for 80 ticks and is pushed 0.25 up and 1.2 along the
		// ray.
		assertVec(0.0, 0.25, 1.2, hit.method_18798());
		for (class_10730 cow : missed) {
			assertEquals(0, cow.field_6235, cow.toString());
			assertEquals(0, cow.getFireTicks());
		}
		assertEquals(0, game.player.field_6235); // never the user
		assertEquals("Modification Maker released a warden-like blast!", lastMessage(game));
	}

	@Test
	void shulkerBulletSeeksTheTargetNearestAlongTheRayElseFallsBackToAPulse() {
		TestGame game = game(5, 5);
		class_10730 near = cow(game, 3.3, 5.5); // 2.8 off the ray, 5 along it
		class_10730 onRay = cow(game, 0.5, 6.0); // nearer in a straight line
		cow(game, 3.6, 2.5); // too far off the ray
		cow(game, 0.5, -1.5); // behind
		game.rightClick();
		List<class_1678> bullets = all(game, class_1678.class);
		assertEquals(1, bullets.size());
		// The cow 5 along the ray wins over the one 5.5 along it, although the latter sits on the
		// ray; the cow 3.1 off and the one behind are skipped.
		assertSame(near, bullets.get(0).getTarget());
		assertEquals("Modification Maker launched a shulker bullet!", lastMessage(game));
		near.setHealth(0.0F);
		onRay.setHealth(0.0F);
		game.tick(20);
		game.rightClick();
		// With both targets dead, the second click falls back to a pulse: no new bullet and no cow
		// hurt.
		assertEquals(1, all(game, class_1678.class).size());
		assertEquals("Modification Maker released a seeking pulse!", lastMessage(game));
		assertTrue(all(game, class_10730.class).stream().allMatch(c -> c.field_6235 == 0));
	}

	@Test
	void tntBlastGoesOffAtTheBlockHitOrAtEighteenBlocks() {
		TestGame game = game(1, 1);
		class_2338 wall = new class_2338(0, 65, 5);
		game.world.method_8501(wall, class_2246.STONE.method_9564());
		game.rightClick();
		game.world.method_8501(wall, class_2246.AIR.method_9564());
		game.tick(20);
		game.rightClick();
		assertEquals(2, game.world.explosions.size());
		class_1937.Explosion blast = game.world.explosions.get(0);
		assertSame(game.player, blast.source());
		assertEquals(2.5F, blast.power());
		assertSame(class_1937.class_7867.field_40891, blast.sourceType());
		// The first blast goes off at the wall's near face (z 5.0) at eye height, with power 2.5
		// and the player as source.
		assertVec(0.5, 65.62, 5.0, new class_243(blast.x(), blast.y(), blast.z()));
		class_1937.Explosion miss = game.world.explosions.get(1);
		// With the wall removed, the blast goes off 18 blocks along the look.
		assertVec(0.5, 65.62, 18.5, new class_243(miss.x(), miss.y(), miss.z()));
		assertEquals("Modification Maker launched a TNT blast!", lastMessage(game));
	}
}
