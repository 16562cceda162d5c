// Stand-in for Minecraft's Random (intermediary class_5819), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
	int method_43048(int bound);

	double method_43058();

	static class_5819 method_43047() {
		return method_43049(new Random().nextLong());
	}

	static class_5819 method_43049(long seed) {
		// A given seed yields other numbers than the game's generators do.
		Random random = new Random(seed);
		return new class_5819() {
			@Override
			public int method_43048(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public double method_43058() {
				return random.nextDouble();
			}
		};
	}
}
