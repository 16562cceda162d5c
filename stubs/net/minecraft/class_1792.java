// Stand-in for Minecraft's Item (intermediary class_1792): the item behaviour the game calls, with plain defaults.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
	private final class_6880.class_6883<class_1792> registryEntry = new class_6880.class_6883<>(this);
	private final int maxCount;
	private final float attackDamage;

	public class_1792(class_1792.class_1793 settings) {
		this.maxCount = settings.maxCount;
		this.attackDamage = settings.attackDamage;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public class_6880.class_6883<class_1792> method_40131() {
		return registryEntry;
	}

	public int getMaxCount() {
		return maxCount;
	}

	/** The damage this item adds to its holder's attack. */
	public float getAttackDamage() {
		return attackDamage;
	}

	public boolean method_7886(class_1799 stack) {
		return !class_1890.method_57532(stack).isEmpty();
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1269 method_7884(class_1838 context) {
		return class_1269.field_5811;
	}

	public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
	}

	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
	}

	@Override
	public String toString() {
		return registryEntry.toString();
	}

	public static class class_1793 {
		private int maxCount = 64;
		private float attackDamage;
		private class_5321<class_1792> registryKey;

		public class_1793 method_63686(class_5321<class_1792> key) {
			// The key is never read, so an item builds without one here, whereas the game's Item
			// constructor fails when no id is set.
			this.registryKey = key;
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/**
		 * Attack speed is ignored and no durability is set here, unlike the game.
		 */
		public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
			this.attackDamage = material.attackDamageBonus() + attackDamage;
			return method_7889(1);
		}
	}

	public interface class_9635 {
		class_9635 DEFAULT = new class_9635() {
		};
	}
}
