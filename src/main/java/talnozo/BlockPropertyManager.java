/*
 * Keeps an in-memory, thread-safe map from a world-plus-block-position string to one BlockProperty
 * tag. Each public method builds the same key with makeKey and then reads, writes or removes that
 * one entry, so a tag set through one world and position is found only through an equal world
 * identifier and the same three coordinates. The map is static and shared by every caller;
 * clearAll empties it for all worlds at once.
 */
package talnozo;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class BlockPropertyManager {
	/**
	 * Each constant pairs a display name with a description, and the enum keeps both only as
	 * public final fields.
	 */
	public enum BlockProperty {
		BOUNCY("Bouncy", "Entities bounce when walking on this block!"),
		SLOWING("Slowing", "Entities are slowed when walking on this block!"),
		BURNING("Burning", "Entities catch fire when walking on this block!"),
		FLING("Fling", "Entities are launched into the air!"),
		FRAGILE("Fragile", "This block breaks when stepped on!"),
		DAMAGE("Damage", "Entities take damage when walking on this block!"),
		ICE("Ice Slide", "Entities slide with speed on this block!"),
		DUPLICATION("Duplication", "This block duplicates itself nearby!"),
		HEALING("Healing", "Standing on this block gives regeneration!"),
		BLINDING("Blinding", "Enemies are struck with blindness here!"),
		STICKY("Sticky", "Movement is hard to control on this block!"),
		LAUNCH_FORWARD("Launch Forward", "Entities are blasted in the facing direction they move!"),
		LEVITATION_FIELD("Levitation Field", "Entities float upward on this block!"),
		LIGHTNING_FIELD("Lightning Field", "Storm energy may strike this block!"),
		SWAP_STEP("Swap Step", "Stepping here may blink you to a nearby spot!"),
		HUNGER_CURSE("Hunger Curse", "Players feel magically drained on this block!"),
		FROSTBITE("Frostbite", "Walkers are chilled, slowed and iced over!"),
		BOOST_PAD("Boost Pad", "Sprints and jumps become explosive here!"),
		POISON_MIST("Poison Mist", "A toxic haze sickens creatures above it!"),
		SHOCKWAVE("Shockwave", "Stepping here knocks nearby creatures away!"),
		GRAVITY_WELL("Gravity Well", "Nearby walkers get pulled to the center!"),
		GLOW_FIELD("Glow Field", "Creatures standing here light up brightly!"),
		WITHER_CURSE("Wither Curse", "Dark magic withers those who linger!"),
		HONEY_TRAP("Honey Trap", "Everything sticks harder than slime!"),
		WIND_STEP("Wind Step", "A gust carries walkers forward in bursts!"),
		SATURATION_FIELD("Saturation Field", "Players feel well fed while standing here!");

		public final String displayName;
		public final String description;

		BlockProperty(String displayName, String description) {
			this.displayName = displayName;
			this.description = description;
		}
	}

	/**
	 * A ConcurrentHashMap rejects null keys and values, so passing a null property to setProperty
	 * throws NullPointerException rather than storing a null.
	 */
	private static final Map<String, BlockProperty> BLOCK_PROPERTIES = new ConcurrentHashMap<>();

	private BlockPropertyManager() {
	}

	/**
	 * Joins the world's identifier string, a colon and the x, y and z coordinates separated by
	 * commas. For a world whose identifier prints as "ns:name" and a position (10, 64, -5), the
	 * key is "ns:name:10,64,-5". The same position in two worlds gives two different keys.
	 */
	private static String makeKey(class_1937 world, class_2338 pos) {
		return world.method_27983().method_29177().toString() + ":" +
				pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
	}

	/**
	 * Replaces any tag already stored for the position, since each key holds one property.
	 */
	public static void setProperty(class_1937 world, class_2338 pos, BlockProperty property) {
		BLOCK_PROPERTIES.put(makeKey(world, pos), property);
	}

	/**
	 * Returns an empty Optional when no tag has been set for the position, or after it has been
	 * removed or cleared.
	 */
	public static Optional<BlockProperty> getProperty(class_1937 world, class_2338 pos) {
		return Optional.ofNullable(BLOCK_PROPERTIES.get(makeKey(world, pos)));
	}

	/**
	 * Removing a position that has no entry does nothing.
	 */
	public static void removeProperty(class_1937 world, class_2338 pos) {
		BLOCK_PROPERTIES.remove(makeKey(world, pos));
	}

	public static boolean hasProperty(class_1937 world, class_2338 pos) {
		return BLOCK_PROPERTIES.containsKey(makeKey(world, pos));
	}

	public static void clearAll() {
		BLOCK_PROPERTIES.clear();
	}
}
