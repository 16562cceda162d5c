// Stand-in for Minecraft's DamageSource (intermediary class_1282): the kind of damage and who caused it.
package net.minecraft;

public record class_1282(String name, class_1297 attacker) {
}
