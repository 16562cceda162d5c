// Stand-in for Minecraft's RaycastContext (intermediary class_3959): a segment to cast through the world's blocks.
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
	public enum class_3960 {
		field_17558 // COLLIDER
	}

	public enum class_242 {
		field_1348, // NONE
		ANY
	}
}
