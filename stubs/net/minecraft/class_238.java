// Stand-in for Minecraft's Box (intermediary class_238): an axis-aligned box.
package net.minecraft;

import java.util.Optional;

public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public class_238 {
		double lowX = Math.min(minX, maxX), lowY = Math.min(minY, maxY), lowZ = Math.min(minZ, maxZ);
		maxX = Math.max(minX, maxX);
		maxY = Math.max(minY, maxY);
		maxZ = Math.max(minZ, maxZ);
		minX = lowX;
		minY = lowY;
		minZ = lowZ;
	}

	public class_238(class_2338 pos) {
		this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
	}

	public class_238 method_1014(double value) {
		return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
	}

	public class_238 method_18804(class_243 scale) {
		double x = scale.field_1352, y = scale.field_1351, z = scale.field_1350;
		return new class_238(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
				maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
	}

	public boolean method_1006(class_243 pos) {
		return pos.field_1352 >= minX && pos.field_1352 < maxX && pos.field_1351 >= minY && pos.field_1351 < maxY
				&& pos.field_1350 >= minZ && pos.field_1350 < maxZ;
	}

	public boolean intersects(class_238 box) {
		return minX < box.maxX && maxX > box.minX && minY < box.maxY && maxY > box.minY && minZ < box.maxZ && maxZ > box.minZ;
	}

	public class_243 method_1005() {
		return new class_243((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
	}

	/** The first point where the segment from min to max enters the box. */
	public Optional<class_243> method_992(class_243 min, class_243 max) {
		double[] range = {0.0, 1.0};
		if (clip(min.field_1352, max.field_1352 - min.field_1352, minX, maxX, range)
				&& clip(min.field_1351, max.field_1351 - min.field_1351, minY, maxY, range)
				&& clip(min.field_1350, max.field_1350 - min.field_1350, minZ, maxZ, range)) {
			// A segment that starts inside the box returns its start point here; the game's box
			// raycast returns empty then.
			return Optional.of(min.method_35590(max, range[0]));
		}
		return Optional.empty();
	}

	private static boolean clip(double start, double delta, double low, double high, double[] range) {
		if (Math.abs(delta) < 1.0E-9) {
			return start >= low && start <= high;
		}
		double a = (low - start) / delta, b = (high - start) / delta;
		range[0] = Math.max(range[0], Math.min(a, b));
		range[1] = Math.min(range[1], Math.max(a, b));
		return range[0] <= range[1];
	}
}
