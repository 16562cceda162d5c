/*
 * Rolls random upgrades onto stacks and reads them back later. The is-predicates sort a stack into
 * a family. The matching apply method picks a constant from that family's enum with equal odds;
 * for armor the pool is first filtered by slot. It then writes the constant's name and a family
 * string into the compound under field_49628 and appends display lines through addLoreLines. The
 * two Wild Enchantment paths also roll a real enchantment through the player's world registry and
 * record it under two extra keys. The get methods map the stored name back to a constant, giving
 * null when it is missing or unknown.
 */
package talnozo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class UpgradeManager {

    /**
     * One unseeded generator is shared by every roll in this class, so outcomes differ between
     * runs and cannot be replayed.
     */
    private static final Random RANDOM = new Random();
    /**
     * Holds chosen.name(), never displayName, because the get methods rebuild the constant with
     * valueOf on exactly this string.
     */
    private static final String UPGRADE_KEY = "sabre_upgrade";
    /**
     * Holds "weapon", "item", "armor" or "shield"; only getArmorUpgrade and getShieldUpgrade check
     * it before mapping the name.
     */
    private static final String UPGRADE_TYPE_KEY = "sabre_upgrade_type";
    /**
     * Built from namespace "minecraft" and path "shields"; isShield accepts a stack in this tag as
     * well as the single item field_8255.
     */
    private static final class_6862<class_1792> SHIELDS_TAG = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("minecraft", "shields"));

    /**
     * Each of the 23 constants is picked with chance 1 in 23; only RANDOM_ENCHANTMENT triggers
     * extra work in applyWeaponUpgrade. Constant names are persisted, so renaming one makes
     * getWeaponUpgrade return null for stacks that hold the old name.
     */
    public enum WeaponUpgrade {
        TELEPORT_STRIKE("Teleport Strike", "Teleports enemies on hit", class_124.field_1076),
        POISON_STRIKE("Poison Strike", "Poisons enemies on hit", class_124.field_1060),
        FIRE_STRIKE("Fire Strike", "Sets enemies ablaze on hit", class_124.field_1061),
        WITHER_STRIKE("Wither Strike", "Withers enemies on hit", class_124.field_1063),
        WEAKNESS_STRIKE("Weakness Strike", "Weakens enemies on hit", class_124.field_1054),
        LIFESTEAL("Lifesteal", "Heals you when you hit enemies", class_124.field_1079),
        THUNDER_STRIKE("Thunder Strike", "Summons lightning on hit", class_124.field_1075),
        SLOWNESS_STRIKE("Slowness Strike", "Slows enemies on hit", class_124.field_1078),
        BLINDNESS_STRIKE("Blindness Strike", "Blinds enemies on hit", class_124.field_1064),
        LEVITATION_STRIKE("Levitation Strike", "Launches enemies skyward on hit", class_124.field_1068),
        SHADOW_STEP("Shadow Step", "Briefly makes you swifter after a hit", class_124.field_1064),
        VAMPIRIC_BURST("Vampiric Burst", "Sometimes restores extra health on hit", class_124.field_1061),
        RANDOM_ENCHANTMENT("Wild Enchantment", "Gives a real random enchantment", class_124.field_1060),
        FREEZE_STRIKE("Freeze Strike", "Freezes enemies in place on hit", class_124.field_1075),
        EXPLOSIVE_STRIKE("Explosive Strike", "Creates a small blast when you connect", class_124.field_1065),
        HUNGER_STRIKE("Hunger Strike", "Drains players and weakens mobs", class_124.field_1077),
        SWAP_STRIKE("Swap Strike", "Blink-swaps your position with the target", class_124.field_1076),
        VENOM_CLOUD("Venom Cloud", "Creates a poisonous cloud around enemies", class_124.field_1060),
        CRIPPLE_STRIKE("Cripple Strike", "Massively slows and fatigues the target", class_124.field_1080),
        STORM_LAUNCH("Storm Launch", "Thunderous hits blast foes upward", class_124.field_1054),
        SOUL_DRAIN("Soul Drain", "Steals life and adds absorption", class_124.field_1079),
        SILENCE_STRIKE("Silence Strike", "Disorients targets with darkness and nausea", class_124.field_1064),
        RICOCHET_EDGE("Ricochet Edge", "Throws enemies backward and bounces you forward", class_124.field_1075);

        public final String displayName;
        public final String description;
        /**
         * Colours only the heading line; the description line always uses field_1080.
         */
        public final class_124 color;

        WeaponUpgrade(String displayName, String description, class_124 color) {
            this.displayName = displayName;
            this.description = description;
            this.color = color;
        }
    }

    /**
     * Twenty constants, each picked with chance 1 in 20; applyItemUpgrade does no filtering by
     * stack kind, so any of them can land on any stack.
     */
    public enum ItemUpgrade {
        HEALING_AURA("Healing Aura", "Slowly heals you while held", class_124.field_1061),
        SPEED_BOOST("Speed Boost", "Gives speed while held", class_124.field_1075),
        RESISTANCE("Resistance", "Gives damage resistance while held", class_124.field_1065),
        NIGHT_VISION("Night Vision", "Gives night vision while held", class_124.field_1078),
        JUMP_BOOST("Jump Boost", "Gives jump boost while held", class_124.field_1060),
        LUCK("Luck", "Gives luck while held", class_124.field_1054),
        REGENERATION("Regeneration", "Gives regeneration while held", class_124.field_1076),
        FIRE_RESISTANCE("Fire Resistance", "Gives fire resistance while held", class_124.field_1065),
        HASTE_AURA("Haste Aura", "Gives haste while held", class_124.field_1054),
        WATER_BREATHING("Water Breathing", "Lets you breathe underwater while held", class_124.field_1075),
        SATURATION_AURA("Saturation Aura", "Keeps your hunger topped up while held", class_124.field_1065),
        STRENGTH_SURGE("Strength Surge", "Boosts melee strength while held", class_124.field_1061),
        SNEAKING_SHADOW("Sneaking Shadow", "Grants invisibility pulses while sneaking", class_124.field_1064),
        DOLPHIN_DASH("Dolphin Dash", "Supercharges swim speed while held", class_124.field_1075),
        SLOW_FALLING("Feather Drift", "Softens every fall while held", class_124.field_1068),
        HEROISM("Heroism", "Makes village victories feel blessed", class_124.field_1054),
        ABSORPTION_AURA("Absorption Aura", "Periodically grants golden hearts", class_124.field_1065),
        GLOWING_GAZE("Glowing Gaze", "Highlights nearby threats when held", class_124.field_1076),
        CONDUIT_SPARK("Conduit Spark", "Empowers underwater movement and breathing", class_124.field_1078),
        FIRE_TRAIL("Fire Trail", "Leaves you blazing-safe and battle ready", class_124.field_1061);

        public final String displayName;
        public final String description;
        public final class_124 color;

        ItemUpgrade(String displayName, String description, class_124 color) {
            this.displayName = displayName;
            this.description = description;
            this.color = color;
        }
    }

    /**
     * The first four constants are offered only to the matching armor slot, while
     * RETALIATION_CURSE and RANDOM_ENCHANTMENT are offered to every armor piece; the
     * RANDOM_ENCHANTMENT name also exists in WeaponUpgrade.
     */
    public enum ArmorUpgradeType {
        HELMET_LASER_EYES("Laser Eyes", "Empty-hand right click opens a laser aim interface", class_124.field_1061),
        CHESTPLATE_BOUNCE_BACK("Bounce Back", "Attackers are hurled away when they hit you", class_124.field_1075),
        LEGGINGS_WARP_STEP("Warp Step", "Crouch to teleport where you are looking", class_124.field_1076),
        BOOTS_FLIGHT("Skystrider", "Lets you glide and fly with great control", class_124.field_1065),
        RETALIATION_CURSE("Retaliation Curse", "Mobs that hit you may be withered or weakened", class_124.field_1064),
        RANDOM_ENCHANTMENT("Wild Enchantment", "Receives a random enchantment at any level", class_124.field_1060);

        public final String displayName;
        public final String description;
        public final class_124 color;

        ArmorUpgradeType(String displayName, String description, class_124 color) {
            this.displayName = displayName;
            this.description = description;
            this.color = color;
        }
    }

    /**
     * Four constants, so each comes up with chance 1 in 4.
     */
    public enum ShieldUpgrade {
        MIRROR_GUARD("Mirror Guard", "Reflects attackers with knockback while blocking", class_124.field_1075),
        PHASE_GUARD("Phase Guard", "Blocking grants brief resistance and speed", class_124.field_1076),
        THORN_BULWARK("Thorn Bulwark", "Blocking can hurt attackers", class_124.field_1061),
        STORM_WARD("Storm Ward", "Blocking may call lightning on your attacker", class_124.field_1054);

        public final String displayName;
        public final String description;
        public final class_124 color;

        ShieldUpgrade(String displayName, String description, class_124 color) {
            this.displayName = displayName;
            this.description = description;
            this.color = color;
        }
    }

    private UpgradeManager() {
    }

    /**
     * An empty stack returns false before any lookup; otherwise the test is done on the item's
     * holder against two tags, so any item in either tag counts.
     */
    public static boolean isWeapon(class_1799 stack) {
        if (stack.method_7960()) return false;
        return stack.method_7909().method_40131().method_40220(class_3489.field_42611)
            || stack.method_7909().method_40131().method_40220(class_3489.field_42612);
    }

    /**
     * Returns true exactly when one of the four slot predicates below would, except that an empty
     * stack is rejected first.
     */
    public static boolean isArmor(class_1799 stack) {
        if (stack.method_7960()) return false;
        return stack.method_31573(class_3489.field_48297)
            || stack.method_31573(class_3489.field_48296)
            || stack.method_31573(class_3489.field_48295)
            || stack.method_31573(class_3489.field_48294);
    }

    public static boolean isShield(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Matches either the one item field_8255 or any item carrying SHIELDS_TAG, so items in
        // that tag qualify as well.
        return stack.method_31574(class_1802.field_8255) || stack.method_31573(SHIELDS_TAG);
    }

    /**
     * Unlike isArmor, the four slot predicates skip the empty-stack check and test the tag
     * directly.
     */
    public static boolean isHelmet(class_1799 stack) {
        return stack.method_31573(class_3489.field_48297);
    }

    public static boolean isChestplate(class_1799 stack) {
        return stack.method_31573(class_3489.field_48296);
    }

    public static boolean isLeggings(class_1799 stack) {
        return stack.method_31573(class_3489.field_48295);
    }

    public static boolean isBoots(class_1799 stack) {
        return stack.method_31573(class_3489.field_48294);
    }

    public static boolean isBlockItem(class_1799 stack) {
        // Decided by the runtime class of the stack's item, not by a tag.
        return stack.method_7909() instanceof class_1747;
    }

    public static boolean hasUpgrade(class_1799 stack) {
        // A stack without the compound falls back to the default field_49302, so the read works on
        // untouched stacks.
        class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = customData.method_57461();
        // A missing key becomes "" through orElse, so a key stored with an empty string also
        // counts as no upgrade.
        return nbt.method_10558(UPGRADE_KEY).orElse("").length() > 0;
    }

    public static String getUpgradeName(class_1799 stack) {
        class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = customData.method_57461();
        // Returns "" rather than null when nothing is stored, which is what the get methods test
        // with isEmpty.
        return nbt.method_10558(UPGRADE_KEY).orElse("");
    }

    public static String getUpgradeType(class_1799 stack) {
        class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = customData.method_57461();
        // Returns "" when unset, so the equals checks in the armor and shield getters simply fail
        // for unmarked stacks.
        return nbt.method_10558(UPGRADE_TYPE_KEY).orElse("");
    }

    /**
     * Neither the stack kind nor an earlier upgrade is checked: both keys are overwritten, while
     * display lines are appended. A second call therefore leaves the earlier lines in place.
     */
    public static WeaponUpgrade applyWeaponUpgrade(class_1799 stack, class_3222 player) {
        WeaponUpgrade[] upgrades = WeaponUpgrade.values();
        WeaponUpgrade chosen = upgrades[RANDOM.nextInt(upgrades.length)];

        // Starting from the compound already on the stack keeps its other keys; the edit becomes
        // part of the stack through the method_57456 and method_57379 write below.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10582(UPGRADE_KEY, chosen.name());
        nbt.method_10582(UPGRADE_TYPE_KEY, "weapon");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // Each addLoreLines call puts a blank line before its own lines. A plain weapon upgrade
        // adds five lines: blank, heading, description, blank, credit.
        addLoreLines(
            stack,
            class_2561.method_43470("⚔ " + chosen.displayName).method_27692(chosen.color),
            class_2561.method_43470("  " + chosen.description).method_27692(class_124.field_1080)
        );

        // The enchantment roll runs after the upgrade keys are stored, so the compound it reads
        // and rewrites already contains them and keeps them.
        if (chosen == WeaponUpgrade.RANDOM_ENCHANTMENT) {
            String enchantmentText = applyRandomWeaponEnchantment(stack, player);
            addLoreLines(
                stack,
                class_2561.method_43470("  Applied enchantment: " + enchantmentText).method_27692(class_124.field_1060),
                class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
            );
        } else {
            addLoreLines(
                stack,
                class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
            );
        }

        return chosen;
    }

    /**
     * No player is needed, since no registry lookup happens; the single addLoreLines call adds
     * four lines: blank, heading, description, credit.
     */
    public static ItemUpgrade applyItemUpgrade(class_1799 stack) {
        ItemUpgrade[] upgrades = ItemUpgrade.values();
        ItemUpgrade chosen = upgrades[RANDOM.nextInt(upgrades.length)];

        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10582(UPGRADE_KEY, chosen.name());
        nbt.method_10582(UPGRADE_TYPE_KEY, "item");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        addLoreLines(
            stack,
            class_2561.method_43470("✦ " + chosen.displayName).method_27692(chosen.color),
            class_2561.method_43470("  " + chosen.description).method_27692(class_124.field_1080),
            class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
        );

        return chosen;
    }

    /**
     * Returns display text instead of a constant: either the displayName, or displayName plus the
     * enchantment text, such as "Wild Enchantment + Name 3". The slot checks do not test isArmor,
     * so a stack in no slot tag still gets the two generic options.
     */
    public static String applyArmorUpgrade(class_1799 stack, class_3222 player) {
        List<ArmorUpgradeType> possible = new ArrayList<>();
        possible.add(ArmorUpgradeType.RANDOM_ENCHANTMENT);
        possible.add(ArmorUpgradeType.RETALIATION_CURSE);

        // For a helmet the pool becomes RANDOM_ENCHANTMENT, RETALIATION_CURSE and
        // HELMET_LASER_EYES, so each has chance 1 in 3.
        if (isHelmet(stack)) possible.add(ArmorUpgradeType.HELMET_LASER_EYES);
        if (isChestplate(stack)) possible.add(ArmorUpgradeType.CHESTPLATE_BOUNCE_BACK);
        if (isLeggings(stack)) possible.add(ArmorUpgradeType.LEGGINGS_WARP_STEP);
        if (isBoots(stack)) possible.add(ArmorUpgradeType.BOOTS_FLIGHT);

        // The pool always holds at least the two generic entries, so nextInt always gets a
        // positive bound.
        ArmorUpgradeType chosen = possible.get(RANDOM.nextInt(possible.size()));

        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10582(UPGRADE_KEY, chosen.name());
        nbt.method_10582(UPGRADE_TYPE_KEY, "armor");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        addLoreLines(
            stack,
            class_2561.method_43470("🛡 " + chosen.displayName).method_27692(chosen.color),
            class_2561.method_43470("  " + chosen.description).method_27692(class_124.field_1080)
        );

        // The enchantment text goes into both the display lines and the return value. When no
        // enchantment fits, the text reads "No compatible enchantment" and the stack's
        // enchantments stay unchanged.
        if (chosen == ArmorUpgradeType.RANDOM_ENCHANTMENT) {
            String enchantmentText = applyRandomArmorEnchantment(stack, player);
            addLoreLines(
                stack,
                class_2561.method_43470("  Applied enchantment: " + enchantmentText).method_27692(class_124.field_1060),
                class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
            );
            return chosen.displayName + " + " + enchantmentText;
        }

        // This second call adds its own blank separator, so the credit line sits apart from the
        // description.
        addLoreLines(
            stack,
            class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
        );

        return chosen.displayName;
    }

    /**
     * No slot or kind filtering: any of the four constants can land on the stack, which is marked
     * "shield" so getShieldUpgrade accepts it.
     */
    public static ShieldUpgrade applyShieldUpgrade(class_1799 stack) {
        ShieldUpgrade[] upgrades = ShieldUpgrade.values();
        ShieldUpgrade chosen = upgrades[RANDOM.nextInt(upgrades.length)];

        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10582(UPGRADE_KEY, chosen.name());
        nbt.method_10582(UPGRADE_TYPE_KEY, "shield");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        addLoreLines(
            stack,
            class_2561.method_43470("⛨ " + chosen.displayName).method_27692(chosen.color),
            class_2561.method_43470("  " + chosen.description).method_27692(class_124.field_1080),
            class_2561.method_43470("  Upgraded by CreativeMode Sabre").method_27695(class_124.field_1064, class_124.field_1056)
        );

        return chosen;
    }

    /**
     * Lines are appended after whatever list the stack already carries, or after the default
     * field_49340 when it has none. Each method_57499 result is reassigned because that returned
     * list is what gets extended next and finally stored.
     */
    private static void addLoreLines(class_1799 stack, class_2561... lines) {
        class_9290 lore = stack.method_58695(class_9334.field_49632, class_9290.field_49340);
        // The leading empty text line separates this block from earlier lines, including blocks
        // from previous upgrades.
        lore = lore.method_57499(class_2561.method_43470(""));
        for (class_2561 line : lines) {
            lore = lore.method_57499(line);
        }
        stack.method_57379(class_9334.field_49632, lore);
    }

    /**
     * Starts from twelve candidate keys filtered by slot: a chestplate keeps 7, leggings 8, and a
     * helmet or boots 9. Rolled levels are capped at 10 before each enchantment's own maximum
     * applies.
     */
    private static String applyRandomArmorEnchantment(class_1799 stack, class_3222 player) {
        List<class_5321<class_1887>> options = new ArrayList<>();
        addIfCompatible(options, Enchantments.PROTECTION, stack);
        addIfCompatible(options, Enchantments.BLAST_PROTECTION, stack);
        addIfCompatible(options, Enchantments.FIRE_PROTECTION, stack);
        addIfCompatible(options, Enchantments.PROJECTILE_PROTECTION, stack);
        addIfCompatible(options, Enchantments.THORNS, stack);
        addIfCompatible(options, Enchantments.UNBREAKING, stack);
        addIfCompatible(options, Enchantments.MENDING, stack);
        addIfCompatible(options, Enchantments.FEATHER_FALLING, stack);
        addIfCompatible(options, Enchantments.RESPIRATION, stack);
        addIfCompatible(options, Enchantments.AQUA_AFFINITY, stack);
        addIfCompatible(options, Enchantments.DEPTH_STRIDER, stack);
        addIfCompatible(options, Enchantments.SWIFT_SNEAK, stack);
        return applyRandomEnchantmentData(stack, player, options, 10);
    }

    /**
     * For a stack that passes isWeapon and not isArmor, all nine keys pass the filter; rolled
     * levels are capped at 8 before the enchantment's own maximum.
     */
    private static String applyRandomWeaponEnchantment(class_1799 stack, class_3222 player) {
        List<class_5321<class_1887>> options = new ArrayList<>();
        addIfCompatible(options, Enchantments.SHARPNESS, stack);
        addIfCompatible(options, Enchantments.SMITE, stack);
        addIfCompatible(options, Enchantments.BANE_OF_ARTHROPODS, stack);
        addIfCompatible(options, Enchantments.FIRE_ASPECT, stack);
        addIfCompatible(options, Enchantments.KNOCKBACK, stack);
        addIfCompatible(options, Enchantments.LOOTING, stack);
        addIfCompatible(options, Enchantments.SWEEPING_EDGE, stack);
        addIfCompatible(options, Enchantments.UNBREAKING, stack);
        addIfCompatible(options, Enchantments.MENDING, stack);
        return applyRandomEnchantmentData(stack, player, options, 8);
    }

    /**
     * The order of calls only fixes list positions; the later pick is uniform, so order does not
     * change the odds.
     */
    private static void addIfCompatible(List<class_5321<class_1887>> options, class_5321<class_1887> key, class_1799 stack) {
        if (isCompatibleEnchantmentForStack(key, stack)) {
            options.add(key);
        }
    }

    /**
     * Picks one candidate uniformly and rolls a level from 1 to min(maxRollLevel, maxLevel). The
     * level never drops below what the stack has. The result is stored in the stack's enchantments
     * and echoed into the compound. Example with maxRollLevel 10 and maxLevel 4: nextInt(4) gives
     * 0 to 3, so targetLevel is 1 to 4; with currentLevel 3 and a roll of 2, finalLevel is max(3,
     * 2) = 3.
     */
    private static String applyRandomEnchantmentData(class_1799 stack, class_3222 player, List<class_5321<class_1887>> options, int maxRollLevel) {
        // An empty list means nothing fits the stack, so the method returns early with no change
        // to the enchantments or the bonus keys.
        if (options.isEmpty()) {
            return "No compatible enchantment";
        }

        class_5321<class_1887> key = options.get(RANDOM.nextInt(options.size()));
        // The key is resolved through the registry reached from player.method_51469(), so on this
        // path player must be non-null or the call throws NullPointerException.
        class_6880<class_1887> entry = player.method_51469().method_30349().method_30530(class_7924.field_41265).method_46747(key);
        int currentLevel = class_1890.method_8225(entry, stack);
        int maxLevel = entry.comp_349().method_8183();
        // The inner Math.max keeps the bound at least 1, since nextInt(0) would throw. With a
        // maxLevel of 0, targetLevel is 1 and finalLevel becomes max(currentLevel, 0).
        int targetLevel = 1 + RANDOM.nextInt(Math.max(1, Math.min(maxRollLevel, maxLevel)));
        // Never lowers an enchantment level the stack already has
        int finalLevel = Math.max(currentLevel, Math.min(targetLevel, maxLevel));

        // The builder is seeded with the stack's current enchantments, so the others survive and
        // only this entry is set to finalLevel before the set is stored under field_49633.
        class_9304.class_9305 builder = new class_9304.class_9305(class_1890.method_57532(stack));
        builder.method_57547(entry, finalLevel);
        stack.method_57379(class_9334.field_49633, builder.method_57549());

        // Reread here because applyWeaponUpgrade or applyArmorUpgrade already wrote the upgrade
        // keys; each roll overwrites both bonus keys, so only the latest bonus is recorded.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // The full namespace:path text of the key is stored, not only the path the compatibility
        // switch looks at.
        nbt.method_10582("sabre_bonus_enchant", key.method_29177().toString());
        nbt.method_10569("sabre_bonus_level", finalLevel);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // Display name text, a space and the level, for example "<name> 2"; the callers place it
        // in a display line and, for armor, in the return value.
        return entry.comp_349().comp_2686().getString() + " " + finalLevel;
    }

    /**
     * Decides by the key's path alone, ignoring the namespace. Armor is tested first, so a stack
     * in both families follows the armor rules; a stack in neither gets false for every key.
     */
    private static boolean isCompatibleEnchantmentForStack(class_5321<class_1887> key, class_1799 stack) {
        String path = key.method_29177().method_12832();

        if (isArmor(stack)) {
            return switch (path) {
                // These seven paths fit every armor piece; the cases below tie the rest to one
                // slot.
                case "protection", "blast_protection", "fire_protection", "projectile_protection", "thorns", "unbreaking", "mending" -> true;
                case "feather_falling", "depth_strider" -> isBoots(stack);
                case "respiration", "aqua_affinity" -> isHelmet(stack);
                case "swift_sneak" -> isLeggings(stack);
                default -> false;
            };
        }

        if (isWeapon(stack)) {
            return switch (path) {
                case "sharpness", "smite", "bane_of_arthropods", "fire_aspect", "knockback", "looting", "sweeping_edge", "unbreaking", "mending" -> true;
                default -> false;
            };
        }

        return false;
    }

    /**
     * No family check is made, so any stored name that is a WeaponUpgrade constant is returned.
     * Armor marked RANDOM_ENCHANTMENT thus also yields WeaponUpgrade.RANDOM_ENCHANTMENT here.
     */
    public static WeaponUpgrade getWeaponUpgrade(class_1799 stack) {
        String name = getUpgradeName(stack);
        if (name.isEmpty()) return null;
        try {
            return WeaponUpgrade.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Like getWeaponUpgrade, this skips the family check and relies on the stored name matching an
     * ItemUpgrade constant.
     */
    public static ItemUpgrade getItemUpgrade(class_1799 stack) {
        String name = getUpgradeName(stack);
        if (name.isEmpty()) return null;
        try {
            return ItemUpgrade.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ArmorUpgradeType getArmorUpgrade(class_1799 stack) {
        // The family check comes first, so a weapon holding RANDOM_ENCHANTMENT is not read as the
        // armor constant of the same name.
        if (!"armor".equals(getUpgradeType(stack))) return null;
        String name = getUpgradeName(stack);
        if (name.isEmpty()) return null;
        try {
            return ArmorUpgradeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ShieldUpgrade getShieldUpgrade(class_1799 stack) {
        // Only stacks marked "shield" by applyShieldUpgrade pass this check; a shield holding
        // another family's upgrade yields null.
        if (!"shield".equals(getUpgradeType(stack))) return null;
        String name = getUpgradeName(stack);
        if (name.isEmpty()) return null;
        try {
            return ShieldUpgrade.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Each key is built from a bare path with method_60656. The same paths appear as literals in
     * isCompatibleEnchantmentForStack, so changing one here means changing the switch too, or the
     * key will be filtered out.
     */
    public static final class Enchantments {
        public static final class_5321<class_1887> PROTECTION = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("protection"));
        public static final class_5321<class_1887> BLAST_PROTECTION = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("blast_protection"));
        public static final class_5321<class_1887> FIRE_PROTECTION = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("fire_protection"));
        public static final class_5321<class_1887> PROJECTILE_PROTECTION = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("projectile_protection"));
        public static final class_5321<class_1887> THORNS = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("thorns"));
        public static final class_5321<class_1887> UNBREAKING = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("unbreaking"));
        public static final class_5321<class_1887> MENDING = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("mending"));
        public static final class_5321<class_1887> FEATHER_FALLING = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("feather_falling"));
        public static final class_5321<class_1887> RESPIRATION = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("respiration"));
        public static final class_5321<class_1887> AQUA_AFFINITY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("aqua_affinity"));
        public static final class_5321<class_1887> DEPTH_STRIDER = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("depth_strider"));
        public static final class_5321<class_1887> SWIFT_SNEAK = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("swift_sneak"));
        public static final class_5321<class_1887> SHARPNESS = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("sharpness"));
        public static final class_5321<class_1887> SMITE = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("smite"));
        public static final class_5321<class_1887> BANE_OF_ARTHROPODS = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("bane_of_arthropods"));
        public static final class_5321<class_1887> FIRE_ASPECT = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("fire_aspect"));
        public static final class_5321<class_1887> KNOCKBACK = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("knockback"));
        public static final class_5321<class_1887> LOOTING = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("looting"));
        public static final class_5321<class_1887> SWEEPING_EDGE = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("sweeping_edge"));

        private Enchantments() {
        }
    }
}
