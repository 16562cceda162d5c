// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, status effects, equipment and attributes.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives every living entity each attribute of class_5134.ALL at its default value. The game uses
 * per-type defaults instead, such as a cow's 10 max health.
 */
public class class_1309 extends class_1297 {
	public int field_6235;
	public int field_6008;
	private float health;
	private float lastDamage;
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();

	public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5134.ALL.forEach(attribute -> attributes.put(attribute, new class_1324(attribute)));
		health = method_6063();
	}

	/** Ages the entity and counts down its hurt time, invulnerability and effects. */
	@Override
	public void tick() {
		super.tick();
		if (field_6235 > 0) {
			field_6235--;
		}
		if (field_6008 > 0) {
			field_6008--;
		}
		// Effects only count down here. Poison, regeneration and the rest do nothing each tick,
		// unlike in the game.
		effects.values().removeIf(effect -> !effect.update());
	}

	@Override
	public boolean method_5805() {
		return health > 0.0F;
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}

	public class_1799 method_6047() {
		return method_6118(class_1304.field_6173);
	}

	public class_1799 method_6079() {
		return method_6118(class_1304.field_6171);
	}

	public class_1799 method_5998(class_1268 hand) {
		return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
	}

	/** Keeps the stronger of an old and a new effect of one kind: higher amplifier, else longer duration. */
	public boolean method_37222(class_1293 effect, class_1297 source) {
		class_1293 old = effects.get(effect.getEffectType());
		if (old == null || effect.getAmplifier() > old.getAmplifier()
				|| effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()) {
			effects.put(effect.getEffectType(), effect);
			return true;
		}
		return false;
	}

	public class_1293 getStatusEffect(class_6880<class_1291> effect) {
		return effects.get(effect);
	}

	public java.util.List<class_1293> getStatusEffects() {
		return new ArrayList<>(effects.values());
	}

	public void method_6025(float amount) {
		if (method_5805()) {
			setHealth(health + amount);
		}
	}

	public float method_6032() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(health, method_6063()));
	}

	public float method_6063() {
		return (float) method_45325(class_5134.MAX_HEALTH);
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		// No armor or resistance reduction and no death handling here. The game lowers damage by
		// these and runs its death logic at zero health.
		if (!method_5805() || amount <= 0.0F) {
			return false;
		}
		// Hurt cooldown: in its first half a hit deals only what exceeds the last one.
		if (field_6008 > 10) {
			if (amount <= lastDamage) {
				return false;
			}
			setHealth(health - (amount - lastDamage));
			lastDamage = amount;
			return true;
		}
		lastDamage = amount;
		setHealth(health - amount);
		field_6235 = 10;
		field_6008 = 20;
		return true;
	}

	/** Pushes away from (x, z), weakened by knockback resistance. */
	public void method_6005(double strength, double x, double z) {
		strength *= 1.0 - method_45325(class_5134.field_23718);
		if (strength <= 0.0) {
			return;
		}
		field_6007 = true;
		class_243 velocity = method_18798();
		class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
		method_18800(velocity.field_1352 / 2.0 - push.field_1352,
				method_24828() ? Math.min(0.4, velocity.field_1351 / 2.0 + strength) : velocity.field_1351,
				velocity.field_1350 / 2.0 - push.field_1350);
	}

	public boolean method_6082(double x, double y, double z, boolean particleEffects) {
		// Always moves the entity and succeeds, while the game's version looks for ground below
		// and can fail.
		method_24203(x, y, z);
		return true;
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return attributes.get(attribute);
	}

	public double method_45325(class_6880<class_1320> attribute) {
		return attributes.get(attribute).getValue();
	}
}
