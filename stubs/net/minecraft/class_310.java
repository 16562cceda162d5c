// Stand-in for Minecraft's MinecraftClient (intermediary class_310): single-player client that holds the server's player and world.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static class_310 instance;
	public class_3222 field_1724;
	public class_1937 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;

	public static class_310 method_1551() {
		if (instance == null) {
			instance = new class_310();
		}
		return instance;
	}

	/** Harness: end of a client tick. */
	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	/** Harness: draws the HUD on a scaled window of this size and returns what was drawn. */
	public class_332 renderHud(int width, int height) {
		class_332 context = new class_332(width, height);
		class_9779 tickCounter = new class_9779() {};
		for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) {
			listener.onHudRender(context, tickCounter);
		}
		return context;
	}

	/** Harness: opens (or with null closes) a screen on a 427x240 scaled window. */
	public void setScreen(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(427, 240);
		}
	}
}
