/*
 * Server-side and common mod setup: registers two single items and the upgrade screen handler
 * type, adds both items to one creative tab, and registers two client-to-server payload types
 * along with their receivers. The laser receiver checks the player's helmet upgrade, empty hands
 * and LaserEyesState again, then records a target point, starts a 12-tick burst and a 50-tick
 * cooldown, and plays a sound. The upgrade receiver accepts a request only while the upgrade
 * screen is open. It parses the upgrade name, clamps the speed and asks PlayerUpgradeManager
 * whether the upgrade may start before activating it.
 */
package talnozo;

import talnozo.item.CreativemodeSabreItem;
import talnozo.item.ModificationMakerItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_7699;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreativemodeSabre implements ModInitializer {
	public static final String MOD_ID = "creativemode-sabre-kl44qhaw";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final class_2960 ITEM_ID = class_2960.method_60655(MOD_ID, "talnozo");
	public static final class_5321<class_1792> ITEM_KEY = class_5321.method_29179(class_7924.field_41197, ITEM_ID);
	public static class_1792 CreativemodeSabre_ITEM;

	public static final class_2960 MODIFICATION_MAKER_ID = class_2960.method_60655(MOD_ID, "modification_maker");
	public static final class_5321<class_1792> MODIFICATION_MAKER_KEY = class_5321.method_29179(class_7924.field_41197, MODIFICATION_MAKER_ID);
	public static class_1792 MODIFICATION_MAKER_ITEM;

	/**
	 * This handler type is registered in a static initializer, so registration happens when this
	 * class loads. The client initializer reads the field to bind its screen factory.
	 */
	public static final class_3917<SabrePlayerUpgradeScreenHandler> SABRE_PLAYER_UPGRADE_SCREEN_HANDLER =
			class_2378.method_10230(class_7923.field_41187,
					class_2960.method_60655(MOD_ID, "sabre_player_upgrades"),
					new class_3917<>(SabrePlayerUpgradeScreenHandler::new, class_7699.method_45397()));

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing CreativeMode Sabre Mod!");

		CreativemodeSabre_ITEM = registerItem(
				ITEM_KEY,
				CreativemodeSabreItem::new,
				new class_1792.class_1793().method_63686(ITEM_KEY).method_7889(1)
		);

		MODIFICATION_MAKER_ITEM = registerItem(
				MODIFICATION_MAKER_KEY,
				ModificationMakerItem::new,
				new class_1792.class_1793().method_63686(MODIFICATION_MAKER_KEY).method_7889(1)
		);

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45420(new class_1799(CreativemodeSabre_ITEM));
			entries.method_45420(new class_1799(MODIFICATION_MAKER_ITEM));
		});

		PayloadTypeRegistry.playC2S().register(HelmetLaserPayload.ID, HelmetLaserPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(PlayerUpgradePayload.ID, PlayerUpgradePayload.CODEC);

		// The payload carries no data, so the server decides everything from the player's own
		// state. The body is queued with execute and reads and changes player and LaserEyesState
		// data inside that task.
		ServerPlayNetworking.registerGlobalReceiver(HelmetLaserPayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				if (context.player() == null) {
					return;
				}

				// The helmet must carry the laser-eyes upgrade. Any other upgrade, or none, drops
				// the request with no reply.
				class_1799 helmet = context.player().method_6118(class_1304.field_6169);
				if (UpgradeManager.getArmorUpgrade(helmet) != UpgradeManager.ArmorUpgradeType.HELMET_LASER_EYES) {
					return;
				}

				// Both hands must be empty, as in the client's pre-check. A request sent while
				// holding anything is ignored.
				if (!context.player().method_6047().method_7960() || !context.player().method_6079().method_7960()) {
					return;
				}
				// This rejects a new shot while the cooldown counts down or a burst is still
				// running. A quick second key press therefore cannot restart the burst or reset
				// the cooldown.
				if (LaserEyesState.getCooldown(context.player().method_5667()) > 0 ||
						LaserEyesState.isLaserBurstActive(context.player().method_5667())) {
					return;
				}

				// The look vector is normalized so the target lands exactly 28 blocks out. For an
				// eye position of (0, 65, 0) looking along +x, eyePos is (0, 65.18, 0) and target
				// is (28, 65.18, 0).
				class_243 look = context.player().method_5828(1.0F).method_1029();
				class_243 eyePos = context.player().method_33571().method_1031(0.0D, 0.18D, 0.0D);
				class_243 target = eyePos.method_1019(look.method_1021(28.0D));

				LaserEyesState.setTarget(context.player().method_5667(), target);
				// The burst and the cooldown start together, so the 50-tick cooldown covers the 12
				// burst ticks and a new shot is possible 50 ticks after this one, not 62.
				LaserEyesState.startLaserBurst(context.player().method_5667(), 12);
				LaserEyesState.setCooldown(context.player().method_5667(), 50);

				context.player().method_37908().method_43128(
						null,
						context.player().method_23317(),
						context.player().method_23318(),
						context.player().method_23321(),
						class_3417.field_14891,
						class_3419.field_15248,
						0.45F,
						1.4F
				);
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(PlayerUpgradePayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				if (context.player() == null) {
					return;
				}

				// Requests are honored only while the player's open container handler is the
				// upgrade screen handler. This ties activation to the menu being open.
				if (!(context.player().field_7512 instanceof SabrePlayerUpgradeScreenHandler)) {
					return;
				}

				PlayerUpgradeManager.PlayerUpgradeType type;
				try {
					// valueOf needs the exact, case-sensitive constant name. Any unknown string
					// ends the request silently.
					type = PlayerUpgradeManager.PlayerUpgradeType.valueOf(payload.upgradeId());
				} catch (IllegalArgumentException exception) {
					return;
				}

				// Clamps the requested speed to 0.1–10.0. For example, 25 becomes 10.0 and 0
				// becomes 0.1. NaN, which no clamp catches, becomes 1.0.
				float value = Math.max(0.1F, Math.min(10.0F, Float.isNaN(payload.speedValue()) ? 1.0F : payload.speedValue()));
				// A blocked request gets PlayerUpgradeManager's explanation in red, sent with the
				// second argument true as the success message below is.
				if (!PlayerUpgradeManager.canActivateUpgrade(context.player(), type)) {
					context.player().method_7353(class_2561.method_43470(PlayerUpgradeManager.getActiveUpgradeBlockMessage(context.player(), type)).method_27692(class_124.field_1061), true);
					return;
				}

				// The clamped value is passed for every upgrade type, but only SPEED_HAX shows it
				// in the reply. For example, a value of 2.5 prints "2.5x".
				PlayerUpgradeManager.activateUpgrade(context.player(), type, 0, value);
				context.player().method_7353(
						class_2561.method_43470(type == PlayerUpgradeManager.PlayerUpgradeType.SPEED_HAX
								? type.displayName + " set to " + String.format("%.1fx", value) + "."
								: type.displayName + " online.").method_27692(type.color),
						true
				);
			});
		});

		LOGGER.info("CreativeMode Sabre Mod initialized successfully!");
	}

	/**
	 * Sets the key on the settings before the factory runs, so the item is built from settings
	 * that already carry it. Then it registers the item under that key and returns it typed as T,
	 * which lets callers keep the concrete subclass.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		T item = factory.apply(settings.method_63686(key));
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}

	/**
	 * A field-less request whose codec is built around one fixed instance, so the packet's arrival
	 * is the whole message.
	 */
	public record HelmetLaserPayload() implements class_8710 {
		public static final class_8710.class_9154<HelmetLaserPayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "helmet_laser"));
		public static final class_9139<class_9129, HelmetLaserPayload> CODEC =
				class_9139.method_56431(new HelmetLaserPayload());

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * The codec encodes upgradeId as a string and then speedValue as a float, and rebuilds the
	 * record with its canonical constructor. Sender and receiver both use this one definition, so
	 * the field order stays in step.
	 */
	public record PlayerUpgradePayload(String upgradeId, float speedValue) implements class_8710 {
		public static final class_8710.class_9154<PlayerUpgradePayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "player_upgrade"));
		public static final class_9139<class_9129, PlayerUpgradePayload> CODEC =
				class_9139.method_56435(
						class_9135.field_48554,
						PlayerUpgradePayload::upgradeId,
						class_9135.field_48552,
						PlayerUpgradePayload::speedValue,
						PlayerUpgradePayload::new
				);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}
}
