/*
 * Adds per-hit effects to the player's attack method. Hits on a living target first go to
 * PlayerUpgradeManager.handleSuccessfulHit. Then, unless the held stack is the CreativemodeSabre
 * item, the stack's UpgradeManager.WeaponUpgrade picks one switch branch. Each branch applies
 * effects, sounds, particles or motion to the target, the attacker or both. One shared Random
 * drives the teleport offsets and the VAMPIRIC_BURST coin flip.
 */
package talnozo.mixin;

import talnozo.CreativemodeSabre;
import talnozo.PlayerUpgradeManager;
import talnozo.UpgradeManager;

import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAttackMixin {
    /**
     * One generator for all players, used only for the TELEPORT_STRIKE offsets and the
     * VAMPIRIC_BURST coin flip.
     */
    private static final Random RANDOM = new Random();

    /**
     * TAIL runs this handler after the original attack body, so these effects are added to the
     * normal hit instead of replacing it.
     */
    @Inject(method = "attack", at = @At("TAIL"))
    private void creativemode_sabre$onAttack(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Leaves when this world flag is set; the cast to class_3218 further down relies on this
        // exit.
        if (player.method_37908().field_9236) {
            return;
        }

        // Non-living targets get nothing, not even the PlayerUpgradeManager hook.
        if (!(target instanceof class_1309 living)) {
            return;
        }

        // This runs before the sabre and upgrade checks, so it fires for every living hit by a
        // class_3222, including hits with the sabre or with an unupgraded stack.
        if (player instanceof class_3222 serverPlayer) {
            PlayerUpgradeManager.handleSuccessfulHit(serverPlayer, living);
        }

        class_1799 weapon = player.method_6047();
        // Holding the sabre item skips every upgrade effect below.
        if (weapon.method_31574(CreativemodeSabre.CreativemodeSabre_ITEM)) {
            return;
        }

        UpgradeManager.WeaponUpgrade upgrade = UpgradeManager.getWeaponUpgrade(weapon);
        // A stack with no upgrade gets no extra effect.
        if (upgrade == null) {
            return;
        }

        class_3218 serverWorld = (class_3218) player.method_37908();
        switch (upgrade) {
            case TELEPORT_STRIKE -> {
                // Each offset is (nextDouble() - 0.5) * 20, so it falls in [-10, 10); a roll of
                // 0.8 gives +6. The y coordinate is passed through unchanged.
                double targetX = living.method_23317() + (RANDOM.nextDouble() - 0.5D) * 20D;
                double targetZ = living.method_23321() + (RANDOM.nextDouble() - 0.5D) * 20D;
                living.method_6082(targetX, living.method_23318(), targetZ, true);
                // The coordinates are read after the move, so the sound plays at the target's new
                // spot.
                serverWorld.method_43128(null, living.method_23317(), living.method_23318(), living.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);
            }
            case POISON_STRIKE -> living.method_37222(new class_1293(class_1294.field_5899, 100, 1), player);
            case FIRE_STRIKE -> living.method_5639(10.0F);
            case WITHER_STRIKE -> living.method_37222(new class_1293(class_1294.field_5920, 100, 1), player);
            case WEAKNESS_STRIKE -> living.method_37222(new class_1293(class_1294.field_5911, 200, 1), player);
            case LIFESTEAL -> {
                player.method_6025(4.0F);
                serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19149, class_3419.field_15248, 0.5F, 1.5F);
            }
            case THUNDER_STRIKE -> {
                class_1538 lightning = new class_1538(class_1299.field_6112, serverWorld);
                lightning.method_24203(living.method_23317(), living.method_23318(), living.method_23321());
                serverWorld.method_8649(lightning);
            }
            case SLOWNESS_STRIKE -> living.method_37222(new class_1293(class_1294.field_5909, 100, 2), player);
            case BLINDNESS_STRIKE -> living.method_37222(new class_1293(class_1294.field_5919, 80, 0), player);
            case LEVITATION_STRIKE -> living.method_37222(new class_1293(class_1294.field_5902, 60, 2), player);
            case SHADOW_STEP -> {
                player.method_37222(new class_1293(class_1294.field_5904, 80, 1), player);
            }
            case VAMPIRIC_BURST -> {
                // nextBoolean gives about a one-in-two chance; on a miss this branch does nothing
                // at all.
                if (RANDOM.nextBoolean()) {
                    player.method_6025(6.0F);
                    player.method_37222(new class_1293(class_1294.field_5898, 60, 0), player);
                }
            }
            case FREEZE_STRIKE -> {
                living.method_37222(new class_1293(class_1294.field_5909, 100, 4), player);
                living.method_37222(new class_1293(class_1294.field_5901, 100, 2), player);
                // Math.max never lowers an existing value: at 350 it stays 350, and at 50 it
                // becomes 200.
                living.method_32317(Math.max(living.method_32312(), 200));
                serverWorld.method_65096(class_2398.field_28013, living.method_23317(), living.method_23323(0.5D), living.method_23321(), 14, 0.25D, 0.35D, 0.25D, 0.02D);
            }
            case EXPLOSIVE_STRIKE -> {
                serverWorld.method_8537(
                    player,
                    living.method_23317(),
                    living.method_23323(0.3D),
                    living.method_23321(),
                    1.6F,
                    false,
                    class_1937.class_7867.field_40888
                );
                // The push runs from the attacker toward the target. A squared length of 1.0E-4
                // means a length of 0.01, and below that normalising would give no usable
                // direction. For example, an offset of (3, 0, 4) normalises to (0.6, 0, 0.8) and
                // scales to (0.69, 0, 0.92), applied with a fixed 0.3 vertical component.
                class_243 push = living.method_19538().method_1020(player.method_19538());
                if (push.method_1027() > 1.0E-4D) {
                    push = push.method_1029().method_1021(1.15D);
                    living.method_5762(push.field_1352, 0.3D, push.field_1350);
                    // The same pair of flags is set after every direct motion change in this
                    // switch.
                    living.field_6007 = true;
                    living.field_6037 = true;
                }
            }
            case HUNGER_STRIKE -> {
                living.method_37222(new class_1293(class_1294.field_5911, 160, 1), player);
                // Only class_1657 targets also get this second effect; other living targets get
                // just the first one.
                if (living instanceof class_1657 playerTarget) {
                    playerTarget.method_37222(new class_1293(class_1294.field_5903, 160, 1), player);
                }
            }
            case SWAP_STRIKE -> {
                // Both positions are captured before either move, so the target is sent to the
                // attacker's original spot and not to its own position.
                class_243 playerPos = player.method_19538();
                class_243 targetPos = living.method_19538();
                player.method_6082(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, true);
                living.method_6082(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, true);
                // Read after the swap, so the sound plays where the target used to stand.
                serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 0.8F, 1.15F);
            }
            case VENOM_CLOUD -> {
                living.method_37222(new class_1293(class_1294.field_5899, 120, 1), player);
                // Searches the target's box grown by 2.5. The filter leaves out the attacker and
                // the primary target, which already received the stronger 120/1 instance, and
                // keeps only entities passing method_5805.
                for (class_1309 nearby : serverWorld.method_8390(class_1309.class, living.method_5829().method_1014(2.5D), entity -> entity != player && entity != living && entity.method_5805())) {
                    nearby.method_37222(new class_1293(class_1294.field_5899, 60, 0), player);
                }
                serverWorld.method_65096(class_2398.field_11249, living.method_23317(), living.method_23323(0.5D), living.method_23321(), 18, 0.4D, 0.45D, 0.4D, 0.0D);
            }
            case CRIPPLE_STRIKE -> {
                living.method_37222(new class_1293(class_1294.field_5909, 160, 5), player);
                living.method_37222(new class_1293(class_1294.field_5901, 160, 2), player);
                living.method_37222(new class_1293(class_1294.field_5911, 160, 1), player);
            }
            case STORM_LAUNCH -> {
                // Only vertical motion is added; horizontal motion is left as it was.
                living.method_5762(0.0D, 1.2D, 0.0D);
                living.field_6007 = true;
                living.field_6037 = true;
                serverWorld.method_43128(null, living.method_23317(), living.method_23318(), living.method_23321(), class_3417.field_14865, class_3419.field_15248, 0.5F, 1.7F);
            }
            case SOUL_DRAIN -> {
                player.method_6025(2.0F);
                player.method_37222(new class_1293(class_1294.field_5898, 120, 0), player);
                living.method_37222(new class_1293(class_1294.field_5911, 80, 0), player);
                serverWorld.method_65096(class_2398.field_38002, living.method_23317(), living.method_23323(0.5D), living.method_23321(), 10, 0.25D, 0.25D, 0.25D, 0.02D);
            }
            case SILENCE_STRIKE -> {
                living.method_37222(new class_1293(class_1294.field_38092, 80, 0), player);
                living.method_37222(new class_1293(class_1294.field_5916, 80, 0), player);
            }
            case RICOCHET_EDGE -> {
                class_243 previous = player.method_19538();
                class_243 bounce = living.method_19538().method_1020(previous);
                // When the two positions nearly coincide, the direction falls back to
                // player.method_5828(1.0F) so that normalising still has a real vector.
                if (bounce.method_1027() < 1.0E-4D) {
                    bounce = player.method_5828(1.0F);
                }
                bounce = bounce.method_1029();
                // Both bodies move along the same horizontal direction. The attacker's factor of
                // 0.55 is about 0.31 of the target's 1.8, with vertical parts of 0.55 and 0.12.
                living.method_5762(bounce.field_1352 * 1.8D, 0.55D, bounce.field_1350 * 1.8D);
                player.method_5762(bounce.field_1352 * 0.55D, 0.12D, bounce.field_1350 * 0.55D);
                living.field_6007 = true;
                living.field_6037 = true;
                player.field_6007 = true;
                player.field_6037 = true;
            }
            // Any other upgrade value adds no effect.
            default -> {}
        }
    }
}
