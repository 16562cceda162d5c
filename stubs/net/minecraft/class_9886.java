// Stand-in for Minecraft's ToolMaterial (intermediary class_9886): the damage a material adds to a tool.
package net.minecraft;

public record class_9886(float attackDamageBonus) {
	public static final class_9886 field_52590 = new class_9886(4.0F);
}
