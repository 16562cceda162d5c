// Stand-in for Minecraft's SoundEvents (intermediary class_3417); names the doc could not settle keep their field name.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14600 = of("entity.arrow.shoot");
	public static final class_3414 field_14703 = of("block.beacon.activate");
	public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
	public static final class_3414 field_14879 = of("entity.enderman.teleport");
	public static final class_3414 field_14880 = of("field_14880");
	public static final class_3414 field_14891 = of("block.beacon.power_select");
	public static final class_3414 field_14910 = of("entity.splash_potion.throw");
	public static final class_3414 field_14917 = of("field_14917");
	public static final class_3414 field_14934 = of("entity.ender_dragon.shoot");
	public static final class_3414 field_15000 = of("entity.shulker.shoot");
	public static final class_3414 field_15079 = of("entity.tnt.primed");
	public static final class_3414 field_15119 = of("block.enchantment_table.use");
	public static final class_6880<class_3414> field_15152 = new class_6880.class_6883<>(of("entity.generic.explode"));
	public static final class_3414 field_15219 = of("field_15219");
	public static final class_3414 field_19149 = of("field_19149");
	public static final class_3414 field_19344 = of("block.beacon.deactivate");
	public static final class_3414 field_23116 = of("block.respawn_anchor.charge");
	public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
	public static final class_3414 field_47195 = of("entity.wind_charge.throw");
	public static final class_3414 field_49924 = of("item.mace.smash_ground");

	private class_3417() {
	}

	private static class_3414 of(String id) {
		// Plain records that no sound registry holds, unlike the game's registered sounds.
		return new class_3414("minecraft:" + id);
	}
}
