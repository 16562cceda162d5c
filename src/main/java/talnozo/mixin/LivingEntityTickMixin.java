/*
 * Runs extra server-side logic after every tick of a class_1309 instance by injecting at the tail
 * of its tick method. Each tick the handler advances LaserEyesState for class_1657 instances. It
 * then looks up a BlockPropertyManager property for the block under the feet and dispatches it to
 * applyBlockEffect, applies hand-item and armor upgrades for class_1657, and passes class_3222
 * instances to PlayerUpgradeManager. LaserEyesState, keyed by method_5667(), is shared state: the
 * warp-step armor code reads and writes its cooldown, and the laser code sets and clears its
 * target.
 */
package talnozo.mixin;

import talnozo.BlockPropertyManager;
import talnozo.LaserEyesState;
import talnozo.PlayerUpgradeManager;
import talnozo.UpgradeManager;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * This mixin hooks into the end of every living entity's tick cycle. 
 * It handles custom game logic like block effects, held item auras and armor perks.
 */
@Mixin(class_1309.class)
public class LivingEntityTickMixin {

    /**
     * Injecting at TAIL means everything below sees the entity after its normal tick has finished.
     * The callback is never cancelled, so the original tick is left unchanged.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void creativemode_sabre$onTick(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class does not itself extend
        // class_1309, while at runtime this is the target instance.
        class_1309 self = (class_1309) (Object) this;
        class_1937 world = self.method_37908();

        // Logic only runs on the server side.
        if (world.field_9236) {
            return;
        }

        // Cast the world to ServerWorld to access server-specific APIs.
        if (world instanceof class_3218 serverWorld) {
            
            // Advance this player's laser state on its own tick, once per server tick.
            if (self instanceof class_1657 playerTickOwner) {
                // This runs before applyArmorEffects in the same tick, so any change
                // LaserEyesState.tick makes is already visible when the warp-step code reads the
                // cooldown below.
                LaserEyesState.tick(playerTickOwner.method_5667());
            }

            // Calculate the block position directly beneath the entity's feet.
            class_2338 standingOn = class_2338.method_49637(self.method_23317(), self.method_23318() - 0.05, self.method_23321());
            // getProperty reads from world, while applyBlockEffect receives serverWorld; both
            // refer to the same object here.
            Optional<BlockPropertyManager.BlockProperty> blockProp = BlockPropertyManager.getProperty(world, standingOn);

            // Apply specific block modifiers if the entity is standing on a modified block.
            blockProp.ifPresent(blockProperty -> applyBlockEffect(serverWorld, self, standingOn, blockProperty));

            // Apply item and armor effects if the living entity is a player.
            if (self instanceof class_1657 player) {
                // Each hand goes through the same switch. If both hands hold HEALING_AURA,
                // method_6025(1.0F) runs twice on a qualifying tick.
                applyItemAura(serverWorld, player, player.method_6047());
                applyItemAura(serverWorld, player, player.method_6079());
                
                // Armor runs after the hand auras, so a boots or helmet effect applied here is the
                // last write of the tick for that effect.
                applyArmorEffects(serverWorld, player);

                // Trigger specific upgrades if the player is a ServerPlayerEntity.
                if (player instanceof class_3222 serverPlayer) {
                    // Only the class_3222 subtype reaches PlayerUpgradeManager; other class_1657
                    // instances stop after the armor step.
                    PlayerUpgradeManager.tick(serverPlayer);
                }
            }
        }
    }

    /**
     * Applies effects when an entity stands on a block with a property.
     * This dictates changes in velocity, status effects and other block reactions.
     */
    private static void applyBlockEffect(class_3218 world, class_1309 entity, class_2338 pos, BlockPropertyManager.BlockProperty property) {
        // Launch effects are checked every tick.
        switch (property) {
            // BOUNCY needs method_24828() and a non-upward Y speed, so one landing gives one
            // bounce. The new Y speed is max(0.95, |vy| + 0.90): landing at vy -0.3 gives 1.2, and
            // resting at vy 0 gives 0.95. Horizontal speed is kept.
            case BOUNCY -> {
                // Bounce upward when landing on the pad.
                if (entity.method_24828() && entity.method_18798().field_1351 <= 0.0) {
                    entity.method_18800(entity.method_18798().field_1352, Math.max(0.95, Math.abs(entity.method_18798().field_1351) + 0.90), entity.method_18798().field_1350);
                    // The same two flags, field_6007 and field_6037, are set after every velocity
                    // write in this file, for this and every other moved entity.
                    entity.field_6007 = true;
                    entity.field_6037 = true;
                }
            }
            // FLING overwrites Y speed with a fixed 1.8 only on ticks where field_6012 is
            // divisible by 8. An entity standing still is launched at most once every 8 ticks.
            case FLING -> {
                // Fling upward every 8 ticks while on the ground.
                if (entity.method_24828() && entity.field_6012 % 8 == 0) {
                    entity.method_18800(entity.method_18798().field_1352, 1.8, entity.method_18798().field_1350);
                    entity.field_6007 = true;
                    entity.field_6037 = true;
                }
            }
            // BOUNCY and FLING skip this 10-tick gate. Every other property is checked at most
            // once per 10 ticks.
            default -> {
                // The remaining effects apply every 10 ticks.
                if (entity.field_6012 % 10 != 0) {
                    // This return leaves the whole method, not only this switch arm.
                    return;
                }
                // The nested switch has no default arm, so a property not listed here does
                // nothing. BOUNCY and FLING can never reach it.
                switch (property) {
                    // The 30-tick duration is longer than the 10-tick gate, so the effect is
                    // renewed before it runs out while the entity stays on the block. The same
                    // holds for the other timed effects below.
                    case SLOWING -> entity.method_37222(new class_1293(class_1294.field_5909, 30, 2), null);
                    case BURNING -> entity.method_5639(3.0F);
                    case FRAGILE -> {
                        // Crumbling fragile blocks out from under the entity.
                        class_2680 state = world.method_8320(pos);
                        // Air and field_9987 blocks are skipped. For any other block, the property
                        // entry is removed along with the block, so it cannot fire again at that
                        // position.
                        if (!state.method_26215() && state.method_26204() != class_2246.field_9987) {
                            world.method_22352(pos, true);
                            BlockPropertyManager.removeProperty(world, pos);
                        }
                    }
                    // This deals 2.0F per gated tick, about 2.0F every 10 ticks while standing
                    // here.
                    case DAMAGE -> entity.method_64397(world, entity.method_48923().method_48831(), 2.0F);
                    case ICE -> entity.method_37222(new class_1293(class_1294.field_5904, 30, 2), null);
                    case HEALING -> entity.method_37222(new class_1293(class_1294.field_5924, 60, 0), null);
                    case BLINDING -> {
                        // Only class_1308 instances are affected; other living entities standing
                        // here get nothing.
                        if (entity instanceof class_1308) {
                            entity.method_37222(new class_1293(class_1294.field_5919, 60, 0), null);
                        }
                    }
                    case STICKY -> entity.method_37222(new class_1293(class_1294.field_5909, 40, 4), null);
                    case LAUNCH_FORWARD -> {
                        // The 0.01 test is made on the vector after method_1029. BOOST_PAD, by
                        // contrast, tests its vector before that call.
                        class_243 velocity = entity.method_60478().method_1029();
                        if (velocity.method_1027() > 0.01) {
                            // Horizontal components are scaled by 1.8 and Y is set to 0.7. A unit
                            // direction along X gives velocity (1.8, 0.7, 0).
                            entity.method_18800(velocity.field_1352 * 1.8, 0.7, velocity.field_1350 * 1.8);
                            entity.field_6007 = true;
                            entity.field_6037 = true;
                        }
                    }
                    case LEVITATION_FIELD -> entity.method_37222(new class_1293(class_1294.field_5902, 20, 1), null);
                    case LIGHTNING_FIELD -> {
                        // Randomly spawn lightning to add chaos and hazard.
                        if (world.method_8409().method_43048(4) == 0) {
                            class_1538 lightning = new class_1538(class_1299.field_6112, world);
                            // The strike is centered horizontally on the block (+0.5 on X and Z)
                            // at the block's base Y.
                            lightning.method_24203(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
                            world.method_8649(lightning);
                        }
                    }
                    case SWAP_STEP -> {
                        // Teleports the entity to a random nearby spot at the same height.
                        double tx = entity.method_23317() + (world.method_8409().method_43058() - 0.5) * 8.0;
                        double tz = entity.method_23321() + (world.method_8409().method_43058() - 0.5) * 8.0;
                        // Y is kept, and unlike the warp step there is no collision check before
                        // the move.
                        entity.method_6082(tx, entity.method_23318(), tz, true);
                    }
                    case HUNGER_CURSE -> {
                        if (entity instanceof class_1657 player) {
                            // Non-player entities on this block are unaffected.
                            player.method_37222(new class_1293(class_1294.field_5903, 80, 1), null);
                        }
                    }
                    case FROSTBITE -> {
                        entity.method_37222(new class_1293(class_1294.field_5909, 60, 3), null);
                        // Math.max never lowers an existing value. A current 200 stays 200, while
                        // 50 is raised to 160.
                        entity.method_32317(Math.max(entity.method_32312(), 160));
                    }
                    case BOOST_PAD -> {
                        // Boost along the movement direction, or the facing direction when barely moving.
                        class_243 move = entity.method_60478();
                        // The facing vector is used when squared speed is under 0.01, meaning
                        // actual speed below 0.1.
                        if (move.method_1027() < 0.01) {
                            move = entity.method_5828(1.0F);
                        }
                        class_243 normalized = move.method_1029();
                        // The normalized vector's Y is discarded and replaced by 0.8, so only
                        // horizontal direction is kept. It is scaled to 2.3.
                        entity.method_18800(normalized.field_1352 * 2.3, 0.8, normalized.field_1350 * 2.3);
                        entity.field_6007 = true;
                        entity.field_6037 = true;
                    }
                    case POISON_MIST -> entity.method_37222(new class_1293(class_1294.field_5899, 80, 0), null);
                    case SHOCKWAVE -> {
                        // Shockwave blast pushing nearby living entities away from the block.
                        List<class_1309> nearby = world.method_8390(class_1309.class, new class_238(pos).method_1014(3.0), e -> e != entity && e.method_5805());
                        for (class_1309 living : nearby) {
                            // The push points from the block's center to each nearby entity.
                            class_243 push = living.method_19538().method_1020(class_243.method_24953(pos));
                            // When an entity is almost exactly at the center, a random horizontal
                            // direction is used, so the normalization below never acts on a
                            // near-zero vector.
                            if (push.method_1027() < 0.0001) {
                                push = new class_243(world.method_8409().method_43058() - 0.5, 0.0, world.method_8409().method_43058() - 0.5);
                            }
                            // The normalization includes Y, which is then overwritten by 0.45. An
                            // offset of (3, 0, 4) becomes (0.6, 0, 0.8), then velocity (0.96,
                            // 0.45, 1.28).
                            push = push.method_1029().method_1021(1.6);
                            living.method_18800(push.field_1352, 0.45, push.field_1350);
                            living.field_6007 = true;
                            living.field_6037 = true;
                        }
                    }
                    case GRAVITY_WELL -> {
                        // Pull the entity towards the center of the well.
                        class_243 pull = class_243.method_24953(pos).method_1020(entity.method_19538());
                        // Entities within about 0.14 blocks of the center (squared distance 0.02)
                        // get no pull, which stops jitter around the middle.
                        if (pull.method_1027() > 0.02) {
                            pull = pull.method_1029().method_1021(0.65);
                            // The pull is added to the current velocity rather than replacing it,
                            // so repeated gated ticks build up speed toward the center.
                            entity.method_18799(entity.method_18798().method_1031(pull.field_1352, 0.02, pull.field_1350));
                            entity.field_6007 = true;
                            entity.field_6037 = true;
                        }
                    }
                    case GLOW_FIELD -> entity.method_37222(new class_1293(class_1294.field_5912, 80, 0), null);
                    case WITHER_CURSE -> entity.method_37222(new class_1293(class_1294.field_5920, 60, 0), null);
                    case HONEY_TRAP -> entity.method_37222(new class_1293(class_1294.field_5909, 80, 5), null);
                    case WIND_STEP -> {
                        // Launches the entity forward based on look direction.
                        class_243 facing = entity.method_5828(1.0F).method_1021(1.3);
                        // Like GRAVITY_WELL, this adds to existing velocity. The look vector is
                        // scaled to 1.3, its Y is dropped, and a fixed 0.18 is added upward.
                        entity.method_18799(entity.method_18798().method_1031(facing.field_1352, 0.18, facing.field_1350));
                        entity.field_6007 = true;
                        entity.field_6037 = true;
                    }
                    case SATURATION_FIELD -> {
                        // Fill the player's hunger bar if they step over it.
                        if (entity instanceof class_1657 player) {
                            // Only class_1657 instances get the effect.
                            player.method_37222(new class_1293(class_1294.field_5922, 20, 0), null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Processes passive aura effects from items held in the player's hands.
     */
    private static void applyItemAura(class_3218 world, class_1657 player, class_1799 stack) {
        // An empty stack never reaches UpgradeManager.
        if (stack.method_7960()) {
            return;
        }
        UpgradeManager.ItemUpgrade upgrade = UpgradeManager.getItemUpgrade(stack);
        // A null result means the stack has no upgrade, so nothing is applied.
        if (upgrade == null) {
            return;
        }
        switch (upgrade) {
            case HEALING_AURA -> {
                // A held HEALING_AURA heals 1.0F once every 40 ticks.
                if (player.field_6012 % 40 == 0) {
                    player.method_6025(1.0F);
                }
            }
            // These aura effects are re-added on every tick the item is held. Their 60-tick or
            // longer durations keep them running without gaps.
            case SPEED_BOOST -> player.method_37222(new class_1293(class_1294.field_5904, 60, 0, true, false), null);
            case RESISTANCE -> player.method_37222(new class_1293(class_1294.field_5907, 60, 0, true, false), null);
            case NIGHT_VISION -> player.method_37222(new class_1293(class_1294.field_5925, 300, 0, true, false), null);
            case JUMP_BOOST -> player.method_37222(new class_1293(class_1294.field_5913, 60, 1, true, false), null);
            case LUCK -> player.method_37222(new class_1293(class_1294.field_5926, 60, 0, true, false), null);
            case REGENERATION -> player.method_37222(new class_1293(class_1294.field_5924, 60, 0, true, false), null);
            case FIRE_RESISTANCE -> player.method_37222(new class_1293(class_1294.field_5918, 60, 0, true, false), null);
            case HASTE_AURA -> player.method_37222(new class_1293(class_1294.field_5917, 60, 1, true, false), null);
            case WATER_BREATHING -> player.method_37222(new class_1293(class_1294.field_5923, 100, 0, true, false), null);
            case SATURATION_AURA -> {
                // Applied every 10 ticks with a 20-tick duration, so each application overlaps the
                // next.
                if (player.field_6012 % 10 == 0) {
                    player.method_37222(new class_1293(class_1294.field_5922, 20, 0, true, false), null);
                }
            }
            case STRENGTH_SURGE -> player.method_37222(new class_1293(class_1294.field_5910, 60, 0, true, false), null);
            case SNEAKING_SHADOW -> {
                // The effect is only refreshed while method_5715() is true. It lapses about 60
                // ticks after that stops.
                if (player.method_5715()) {
                    player.method_37222(new class_1293(class_1294.field_5905, 60, 0, true, false), null);
                }
            }
            case DOLPHIN_DASH -> {
                player.method_37222(new class_1293(class_1294.field_5900, 100, 0, true, false), null);
                player.method_37222(new class_1293(class_1294.field_5923, 100, 0, true, false), null);
            }
            case SLOW_FALLING -> player.method_37222(new class_1293(class_1294.field_5906, 80, 0, true, false), null);
            case HEROISM -> player.method_37222(new class_1293(class_1294.field_18980, 120, 0, true, false), null);
            case ABSORPTION_AURA -> player.method_37222(new class_1293(class_1294.field_5898, 100, 0, true, false), null);
            case GLOWING_GAZE -> {
                // Applies a glowing effect to the player and highlights nearby living targets.
                player.method_37222(new class_1293(class_1294.field_5912, 80, 0, true, false), null);
                // The scan for nearby entities runs every 20 ticks, while the self effect is
                // refreshed every tick.
                if (player.field_6012 % 20 == 0) {
                    for (class_1309 nearby : world.method_8390(class_1309.class, player.method_5829().method_1014(8.0), entity -> entity != player && entity.method_5805())) {
                        // Unlike every other call here, this one passes the player as the second
                        // argument and true as the last constructor flag.
                        nearby.method_37222(new class_1293(class_1294.field_5912, 80, 0, true, true), player);
                    }
                }
            }
            case CONDUIT_SPARK -> {
                player.method_37222(new class_1293(class_1294.field_5927, 100, 0, true, false), null);
                player.method_37222(new class_1293(class_1294.field_5925, 140, 0, true, false), null);
            }
            case FIRE_TRAIL -> {
                player.method_37222(new class_1293(class_1294.field_5918, 80, 0, true, false), null);
                player.method_37222(new class_1293(class_1294.field_5910, 60, 0, true, false), null);
                // Fire is attempted every fourth tick; leaveFireTrail may still decline to place
                // it.
                if (player.field_6012 % 4 == 0) {
                    leaveFireTrail(world, player);
                }
            }
        }
    }

    /**
     * Checks and handles continuous armor upgrades equipped on the player's body.
     */
    private static void applyArmorEffects(class_3218 world, class_1657 player) {
        // All four slots are read once, up front. Later checks, including the flight revoke at the
        // end, use these snapshots.
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 boots = player.method_6118(class_1304.field_6166);

        // Grant flight and slow falling while the flight boots are equipped.
        var bootsUpgrade = UpgradeManager.getArmorUpgrade(boots);
        // While the boots are worn, field_7478 is forced true on every tick. method_7355 follows
        // each change to the field_7478 and field_7479 flags in this method.
        if (bootsUpgrade == UpgradeManager.ArmorUpgradeType.BOOTS_FLIGHT) {
            player.method_31549().field_7478 = true;
            player.method_7355();
            player.method_37222(new class_1293(class_1294.field_5906, 40, 0, true, false), null);
        }

        // Sneaking teleports the player forward along the look direction.
        var leggingsUpgrade = UpgradeManager.getArmorUpgrade(leggings);
        if (leggingsUpgrade == UpgradeManager.ArmorUpgradeType.LEGGINGS_WARP_STEP) {
            int cooldown = LaserEyesState.getCooldown(player.method_5667());
            // All three must hold: method_5715() is true, the shared LaserEyesState cooldown is
            // spent, and field_6012 is divisible by 6.
            if (player.method_5715() && cooldown <= 0 && player.field_6012 % 6 == 0) {
                class_243 start = player.method_33571();
                class_243 look = player.method_5828(1.0F).method_1029();
                // The target point is 18 blocks along the normalized look vector from
                // method_33571().
                class_243 desired = start.method_1019(look.method_1021(18.0));
                class_3965 blockHit = world.method_17742(new class_3959(start, desired, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                // On a block hit, the point backs off 1.5 along the look. A wall hit 10 blocks
                // away gives a destination 8.5 blocks out; with no hit, the full 18-block point is
                // used.
                class_243 destination = blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784().method_1020(look.method_1021(1.5)) : desired;
                
                // Lower the destination slightly and clamp it to the world's height range.
                destination = destination.method_1031(0.0, -0.6, 0.0);
                // Y is clamped between method_31607() + 1 and method_31600(), so a destination far
                // below the world is pulled back into range.
                destination = new class_243(destination.field_1352, class_3532.method_15350(destination.field_1351, world.method_31607() + 1, world.method_31600()), destination.field_1350);

                // A success sets a 60-tick cooldown. A blocked spot sets only 10, so retries are
                // throttled without locking the ability for long.
                if (isSafeWarpSpot(world, player, destination)) {
                    player.method_6082(destination.field_1352, destination.field_1351, destination.field_1350, true);
                    LaserEyesState.setCooldown(player.method_5667(), 60);
                    // Position is read after method_6082, so the sound plays at the destination.
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 0.8F, 1.15F);
                } else {
                    // If the destination is blocked, apply a short cooldown.
                    LaserEyesState.setCooldown(player.method_5667(), 10);
                }
            }
        }

        // The bounce-back chestplate knocks nearby entities away while the player is hurt.
        var chestUpgrade = UpgradeManager.getArmorUpgrade(chestplate);
        if (chestUpgrade == UpgradeManager.ArmorUpgradeType.CHESTPLATE_BOUNCE_BACK) {
            // Pushing happens only while field_6235 > 0, and at most every 6 ticks, using range
            // 4.0 and vertical boost 0.65.
            if (player.field_6235 > 0 && player.field_6012 % 6 == 0) {
                EntityPusher.pushNearby(world, player, 4.0, 0.65);
            }
        }

        // Activates and fires helmet laser eyes visual and damaging hitscan beams.
        UpgradeManager.ArmorUpgradeType helmetUpgrade = UpgradeManager.getArmorUpgrade(helmet);
        if (helmetUpgrade == UpgradeManager.ArmorUpgradeType.HELMET_LASER_EYES) {
            // The 60-tick effect is renewed every 40 ticks, so it never lapses while the helmet is
            // worn.
            if (player.field_6012 % 40 == 0) {
                player.method_37222(new class_1293(class_1294.field_5912, 60, 0, true, false), null);
            }
            // While a burst is active, a beam fires on every second tick.
            if (LaserEyesState.isLaserBurstActive(player.method_5667()) && player.field_6012 % 2 == 0) {
                fireLaserEyes(world, player);
            }
        } else {
            // Removing the helmet clears the stored target, so an old impact point does not
            // persist in LaserEyesState.
            LaserEyesState.clearTarget(player.method_5667());
        }

        // Revoke flight once the flight boots are gone, unless in creative or spectator mode.
        // Flight is only revoked if it is currently on, so players without the boots are left
        // untouched on every tick.
        if (bootsUpgrade != UpgradeManager.ArmorUpgradeType.BOOTS_FLIGHT && player.method_31549().field_7478 && !player.method_68878() && !player.method_7325()) {
            player.method_31549().field_7478 = false;
            // Both flags are cleared together.
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
    }

    /**
     * Checks if the player's bounding box at the warp destination is free of collisions and fluids.
     */
    private static boolean isSafeWarpSpot(class_3218 world, class_1657 player, class_243 destination) {
        // The box comes from the player's dimensions for the method_18376() pose and is moved to
        // the destination.
        class_238 box = player.method_18377(player.method_18376()).method_30231(destination.field_1352, destination.field_1351, destination.field_1350);
        // Both conditions must hold: method_8587 must pass for the box, and method_22345 must find
        // nothing.
        return world.method_8587(player, box) && !world.method_22345(box);
    }

    /**
     * Places fire at the player's feet while they are on the ground.
     */
    private static void leaveFireTrail(class_3218 world, class_1657 player) {
        // Nothing is placed while method_24828() is false.
        if (!player.method_24828()) {
            return;
        }
        class_2338 feetPos = player.method_24515();
        // If the feet block is not air, the block above it is tried instead.
        class_2338 firePos = world.method_8320(feetPos).method_26215() ? feetPos : feetPos.method_10084();
        class_2680 fireState = class_2246.field_10036.method_9564();
        // This re-check is needed because the block above may also be occupied.
        if (!world.method_8320(firePos).method_26215()) {
            return;
        }
        // method_26184 is the last gate; the fire state is placed only where it reports true.
        if (!fireState.method_26184(world, firePos)) {
            return;
        }
        world.method_8501(firePos, fireState);
        // The particles spawn at the player's position, not at firePos.
        world.method_65096(class_2398.field_11240, player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 4, 0.2, 0.05, 0.2, 0.01);
    }

    /**
     * Fires a laser-eye beam and damages the closest living entity it hits.
     */
    private static void fireLaserEyes(class_3218 world, class_1657 player) {
        // The beam starts 0.3 along the look vector from method_33571().
        class_243 start = player.method_33571().method_1019(player.method_5828(1.0F).method_1021(0.3));
        class_243 direction = player.method_5828(1.0F).method_1029();
        double range = 28.0;
        class_243 end = start.method_1019(direction.method_1021(range));

        class_3965 blockHit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // maxDistance is the distance to the block hit, or the full 28 when nothing is hit.
        double maxDistance = blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784().method_1022(start) : range;

        class_1309 target = null;
        // Starting closest at maxDistance rejects any entity whose hit lies behind the blocking
        // block.
        double closest = maxDistance;
        
        // Find the closest living entity hit by the laser before any block.
        for (class_1309 entity : world.method_8390(class_1309.class, player.method_5829().method_18804(direction.method_1021(range)).method_1014(1.5), e -> e != player && e.method_5805())) {
            // Each candidate box is grown by 0.35, so a beam passing just beside an entity still
            // counts.
            class_238 expanded = entity.method_5829().method_1014(0.35);
            // The test runs to end, not to the block hit; the distance comparison with closest
            // enforces the block limit.
            Optional<class_243> hit = expanded.method_992(start, end);
            if (hit.isPresent()) {
                double distance = start.method_1022(hit.get());
                // Strict less-than means that on equal distances the first entity found is kept.
                if (distance < closest) {
                    closest = distance;
                    target = entity;
                }
            }
        }

        // The impact point is the target's box center if an entity was hit, otherwise the block
        // hit point, otherwise end.
        class_243 impact = target != null ? target.method_5829().method_1005() : blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784() : end;
        
        // Record the beam's impact point.
        LaserEyesState.setTarget(player.method_5667(), impact);

        // Spawn particles along the beam.
        for (int i = 0; i < 8; i++) {
            // Dividing by 7.0 gives progress 0, 1/7, and so on up to 7/7 = 1.0, so the 8 points
            // include both start and impact.
            double progress = i / 7.0;
            class_243 particlePos = start.method_35590(impact, progress);
            world.method_65096(new class_2390(0xFF3344, 1.0F), particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0.01, 0.01, 0.01, 0.0);
            world.method_65096(class_2398.field_11240, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0.01, 0.01, 0.01, 0.0);
            world.method_65096(class_2398.field_11251, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0.01, 0.01, 0.01, 0.0);
        }

        // The sound plays at the player's position, not at the impact point.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14880, class_3419.field_15248, 0.35F, 1.6F);
        
        // Process entity damage and launch them with a forward thrust.
        if (target != null) {
            // A hit deals 5.0F and then calls method_5639(2.0F).
            target.method_64397(world, player.method_48923().method_48831(), 5.0F);
            target.method_5639(2.0F);
            // The knockback adds 0.45 along the beam direction horizontally plus 0.08 upward to
            // the target's current velocity.
            class_243 push = direction.method_1021(0.45);
            target.method_18799(target.method_18798().method_1031(push.field_1352, 0.08, push.field_1350));
            target.field_6007 = true;
            target.field_6037 = true;
        }
    }

    /**
     * Helper for pushing nearby entities away from the player.
     */
    private static final class EntityPusher {
        /**
         * Unlike the SHOCKWAVE filter, this one only excludes the player and does not check
         * method_5805().
         */
        private static void pushNearby(class_3218 world, class_1657 player, double range, double yBoost) {
            for (class_1309 entity : world.method_8390(class_1309.class, player.method_5829().method_1014(range), e -> e != player)) {
                // The push points from the player's position to each entity.
                class_243 pushDir = entity.method_19538().method_1020(player.method_19538());
                if (pushDir.method_1027() < 0.0001) {
                    // A random horizontal direction replaces a near-zero offset, so normalization
                    // never sees a zero vector.
                    pushDir = new class_243(world.method_8409().method_43058() - 0.5, 0.0, world.method_8409().method_43058() - 0.5);
                }
                // The vector is scaled to 2.2 and its Y is then replaced by yBoost. An entity 2
                // blocks away on Z gets velocity (0, 0.65, 2.2) with yBoost 0.65.
                pushDir = pushDir.method_1029().method_1021(2.2);
                entity.method_18800(pushDir.field_1352, yBoost, pushDir.field_1350);
                entity.field_6007 = true;
                entity.field_6037 = true;
            }
        }
    }
}
