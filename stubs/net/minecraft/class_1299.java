// Stand-in for Minecraft's EntityType (intermediary class_1299): an entity kind's id and size.
package net.minecraft;

/**
 * Gives every type an eye height of 0.85 times its height, so players get 1.8 × 0.85 = 1.53. The
 * game sets some types apart, such as the player at 1.62.
 */
public final class class_1299<T extends class_1297> {
	public static final class_1299<class_10730> field_6085 = new class_1299<>("cow", 0.9F, 1.4F);
	public static final class_1299<class_1452> field_6093 = new class_1299<>("pig", 0.9F, 0.9F);
	public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", 0.0F, 0.0F);
	public static final class_1299<class_1472> field_6115 = new class_1299<>("sheep", 0.9F, 1.3F);
	public static final class_1299<class_1428> field_6132 = new class_1299<>("chicken", 0.4F, 0.7F);
	public static final class_1299<class_8956> field_47243 = new class_1299<>("wind_charge", 0.3125F, 0.3125F);
	public static final class_1299<class_1657> PLAYER = new class_1299<>("player", 0.6F, 1.8F);
	public static final class_1299<class_1542> ITEM = new class_1299<>("item", 0.25F, 0.25F);
	public static final class_1299<class_1667> ARROW = new class_1299<>("arrow", 0.5F, 0.5F);
	public static final class_1299<class_10691> SPLASH_POTION = new class_1299<>("splash_potion", 0.25F, 0.25F);
	public static final class_1299<class_1678> SHULKER_BULLET = new class_1299<>("shulker_bullet", 0.3125F, 0.3125F);
	public static final class_1299<class_1670> DRAGON_FIREBALL = new class_1299<>("dragon_fireball", 1.0F, 1.0F);
	private final String id;
	private final class_4048 dimensions;

	private class_1299(String id, float width, float height) {
		this.id = id;
		this.dimensions = new class_4048(width, height, height * 0.85F);
	}

	public class_4048 getDimensions() {
		return dimensions;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
