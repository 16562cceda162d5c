/*
 * Confirms that building a TestGame loads the mod: both items and the console screen handler are
 * in the registries under the mod's ids, the creative tab lists the two items in order, both
 * payload receivers are registered, and the tick mixin counts laser state down.
 */
package talnozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class LoaderTest {
	@Test
	void loadingRegistersItemsTabAndReceiversAndAppliesTheMixins() {
		TestGame game = new TestGame();

		assertSame(CreativemodeSabre.CreativemodeSabre_ITEM, class_7923.field_41178.get(CreativemodeSabre.ITEM_ID));
		assertSame(CreativemodeSabre.MODIFICATION_MAKER_ITEM, class_7923.field_41178.get(CreativemodeSabre.MODIFICATION_MAKER_ID));
		// Both items stack only to 1.
		assertEquals(1, CreativemodeSabre.CreativemodeSabre_ITEM.getMaxCount());
		assertEquals(1, CreativemodeSabre.MODIFICATION_MAKER_ITEM.getMaxCount());
		assertSame(CreativemodeSabre.SABRE_PLAYER_UPGRADE_SCREEN_HANDLER,
				class_7923.field_41187.get(class_2960.method_60655(CreativemodeSabre.MOD_ID, "sabre_player_upgrades")));
		assertEquals(List.of(CreativemodeSabre.CreativemodeSabre_ITEM, CreativemodeSabre.MODIFICATION_MAKER_ITEM),
				class_7706.getEntries(class_7706.field_40202).stream().map(class_1799::method_7909).toList());
		assertNotNull(ServerPlayNetworking.getReceiver(CreativemodeSabre.HelmetLaserPayload.ID.id()));
		assertNotNull(ServerPlayNetworking.getReceiver(CreativemodeSabre.PlayerUpgradePayload.ID.id()));

		// LivingEntityTickMixin runs at the end of each living entity's tick and counts the laser state down.
		LaserEyesState.setCooldown(game.player.method_5667(), 5);
		game.tick(2);
		// Two ticks take the cooldown from 5 to 3, one per tick.
		assertEquals(3, LaserEyesState.getCooldown(game.player.method_5667()));
	}
}
