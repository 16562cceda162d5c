// Stand-in for Minecraft's ExplosionBehavior (intermediary class_5362): the default rules of an explosion.
package net.minecraft;

public class class_5362 {
}
