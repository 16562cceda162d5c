// Stand-in for Minecraft's Screen (intermediary class_437): keeps its widgets and draws them in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_327 field_22793 = class_310.method_1551().field_1772;
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> drawables = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected void method_25426() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4068 drawable : drawables) {
			drawable.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public boolean method_25421() {
		return true;
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
		drawables.add(drawableElement);
		children.add(drawableElement);
		return drawableElement;
	}

	protected <T extends class_364 & class_6379> T method_25429(T child) {
		children.add(child);
		return child;
	}

	/** Harness: sizes the screen and (re)builds its widgets, as the client does when it opens it. */
	public void init(int width, int height) {
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		drawables.clear();
		method_25426();
	}

	public List<class_364> children() {
		return children;
	}

	/** Harness: presses the button labelled so; false when there is none. */
	public boolean clickButton(String label) {
		for (class_364 child : children) {
			if (child instanceof class_4185 button && button.getMessage().getString().equals(label)) {
				button.onPress();
				return true;
			}
		}
		return false;
	}
}
