// Stand-in for Minecraft's EntityDimensions (intermediary class_4048): width, height and eye height.
package net.minecraft;

public record class_4048(float width, float height, float eyeHeight) {
	public class_4048 method_18383(float ratio) {
		return new class_4048(width * ratio, height * ratio, eyeHeight * ratio);
	}

	public class_238 method_30231(double x, double y, double z) {
		return new class_238(x - width / 2.0, y, z - width / 2.0, x + width / 2.0, y + height, z + width / 2.0);
	}
}
