/*
 * Checks what a weapon upgrade does when the player hits: each test gets its own TestGame, since
 * JUnit makes a new instance per test method, puts an item in slot 0 with an upgrade written as
 * the sabre writes it, spawns pigs on the floor and attacks, then reads health, effects, positions
 * and the world's recorded sounds, particles and explosions.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1538;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class WeaponUpgradeTest {
	final TestGame game = new TestGame();

	/** Puts item in the selected hotbar slot with the upgrade written as the sabre writes it (null: none). */
	class_1799 hold(class_1792 item, String upgrade) {
		class_1799 stack = game.give(0, item);
		return upgrade == null ? stack : TestGame.upgrade(stack, upgrade, "weapon");
	}

	@Test
	void hitWithUpgradedSwordAppliesTheUpgrade() {
		hold(class_1802.IRON_SWORD, "POISON_STRIKE");
		class_1452 pig = game.pig(0.5, 2.5);
		game.player.attack(pig);
		assertTrue(pig.method_6032() < 20.0F);
		assertEquals(100, pig.getStatusEffect(class_1294.field_5899).getDuration());
		assertEquals(1, pig.getStatusEffect(class_1294.field_5899).getAmplifier());
	}

	@Test
	void sabreNoUpgradeWildEnchantmentAndNonLivingTargetAddNothing() {
		// The sabre's own postHit rolls effects, but never lightning.
		hold(CreativemodeSabre.CreativemodeSabre_ITEM, "THUNDER_STRIKE");
		game.player.attack(game.pig(0.5, 2.5));
		assertTrue(game.world.getEntities().stream().noneMatch(e -> e instanceof class_1538));

		// A plain sword, then one whose upgrade only enchants; neither hit may leave an effect on
		// the pig or on the player.
		for (String upgrade : new String[] {null, "RANDOM_ENCHANTMENT"}) {
			hold(class_1802.IRON_SWORD, upgrade);
			class_1452 pig = game.pig(0.5, 2.5);
			game.player.attack(pig);
			assertTrue(pig.getStatusEffects().isEmpty(), String.valueOf(upgrade));
			assertTrue(game.player.getStatusEffects().isEmpty(), String.valueOf(upgrade));
		}
		// Checked after all three hits, so none of them played a sound, made particles or caused
		// an explosion.
		assertTrue(game.world.sounds.isEmpty() && game.world.particles.isEmpty() && game.world.explosions.isEmpty());

		// Shadow Step would speed the attacker whatever the target, were a non-living one not skipped.
		hold(class_1802.IRON_SWORD, "SHADOW_STEP");
		class_1538 bolt = new class_1538(class_1299.field_6112, game.world);
		bolt.method_23327(0.5, 64, 2.5);
		game.player.attack(bolt);
		assertNull(game.player.getStatusEffect(class_1294.field_5904));
	}

	@Test
	void swapStrikeSwapsBothPositions() {
		hold(class_1802.IRON_SWORD, "SWAP_STRIKE");
		class_1452 pig = game.pig(2.5, 3.5);
		game.player.attack(pig);
		// The player starts at (0.5, 0.5) and the pig at (2.5, 3.5); after the hit the two pairs
		// are exchanged.
		assertEquals("2.5 3.5 0.5 0.5", game.player.method_23317() + " " + game.player.method_23321() + " " + pig.method_23317() + " " + pig.method_23321());
	}

	@Test
	void venomCloudDosesNearbyButNotAttackerOrTarget() {
		hold(class_1802.IRON_SWORD, "VENOM_CLOUD");
		// The target is 1.5 blocks from both the player and the near pig, and 7.5 blocks from the
		// far one.
		class_1452 target = game.pig(0.5, 2.0), near = game.pig(2.0, 2.0), far = game.pig(6.5, 6.5);
		game.player.attack(target);
		assertEquals(120, target.getStatusEffect(class_1294.field_5899).getDuration());
		assertEquals(1, target.getStatusEffect(class_1294.field_5899).getAmplifier());
		assertEquals(60, near.getStatusEffect(class_1294.field_5899).getDuration());
		assertEquals(0, near.getStatusEffect(class_1294.field_5899).getAmplifier());
		assertNull(far.getStatusEffect(class_1294.field_5899));
		assertNull(game.player.getStatusEffect(class_1294.field_5899));
	}
}
