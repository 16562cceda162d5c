/*
 * Gives a held item two right-click actions, each run only on the world where field_9236 is false.
 * A plain use draws one of nine ranged attacks at random in fireRandomAttack, while a crouching
 * use spawns one of four random mobs through spawnRandomPassiveMob. Both paths end by passing the
 * stack and a number to method_62835, playing a sound at the user and sending the user a coloured
 * message. The beam attacks share damageLineTargets and findClosestTarget, which measure each
 * candidate's distance along the look vector from the eye and how far it sits off that line.
 * method_67187 builds a tooltip that describes these actions.
 */
package talnozo.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10691;
import net.minecraft.class_10712;
import net.minecraft.class_10730;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1670;
import net.minecraft.class_1678;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5362;
import net.minecraft.class_8956;

public class ModificationMakerItem extends class_1792 {
    public ModificationMakerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The stack is read once before branching so that both paths hand the same stack to
        // method_62835 afterwards.
        class_1799 stack = user.method_5998(hand);
        // This is the crouch path, which the tooltip lists as Crouch + Right-Click and which leads
        // to spawnRandomPassiveMob.
        if (user.method_5715()) {
            // Returning here keeps the cast to class_3218 on the next call from running when
            // field_9236 is true. The same success value is returned on both sides.
            if (world.field_9236) {
                return class_1269.field_5812;
            }

            spawnRandomPassiveMob((class_3218) world, user);
            user.method_7357().method_62835(stack, 30);
            return class_1269.field_5812;
        }

        // Same guard as the crouch path: the attack code below casts the world, so it must only
        // run when field_9236 is false.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        fireRandomAttack((class_3218) world, user);
        user.method_7357().method_62835(stack, 20);
        return class_1269.field_5812;
    }

    /**
     * Three vectors are shared by every case: the eye position, the normalised look vector, and
     * spawnPos, which sits 1.2 along the look from the eye so projectiles start just in front of
     * the user.
     */
    private void fireRandomAttack(class_3218 world, class_1657 user) {
        class_243 eyePos = user.method_33571();
        class_243 look = user.method_5828(1.0F).method_1029();
        class_243 spawnPos = eyePos.method_1019(look.method_1021(1.2));
        // The draw uses a bound of 9, so cases 0 to 7 are explicit and every other value, such as
        // 8, falls to the default glowing-arrow volley.
        int attack = user.method_59922().method_43048(9);

        switch (attack) {
            case 0 -> {
                fireSonicBurst(world, user, eyePos, look);
            }
            case 1 -> {
                // The blast lands where the 18-block ray test hits. If nothing is hit, it lands 18
                // blocks along the look.
                class_243 targetPos = getTargetPos(user, eyePos, look, 18.0);
                world.method_8454(
                        user,
                        null,
                        new class_5362(),
                        targetPos.field_1352,
                        targetPos.field_1351,
                        targetPos.field_1350,
                        2.5F,
                        false,
                        class_1937.class_7867.field_40891,
                        class_2398.field_11236,
                        class_2398.field_11221,
                        class_3417.field_15152
                );
                // Like every case, the sound plays at the user's own position, not at the blast
                // point.
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15079, class_3419.field_15248, 1.0F, 0.9F);
                user.method_7353(class_2561.method_43470("Modification Maker launched a TNT blast!").method_27692(class_124.field_1061), true);
            }
            case 2 -> {
                // Twenty particle points are spaced 0.9 apart from spawnPos. The last one (i = 19)
                // sits 17.1 past spawnPos, or 18.3 from the eye, while the damage line below
                // reaches 28.
                for (int i = 0; i < 20; i++) {
                    class_243 step = spawnPos.method_1019(look.method_1021(i * 0.9));
                    world.method_65096(class_2398.field_11207, step.field_1352, step.field_1351, step.field_1350, 3, 0.08, 0.08, 0.08, 0.0);
                    world.method_65096(class_2398.field_29644, step.field_1352, step.field_1351, step.field_1350, 2, 0.03, 0.03, 0.03, 0.0);
                }
                // This call uses 8 damage with ignite set, so any entity hit also gets
                // method_5639(4.0F).
                damageLineTargets(world, user, eyePos, look, 28.0, 8.0F, true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14891, class_3419.field_15248, 0.9F, 1.6F);
                user.method_7353(class_2561.method_43470("Modification Maker fired a particle laser!").method_27692(class_124.field_1075), true);
            }
            case 3 -> {
                // Three arrows share one spawn point. The loop values -1, 0 and 1 shift the second
                // angle argument by -6, 0 and +6 to fan the volley.
                for (int i = -1; i <= 1; i++) {
                    class_1667 arrow = new class_1667(world, user, new class_1799(class_1802.field_8107), null);
                    arrow.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                    arrow.method_24919(user, user.method_36455(), user.method_36454() + i * 6.0F, 0.0F, 2.4F, 0.6F);
                    world.method_8649(arrow);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F, 1.0F);
                user.method_7353(class_2561.method_43470("Modification Maker loosed a spread of arrows!").method_27692(class_124.field_1054), true);
            }
            case 4 -> {
                // A second draw with bound 4 picks the potion contents. Values 0 to 2 map
                // explicitly and anything else takes the default.
                class_1799 potion = switch (user.method_59922().method_43048(4)) {
                    case 0 -> class_1844.method_57400(class_1802.field_8436, class_1847.field_8982);
                    case 1 -> class_1844.method_57400(class_1802.field_8436, class_1847.field_8996);
                    case 2 -> class_1844.method_57400(class_1802.field_8436, class_1847.field_8975);
                    default -> class_1844.method_57400(class_1802.field_8436, class_1847.field_9004);
                };

                class_10691 potionEntity = new class_10691(world, user, potion);
                potionEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                // The first angle argument is lowered by 8 from the user's value, and the power is
                // 1.0, below the arrows' 2.4.
                potionEntity.method_24919(user, user.method_36455() - 8.0F, user.method_36454(), 0.0F, 1.0F, 1.0F);
                world.method_8649(potionEntity);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14910, class_3419.field_15248, 1.0F, 0.9F);
                user.method_7353(class_2561.method_43470("Modification Maker tossed a wild splash potion!").method_27692(class_124.field_1064), true);
            }
            case 5 -> {
                // This case looks for a target within 24 blocks that is no more than 3 blocks off
                // the look line. Only when one is found does it fire the bullet, which is given
                // that entity.
                class_1309 target = findClosestTarget(world, user, eyePos, look, 24.0);
                if (target != null) {
                    class_1678 bullet = new class_1678(world, user, target, user.method_5735().method_10166());
                    bullet.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                    world.method_8649(bullet);
                    user.method_7353(class_2561.method_43470("Modification Maker launched a shulker bullet!").method_27692(class_124.field_1076), true);
                } else {
                    // With no target, it falls back to a weaker line hit: 20 range, 6 damage, no
                    // ignite. The sound after the branch plays either way.
                    damageLineTargets(world, user, eyePos, look, 20.0, 6.0F, false);
                    user.method_7353(class_2561.method_43470("Modification Maker released a seeking pulse!").method_27692(class_124.field_1076), true);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15000, class_3419.field_15248, 1.0F, 1.1F);
            }
            case 6 -> {
                // The look vector is given to the constructor, and then the velocity is set to 0.9
                // times the look vector.
                class_1670 fireball = new class_1670(world, user, look);
                fireball.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                fireball.method_18799(look.method_1021(0.9));
                world.method_8649(fireball);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14934, class_3419.field_15248, 1.0F, 1.0F);
                user.method_7353(class_2561.method_43470("Modification Maker hurled a dragon burst!").method_27692(class_124.field_1064), true);
            }
            case 7 -> {
                class_8956 charge = new class_8956(class_1299.field_47243, world);
                // The user is set as owner before the position and a speed of 1.3 times the look
                // vector.
                charge.method_7432(user);
                charge.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                charge.method_18799(look.method_1021(1.3));
                world.method_8649(charge);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_47195, class_3419.field_15248, 1.0F, 1.2F);
                user.method_7353(class_2561.method_43470("Modification Maker fired a gust charge!").method_27692(class_124.field_1075), true);
            }
            default -> {
                // Three arrows share spawnPos. The offsets (i - 1) * 12 give -12, 0 and +12 on the
                // second angle, with the first angle lowered by 2. Each arrow gets
                // method_5834(true) before it is added to the world.
                for (int i = 0; i < 3; i++) {
                    class_1667 arrow = new class_1667(world, user, new class_1799(class_1802.field_8236), null);
                    arrow.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                    arrow.method_24919(user, user.method_36455() - 2.0F, user.method_36454() + (i - 1) * 12.0F, 0.0F, 1.8F, 1.2F);
                    arrow.method_5834(true);
                    world.method_8649(arrow);
                }
                world.method_65096(class_2398.field_28479, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 12, 0.15, 0.15, 0.15, 0.02);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14917, class_3419.field_15248, 0.8F, 1.3F);
                user.method_7353(class_2561.method_43470("Modification Maker unleashed a glowing burst volley!").method_27692(class_124.field_1065), true);
            }
        }
    }

    private void fireSonicBurst(class_3218 world, class_1657 user, class_243 eyePos, class_243 look) {
        // Eighteen particles run from 1.2 to 21.6 blocks along the look. The damage line below
        // reaches further, to 26, and deals 10 with ignite.
        for (int i = 1; i <= 18; i++) {
            class_243 pos = eyePos.method_1019(look.method_1021(i * 1.2));
            world.method_65096(class_2398.field_38908, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
        damageLineTargets(world, user, eyePos, look, 26.0, 10.0F, true);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0F, 1.0F);
        user.method_7353(class_2561.method_43470("Modification Maker released a warden-like blast!").method_27692(class_124.field_1078), true);
    }

    /**
     * Hits every living entity other than the user whose inflated box contains the point on the
     * look ray nearest its mid-height, within range. Each such entity is damaged, pushed along the
     * look and set alight if ignite is true.
     */
    private void damageLineTargets(class_3218 world, class_1657 user, class_243 eyePos, class_243 look, double range, float damage, boolean ignite) {
        // The user's box is stretched by look * range and grown by 2 on every side, so one world
        // query covers the whole beam. The filter keeps only living entities other than the user.
        class_238 box = user.method_5829().method_18804(look.method_1021(range)).method_1014(2.0);
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                box,
                entity -> entity.method_5805() && entity != user
        );

        for (class_1309 target : targets) {
            // The vector runs from the eye to the target's mid-height (position plus half of
            // method_17682). Its projection on the unit look vector is the distance along the
            // beam. For example, a target 10 blocks ahead gives 10 and is kept when range is 28,
            // while anything behind the eye gives a negative value and is skipped.
            class_243 toTarget = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0).method_1020(eyePos);
            double projection = toTarget.method_1026(look);
            if (projection < 0.0 || projection > range) {
                continue;
            }

            // Hit only targets whose slightly inflated box contains the nearest point on the look ray
            class_243 closest = eyePos.method_1019(look.method_1021(projection));
            if (target.method_5829().method_1014(0.6).method_1006(closest)) {
                target.method_64397(world, user.method_48923().method_48802(user), damage);
                // The push uses 1.2 times the horizontal look components and a fixed 0.25 for the
                // vertical part, so it does not depend on pitch.
                target.method_5762(look.field_1352 * 1.2, 0.25, look.field_1350 * 1.2);
                target.field_6007 = true;
                if (ignite) {
                    target.method_5639(4.0F);
                }
            }
        }
    }

    /**
     * Ray-tests up to range blocks. A result of any type other than field_1333 returns its
     * location. Otherwise it returns the point exactly range blocks along the look, for example
     * eye + 18 * look for the TNT case.
     */
    private class_243 getTargetPos(class_1657 user, class_243 eyePos, class_243 look, double range) {
        class_239 hit = user.method_5745(range, 0.0F, false);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            return hit.method_17784();
        }
        return eyePos.method_1019(look.method_1021(range));
    }

    private class_1309 findClosestTarget(class_3218 world, class_1657 user, class_243 eyePos, class_243 look, double range) {
        // The box grows by 3 here, against 2 in damageLineTargets, to match the 3-block off-axis
        // allowance checked below.
        class_238 box = user.method_5829().method_18804(look.method_1021(range)).method_1014(3.0);
        class_1309 best = null;
        // Starting at Double.MAX_VALUE lets the first qualifying entity win. If none qualify, null
        // is returned, and case 5 handles that with its pulse fallback.
        double bestDistance = Double.MAX_VALUE;

        for (class_1309 entity : world.method_8390(class_1309.class, box, living -> living.method_5805() && living != user)) {
            class_243 toTarget = entity.method_19538().method_1031(0.0, entity.method_17682() * 0.5, 0.0).method_1020(eyePos);
            double projection = toTarget.method_1026(look);
            if (projection < 0.0 || projection > range) {
                continue;
            }

            // Squared distance from the look ray; 9.0 allows up to 3 blocks off-axis
            double perpendicular = toTarget.method_1020(look.method_1021(projection)).method_1027();
            // The choice goes by the smallest distance along the beam, not by straight-line
            // distance. An entity at projection 5 and 2.9 blocks off-axis (8.41 squared) beats one
            // at projection 6 right on the line. On a tie the earlier one is kept because the test
            // is strict.
            if (perpendicular <= 9.0 && projection < bestDistance) {
                bestDistance = projection;
                best = entity;
            }
        }

        return best;
    }

    private void spawnRandomPassiveMob(class_3218 world, class_1657 user) {
        // The offset starts from method_19538, not the eye, and goes 2 along the look. Only its x
        // and z are used below.
        class_243 look = user.method_5828(1.0F).method_1029();
        class_243 spawnPos = user.method_19538().method_1019(look.method_1021(2.0));
        // A bound of 4 gives three explicit mobs, with every other value taking the default
        // class_1472.
        class_1309 mob = switch (user.method_59922().method_43048(4)) {
            case 0 -> new class_1428(class_1299.field_6132, world);
            case 1 -> new class_1452(class_1299.field_6093, world);
            case 2 -> new class_10730(class_1299.field_6085, world);
            default -> new class_1472(class_1299.field_6115, world);
        };
        // The height comes from the user rather than the look, so looking up or down does not lift
        // or sink the mob. A steep look shrinks the x and z offset, placing the mob close to the
        // user.
        mob.method_5808(spawnPos.field_1352, user.method_23318(), spawnPos.field_1350, user.method_36454(), 0.0F);
        if (mob instanceof class_1472 sheep) {
            // Only the default mob type reaches this line. It draws uniformly over every value of
            // class_1767.
            sheep.method_6631(class_1767.values()[user.method_59922().method_43048(class_1767.values().length)]);
        }
        world.method_8649(mob);
        // The particles sit 0.8 above the user's height at the mob's x and z.
        world.method_65096(class_2398.field_11211, spawnPos.field_1352, user.method_23318() + 0.8, spawnPos.field_1350, 12, 0.4, 0.4, 0.4, 0.02);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15219, class_3419.field_15248, 0.8F, 1.2F);
        user.method_7353(class_2561.method_43470("Modification Maker created a friendly farm mob!").method_27692(class_124.field_1060), true);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43470("+ Create").method_27695(class_124.field_1060, class_124.field_1067));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(
                class_2561.method_43470("Right-Click").method_27692(class_124.field_1075).method_10852(
                        class_2561.method_43470(": Fire a random ranged attack").method_27692(class_124.field_1080)
                )
        );
        textConsumer.accept(class_2561.method_43470("  Warden bursts, TNT blasts, arrows, potions and more").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(
                class_2561.method_43470("Crouch + Right-Click").method_27692(class_124.field_1075).method_10852(
                        class_2561.method_43470(": Spawn a passive farm mob").method_27692(class_124.field_1080)
                )
        );
        textConsumer.accept(class_2561.method_43470("  Chicken, pig, cow or sheep").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(
                class_2561.method_43470("Main Purpose").method_27692(class_124.field_1065).method_10852(
                        class_2561.method_43470(": Used to craft the CreativeMode Sabre").method_27692(class_124.field_1080)
                )
        );
    }
}
