// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> type;
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean showParticles;

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true);
	}

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.type = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.showParticles = showParticles;
	}

	public class_6880<class_1291> getEffectType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isAmbient() {
		return ambient;
	}

	public boolean shouldShowParticles() {
		return showParticles;
	}

	/** Counts one tick down; false once the effect has run out. */
	boolean update() {
		return --duration > 0;
	}

	@Override
	public String toString() {
		return type.comp_349().id() + " x" + (amplifier + 1) + ", " + duration + " ticks";
	}
}
