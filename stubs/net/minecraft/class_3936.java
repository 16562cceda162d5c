// Stand-in for Minecraft's ScreenHandlerProvider (intermediary class_3936).
package net.minecraft;

public interface class_3936<T extends class_1703> {
}
