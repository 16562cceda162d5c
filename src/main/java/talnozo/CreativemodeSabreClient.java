/*
 * Client setup that binds a screen to the upgrade handler type, registers a laser key with G as
 * the default, and hooks one end-of-tick handler and one HUD callback. Each tick, it spawns
 * orbiting particles while either hand holds the sabre and turns every queued key press into a
 * laser request. A request goes out only after local checks that mirror the server's. The HUD
 * reads LaserEyesState and PlayerUpgradeManager and draws an ability status label plus up to three
 * upgrade timers. The server still decides whether a shot fires.
 */
package talnozo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CreativemodeSabreClient implements ClientModInitializer {
	/**
	 * Set in onInitializeClient before the tick handler is registered, and read only inside that
	 * handler.
	 */
	private static class_304 HELMET_LASER_KEY;

	@Override
	public void onInitializeClient() {
		CreativemodeSabre.LOGGER.info("CreativeMode Sabre Client Initializer loaded.");

		class_3929.method_17542(CreativemodeSabre.SABRE_PLAYER_UPGRADE_SCREEN_HANDLER, SabrePlayerUpgradeScreen::new);

		HELMET_LASER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.creativemode-sabre-kl44qhaw.helmet_laser",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_G,
				"category.creativemode-sabre-kl44qhaw.controls"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Nothing runs until both client fields used below are non-null, so all later code can
			// read them without checks.
			if (client.field_1724 == null || client.field_1687 == null) {
				return;
			}

			class_1799 mainHand = client.field_1724.method_6047();
			class_1799 offHand = client.field_1724.method_6079();
			boolean holdingSabre = false;

			// The check guards against the static item field still being null, in which case no
			// particles spawn.
			if (CreativemodeSabre.CreativemodeSabre_ITEM != null) {
				holdingSabre = mainHand.method_31574(CreativemodeSabre.CreativemodeSabre_ITEM) ||
						offHand.method_31574(CreativemodeSabre.CreativemodeSabre_ITEM);
			}

			if (holdingSabre) {
				spawnSabreParticles(client);
			}

			// The loop calls method_1436 until it returns false, so every press queued during a
			// tick leads to one attempt.
			while (HELMET_LASER_KEY.method_1436()) {
				tryFireHelmetLaser(client);
			}
		});

		HudRenderCallback.EVENT.register(this::renderHud);
	}

	/**
	 * Checks the same conditions the server does: laser helmet, empty hands, no cooldown and no
	 * active burst. This avoids sending requests the server would drop. The payload itself is
	 * empty.
	 */
	private void tryFireHelmetLaser(class_310 client) {
		if (client.field_1724 == null) {
			return;
		}

		class_1799 helmet = client.field_1724.method_6118(class_1304.field_6169);
		if (UpgradeManager.getArmorUpgrade(helmet) != UpgradeManager.ArmorUpgradeType.HELMET_LASER_EYES) {
			return;
		}

		if (!client.field_1724.method_6047().method_7960() || !client.field_1724.method_6079().method_7960()) {
			return;
		}

		if (LaserEyesState.getCooldown(client.field_1724.method_5667()) > 0 ||
				LaserEyesState.isLaserBurstActive(client.field_1724.method_5667())) {
			return;
		}

		ClientPlayNetworking.send(new CreativemodeSabre.HelmetLaserPayload());
	}

	private void spawnSabreParticles(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		double px = client.field_1724.method_23317();
		double py = client.field_1724.method_23318() + 0.8;
		double pz = client.field_1724.method_23321();
		// The entity age in ticks drives every phase below, so the pattern moves smoothly from one
		// tick to the next.
		long time = client.field_1724.field_6012;

		// Three particles spaced roughly a third of a turn apart, orbiting the player
		for (int i = 0; i < 3; i++) {
			// For time 10 and i = 0, angle is 1.5 rad and radius is 0.4 + sin(1.0) × 0.1 ≈ 0.484.
			// The radius always stays between 0.3 and 0.5, and the height offset stays within
			// ±0.4.
			double angle = (time * 0.15 + i * 2.094) % (Math.PI * 2);
			double radius = 0.4 + Math.sin(time * 0.1 + i) * 0.1;

			double xOff = Math.cos(angle) * radius;
			double zOff = Math.sin(angle) * radius;
			double yOff = Math.sin(time * 0.08 + i * 1.5) * 0.4;

			client.field_1687.method_8466(
					class_2398.field_11249,
					false, false,
					px + xOff, py + yOff, pz + zOff,
					0.0, 0.02, 0.0
			);
		}

		// On every fifth tick of age, one more particle appears at a random offset. Its x and z
		// are each within ±0.4, and its height runs from 0.3 below to 0.7 above py, because
		// nextDouble lies in [0, 1).
		if (time % 5 == 0) {
			double xOff = (client.field_1724.method_59922().method_43058() - 0.5) * 0.8;
			double yOff = client.field_1724.method_59922().method_43058();
			double zOff = (client.field_1724.method_59922().method_43058() - 0.5) * 0.8;

			client.field_1687.method_8466(
					class_2398.field_11214,
					false, false,
					px + xOff, py + yOff - 0.3, pz + zOff,
					0.0, 0.1, 0.0
			);
		}
	}

	/**
	 * Draws nothing when there is no player or when the options flag checked here is set.
	 */
	private void renderHud(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1690.field_1842) {
			return;
		}

		class_1799 helmet = client.field_1724.method_6118(class_1304.field_6169);
		class_1799 leggings = client.field_1724.method_6118(class_1304.field_6172);
		boolean hasLaser = UpgradeManager.getArmorUpgrade(helmet) == UpgradeManager.ArmorUpgradeType.HELMET_LASER_EYES;
		boolean hasWarp = UpgradeManager.getArmorUpgrade(leggings) == UpgradeManager.ArmorUpgradeType.LEGGINGS_WARP_STEP;
		// Warp-step leggings share this label and read the same LaserEyesState cooldown and burst
		// as the laser helmet. An active burst takes priority over the cooldown text.
		if (hasLaser || hasWarp) {
			int cooldown = LaserEyesState.getCooldown(client.field_1724.method_5667());
			int width = context.method_51421();
			int height = context.method_51443();
			class_327 textRenderer = client.field_1772;
			class_2561 label;

			if (LaserEyesState.isLaserBurstActive(client.field_1724.method_5667())) {
				label = class_2561.method_43470("Ability Firing").method_27692(class_124.field_1061);
			} else if (cooldown > 0) {
				// Converts ticks to seconds at 20 ticks per second. A cooldown of 50 shows "2.5s".
				label = class_2561.method_43470("Ability " + String.format("%.1f", cooldown / 20.0F) + "s").method_27692(class_124.field_1065);
			} else {
				label = class_2561.method_43470("Ability Ready").method_27692(class_124.field_1060);
			}

			int textWidth = textRenderer.method_27525(label);
			// The label is centered on a point 92 px right of the screen's middle and 28 px above
			// the bottom. With width 480 and textWidth 60, x = 240 + 92 − 30 = 302.
			int x = width / 2 + 92 - textWidth / 2;
			int y = height - 28;

			// The backdrop adds 3 px on each side and 2 px above, and reaches 10 px below the
			// text's top.
			context.method_25294(x - 3, y - 2, x + textWidth + 3, y + 10, 0x90000000);
			context.method_51439(textRenderer, label, x, y, 0xFFFFFF, false);
		}

		// Rows sit 12 px apart at y 8, 20 and 32. An inactive upgrade leaves its row blank without
		// shifting the others.
		renderPlayerUpgradeHud(context, client, 8, 8, PlayerUpgradeManager.PlayerUpgradeType.KILL_AURA, "Aura");
		renderPlayerUpgradeHud(context, client, 8, 20, PlayerUpgradeManager.PlayerUpgradeType.LIFESTEAL, "Lifesteal");
		renderPlayerUpgradeHud(context, client, 8, 32, PlayerUpgradeManager.PlayerUpgradeType.SPEED_HAX, "Speed");
	}

	/**
	 * No row is drawn when there are no remaining ticks. The seconds are rounded half-up with
	 * %.0f, so 30 ticks (1.5 s) shows "2s" and 50 ticks shows "3s".
	 */
	private void renderPlayerUpgradeHud(class_332 context, class_310 client, int x, int y, PlayerUpgradeManager.PlayerUpgradeType type, String label) {
		int ticks = PlayerUpgradeManager.getRemainingTicks(client.field_1724, type);
		if (ticks <= 0) {
			return;
		}

		context.method_25294(x - 2, y - 1, x + 64, y + 9, 0x90000000);
		context.method_51439(
				client.field_1772,
				class_2561.method_43470(label + " " + String.format("%.0f", ticks / 20.0F) + "s").method_27692(type.color),
				x,
				y,
				0xFFFFFF,
				false
		);
	}
}
