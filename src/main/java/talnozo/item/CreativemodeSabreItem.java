/*
 * An item whose three actions share one static Random and each end by passing the held stack and a
 * number (10, 40 or 30) to method_7357().method_62835. method_7836 looks through entries 0–8 of
 * the user's inventory list, then the other hand, for a stack that is not empty, not this item,
 * not a block item and not already upgraded, and hands it to the matching UpgradeManager routine.
 * If nothing qualifies, it either cancels the player's active PlayerUpgradeManager upgrade or
 * opens the SabrePlayerUpgradeScreenHandler screen. method_7884 gives a clicked block a random
 * BlockPropertyManager property or copies it into a nearby empty spot, and method_7873 applies one
 * to three random effects from applyRandomMeleeEffect.
 */
package talnozo.item;

import talnozo.BlockPropertyManager;
import talnozo.PlayerUpgradeManager;
import talnozo.SabrePlayerUpgradeScreenHandler;
import talnozo.UpgradeManager;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

public class CreativemodeSabreItem extends class_1792 {

    /**
     * Used only in the constructor, where both values go to settings.method_66333 together with
     * class_9886.field_52590.
     */
    private static final float EXTRA_DAMAGE = 11.0f;
    private static final float ATTACK_SPEED = -2.0f;

    /**
     * Unseeded and shared. It picks the block property, the hit effect count, each effect, the
     * armor slot and the teleport offsets, so results vary from run to run.
     */
    private static final Random RANDOM = new Random();

    public CreativemodeSabreItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns false for every stack without looking at it.
        return false;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Everything below, including upgrades, messages and the cooldown call, runs only when
        // world.field_9236 is false.
        if (world.field_9236) return class_1269.field_5812;

        class_1799 sabreStack = user.method_5998(hand);

        // When used from field_5808, the index from method_67532() lets the loop skip the sabre's
        // own entry. Otherwise -1 matches no index from 0 to 8, so no entry is skipped.
        int sabreSlot = hand == class_1268.field_5808 ? user.method_31548().method_67532() : -1;
        class_1799 targetStack = null;

        // The lowest eligible index wins. With eligible stacks at entries 2 and 5, only entry 2 is
        // upgraded on this use.
        for (int i = 0; i < 9; i++) {
            if (i == sabreSlot) continue;
            class_1799 candidate = user.method_31548().method_67533().get(i);
            if (candidate.method_7960() || candidate.method_31574(this)) continue;
            if (UpgradeManager.isBlockItem(candidate)) continue;
            // Excluding stacks that already carry an upgrade means each use upgrades a fresh item
            // and never stacks upgrades on one item.
            if (UpgradeManager.hasUpgrade(candidate)) continue;
            targetStack = candidate;
            break;
        }

        // The other hand is tried only when the sabre was used from field_5808. When it is used
        // from field_5810, only entries 0–8 are searched.
        if (targetStack == null && hand == class_1268.field_5808) {
            class_1799 offhand = user.method_5998(class_1268.field_5810);
            if (!offhand.method_7960() && !offhand.method_31574(this) && !UpgradeManager.isBlockItem(offhand) && !UpgradeManager.hasUpgrade(offhand)) {
                targetStack = offhand;
            }
        }

        if (targetStack == null) {
            // Only class_3222 users reach the cancel and console path. Any other user gets the red
            // message and field_5814, and no cooldown call is made.
            if (user instanceof class_3222 serverPlayer) {
                // The same use toggles: while an upgrade is active it cancels that upgrade instead
                // of opening the screen, so two upgrades are never started this way.
                if (PlayerUpgradeManager.getActiveUpgrade(serverPlayer) != null) {
                    PlayerUpgradeManager.cancelActiveUpgrade(serverPlayer);
                } else {
                    serverPlayer.method_17355(SabrePlayerUpgradeScreenHandler.createFactory());
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14891, class_3419.field_15248, 0.8f, 1.6f);
                }
                // The short value 10 is used for both the cancel and the open paths.
                user.method_7357().method_62835(sabreStack, 10);
                return class_1269.field_5812;
            }
            user.method_7353(class_2561.method_43470("No upgradeable items found.").method_27692(class_124.field_1061), true);
            return class_1269.field_5814;
        }

        // Categories are tested in a fixed order of shield, armor, weapon, then the generic item
        // upgrade. A stack that matches more than one test gets only the first matching upgrade.
        if (UpgradeManager.isShield(targetStack)) {
            UpgradeManager.ShieldUpgrade upgrade = UpgradeManager.applyShieldUpgrade(targetStack);
            // The shield, weapon and item routines return an object whose displayName and color
            // style the message. The armor routine returns only a name, so its message uses
            // field_1076.
            user.method_7353(class_2561.method_43470("⛨ Shield Upgrade: " + upgrade.displayName + "!").method_27692(upgrade.color), true);
        } else if (UpgradeManager.isArmor(targetStack)) {
            String armorUpgrade = UpgradeManager.applyArmorUpgrade(targetStack, (class_3222) user);
            user.method_7353(class_2561.method_43470("🛡 Armor Upgrade: " + armorUpgrade + "!").method_27692(class_124.field_1076), true);
        } else if (UpgradeManager.isWeapon(targetStack)) {
            UpgradeManager.WeaponUpgrade upgrade = UpgradeManager.applyWeaponUpgrade(targetStack, (class_3222) user);
            user.method_7353(class_2561.method_43470("⚔ Weapon Upgrade: " + upgrade.displayName + "!").method_27692(upgrade.color), true);
        } else {
            UpgradeManager.ItemUpgrade upgrade = UpgradeManager.applyItemUpgrade(targetStack);
            user.method_7353(class_2561.method_43470("✦ Item Upgrade: " + upgrade.displayName + "!").method_27692(upgrade.color), true);
        }

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);

        // Reached only after an upgrade was applied, and uses 40, longer than the 10 of the
        // no-target path.
        user.method_7357().method_62835(sabreStack, 40);
        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();

        // Returns field_5811 with no player, so none of the checks below run.
        if (player == null) return class_1269.field_5811;

        // Proceeds only when method_5715() is true. Otherwise it returns field_5811 for either
        // value of field_9236, so both sides give the same result for a plain click.
        if (!player.method_5715()) return class_1269.field_5811;

        // Block changes, messages, sound and cooldown happen only when field_9236 is false.
        if (world.field_9236) return class_1269.field_5812;

        class_2680 state = world.method_8320(pos);
        // A state where method_26215 is true gets nothing: no property, no sound and no cooldown.
        if (state.method_26215()) return class_1269.field_5811;

        BlockPropertyManager.BlockProperty[] properties = BlockPropertyManager.BlockProperty.values();
        // A uniform pick over every enum constant, so DUPLICATION is chosen with chance 1 in
        // values().length. Adding constants lowers that chance.
        BlockPropertyManager.BlockProperty chosen = properties[RANDOM.nextInt(properties.length)];

        if (chosen == BlockPropertyManager.BlockProperty.DUPLICATION) {
            // These five neighbours are tried in this order, and the first one whose state passes
            // method_26215 gets the same state as the clicked block. At most one copy is made per
            // use.
            class_2338[] adjacentPositions = {
                pos.method_10084(), pos.method_10095(), pos.method_10072(), pos.method_10078(), pos.method_10067()
            };
            boolean placed = false;
            for (class_2338 adj : adjacentPositions) {
                if (world.method_8320(adj).method_26215()) {
                    world.method_8501(adj, state);
                    placed = true;
                    break;
                }
            }
            // With all five neighbours occupied it returns field_5814 before the sound and the
            // cooldown call.
            if (!placed) {
                player.method_7353(class_2561.method_43470("No space to duplicate block!").method_27692(class_124.field_1061), true);
                return class_1269.field_5814;
            }
            player.method_7353(class_2561.method_43470("✧ Block duplicated!").method_27692(class_124.field_1075), true);
        } else {
            // Stores the chosen property for this world and position. The two messages that follow
            // show the property's name, then its description indented by two spaces.
            BlockPropertyManager.setProperty(world, pos, chosen);
            player.method_7353(class_2561.method_43470("✧ Block Property: " + chosen.displayName + "!").method_27692(class_124.field_1076), true);
            player.method_7353(class_2561.method_43470("  " + chosen.description).method_27692(class_124.field_1080), true);
        }

        // Adding 0.5 to each coordinate centres the sound on the block. For example, pos (10, 64,
        // -3) plays at (10.5, 64.5, -2.5).
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3417.field_23116, class_3419.field_15245, 1.0f, 1.5f);

        // Reached only on success, using the stack from context.method_8041(), so the failure
        // returns above make no cooldown call.
        player.method_7357().method_62835(context.method_8041(), 30);
        return class_1269.field_5812;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Effects are applied only when the attacker's world has field_9236 false.
        if (attacker.method_37908().field_9236) return;

        if (attacker instanceof class_1657 player) {
            class_3218 serverWorld = (class_3218) attacker.method_37908();
            // nextInt(3) yields 0 to 2, so one, two or three effects are equally likely. Draws are
            // independent, so the same case can run twice, for example two poisonings in one hit.
            int effectCount = 1 + RANDOM.nextInt(3);
            for (int i = 0; i < effectCount; i++) {
                applyRandomMeleeEffect(serverWorld, player, target);
            }
        }
    }

    /**
     * Each case from 0 to 11 is chosen with chance 1 in 12, and every value has a case. Each case
     * sends the attacker a coloured message as well as affecting the target.
     */
    private void applyRandomMeleeEffect(class_3218 world, class_1657 attacker, class_1309 target) {
        int effect = RANDOM.nextInt(12);

        switch (effect) {
            case 0 -> {
                target.method_37222(new class_1293(class_1294.field_5899, 100, 1), attacker);
                attacker.method_7353(class_2561.method_43470("☠ Poisoned!").method_27692(class_124.field_1060), true);
            }
            case 1 -> {
                target.method_37222(new class_1293(class_1294.field_5920, 80, 1), attacker);
                attacker.method_7353(class_2561.method_43470("☠ Withered!").method_27692(class_124.field_1063), true);
            }
            case 2 -> {
                target.method_37222(new class_1293(class_1294.field_5919, 60, 0), attacker);
                attacker.method_7353(class_2561.method_43470("◉ Blinded!").method_27692(class_124.field_1064), true);
            }
            case 3 -> {
                target.method_37222(new class_1293(class_1294.field_5902, 40, 2), attacker);
                attacker.method_7353(class_2561.method_43470("↑ Levitated!").method_27692(class_124.field_1068), true);
            }
            case 4 -> {
                target.method_37222(new class_1293(class_1294.field_5909, 100, 2), attacker);
                attacker.method_7353(class_2561.method_43470("❄ Slowed!").method_27692(class_124.field_1078), true);
            }
            case 5 -> {
                // Unlike the other cases, this one calls method_5639 on the target instead of
                // adding a class_1293.
                target.method_5639(5.0f);
                attacker.method_7353(class_2561.method_43470("🔥 Ignited!").method_27692(class_124.field_1061), true);
            }
            case 6 -> {
                double dx = target.method_23317() - attacker.method_23317();
                double dz = target.method_23321() - attacker.method_23321();
                // The horizontal offset is normalised and scaled to 3 with a fixed 0.8 upward
                // part. For example, dx 3 and dz 4 give dist 5 and a velocity of (1.8, 0.8, 2.4).
                double dist = Math.sqrt(dx * dx + dz * dz);
                // At the same x and z, dist is 0 and no velocity is set, which avoids a division
                // by zero. The message is still sent.
                if (dist > 0) {
                    target.method_18800(dx / dist * 3.0, 0.8, dz / dist * 3.0);
                    target.field_6007 = true;
                }
                attacker.method_7353(class_2561.method_43470("💨 Mega Knockback!").method_27692(class_124.field_1075), true);
            }
            case 7 -> {
                class_1304[] armorSlots = {
                    class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
                };
                // Only one of the four slots is tried. If it is empty, the target gets field_5916
                // instead, so the effect never simply does nothing.
                class_1304 slot = armorSlots[RANDOM.nextInt(armorSlots.length)];
                class_1799 armor = target.method_6118(slot);
                if (!armor.method_7960()) {
                    // The stack was read into armor before the slot is set to field_8037, so the
                    // removed piece is still available for method_5775.
                    target.method_5673(slot, class_1799.field_8037);
                    target.method_5775(world, armor);
                    attacker.method_7353(class_2561.method_43470("🛡 Armor Destroyed!").method_27692(class_124.field_1054), true);
                } else {
                    target.method_37222(new class_1293(class_1294.field_5916, 100, 0), attacker);
                    attacker.method_7353(class_2561.method_43470("💫 Nauseated!").method_27692(class_124.field_1054), true);
                }
            }
            case 8 -> {
                // Only class_1657 targets can be disarmed. Any other target gets field_5911
                // instead.
                if (target instanceof class_1657 targetPlayer) {
                    class_1799 held = targetPlayer.method_6047();
                    if (!held.method_7960()) {
                        // method_7971 with the full method_7947 count splits the whole held stack
                        // off, and that split stack goes to method_5775. An empty hand gives no
                        // effect and no message.
                        targetPlayer.method_5775(world, held.method_7971(held.method_7947()));
                        attacker.method_7353(class_2561.method_43470("✋ Disarmed!").method_27692(class_124.field_1065), true);
                    }
                } else {
                    target.method_37222(new class_1293(class_1294.field_5911, 100, 2), attacker);
                    attacker.method_7353(class_2561.method_43470("⚔ Weakened!").method_27692(class_124.field_1054), true);
                }
            }
            case 9 -> {
                target.method_37222(new class_1293(class_1294.field_5916, 100, 0), attacker);
                target.method_37222(new class_1293(class_1294.field_5909, 60, 1), attacker);
                attacker.method_7353(class_2561.method_43470("💫 Confused!").method_27692(class_124.field_1076), true);
            }
            case 10 -> {
                // (nextDouble() - 0.5) * 20 gives an offset in [-10, 10) on x and on z, so a draw
                // of 0.75 moves the target 5 blocks. The y coordinate is kept.
                double tx = target.method_23317() + (RANDOM.nextDouble() - 0.5) * 20;
                double tz = target.method_23321() + (RANDOM.nextDouble() - 0.5) * 20;
                target.method_6082(tx, target.method_23318(), tz, true);
                attacker.method_7353(class_2561.method_43470("✦ Teleported!").method_27692(class_124.field_1076), true);
            }
            case 11 -> {
                // Combines two class_1293 effects at level 5 with method_32317(200), all applied
                // together.
                target.method_37222(new class_1293(class_1294.field_5909, 60, 5), attacker);
                target.method_37222(new class_1293(class_1294.field_5901, 60, 5), attacker);
                target.method_32317(200);
                attacker.method_7353(class_2561.method_43470("❄ Frozen!").method_27692(class_124.field_1075), true);
            }
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The lines are added in a fixed order, and empty-text lines act as spacers between
        // sections.
        textConsumer.accept(class_2561.method_43470("⚔ Mystical CreativeMode Sabre")
            .method_27695(class_124.field_1076, class_124.field_1067));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("Right-Click").method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(": Upgrade a hotbar item").method_27692(class_124.field_1080)));
        textConsumer.accept(class_2561.method_43470("  If none are available, opens the player augment console").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("  Using it again while one is active cancels that augment").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("Crouch + Right-Click Block").method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(": Enchant block").method_27692(class_124.field_1080)));
        textConsumer.accept(class_2561.method_43470("  Bouncy, slowing, burning, frostbite, shockwaves, glow fields and more").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("Melee Hit").method_27692(class_124.field_1061)
            .method_10852(class_2561.method_43470(": Random chaos effects").method_27692(class_124.field_1080)));
        textConsumer.accept(class_2561.method_43470("  Teleport, swap, explode, freeze, soul drain and more").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("✦ Only one player augment can be active at once").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("✦ Player augments stay active until canceled").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470("✦ Deals 15 damage per hit").method_27692(class_124.field_1065));
        textConsumer.accept(class_2561.method_43470("✦ Purple mystical energy without enchantment glint").method_27692(class_124.field_1064));

        // The last note is added only when type.method_8035() is true, after its own spacer line.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Cannot upgrade blocks or already-upgraded items")
                .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }
}
