// Stand-in for Minecraft's Direction (intermediary class_2350), with its Axis.
package net.minecraft;

public enum class_2350 {
	field_11033(class_2351.field_11052), // DOWN
	field_11036(class_2351.field_11052), // UP
	field_11043(class_2351.field_11051), // NORTH
	field_11035(class_2351.field_11051), // SOUTH
	field_11039(class_2351.field_11048), // WEST
	field_11034(class_2351.field_11048); // EAST

	private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};
	private final class_2351 axis;

	class_2350(class_2351 axis) {
		this.axis = axis;
	}

	public class_2351 method_10166() {
		return axis;
	}

	/** The horizontal direction a yaw faces: 0 is south, 90 west, 180 north, 270 east. */
	public static class_2350 method_10150(double yaw) {
		return HORIZONTAL[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
	}

	public enum class_2351 {
		field_11048, // X
		field_11052, // Y
		field_11051 // Z
	}
}
