/*
 * Container behind the upgrade screen; it has no slots, and createFactory gives the title and
 * builds a handler for each sync id. The inventory argument is not stored.
 */
package talnozo;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;

public class SabrePlayerUpgradeScreenHandler extends class_1703 {
	public SabrePlayerUpgradeScreenHandler(int syncId, class_1661 inventory) {
		super(CreativemodeSabre.SABRE_PLAYER_UPGRADE_SCREEN_HANDLER, syncId);
	}

	/**
	 * Always allows use, with no distance or item check.
	 */
	@Override
	public boolean method_7597(class_1657 player) {
		return true;
	}

	/**
	 * Always returns the empty stack, since there are no slots to move items between.
	 */
	@Override
	public class_1799 method_7601(class_1657 player, int slot) {
		return class_1799.field_8037;
	}

	public static class_3908 createFactory() {
		return new class_3908() {
			@Override
			public class_2561 method_5476() {
				return class_2561.method_43470("Sabre Augment Console");
			}

			@Override
			public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
				return new SabrePlayerUpgradeScreenHandler(syncId, playerInventory);
			}
		};
	}
}
