// Stand-in for Minecraft's ComponentType (intermediary class_9331): the key of one stack component.
package net.minecraft;

public record class_9331<T>(String id) {
}
