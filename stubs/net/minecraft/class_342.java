// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): editable text with a maximum length.
package net.minecraft;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private boolean drawsBackground = true;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
		super(x, y, width, height, text);
		this.textRenderer = textRenderer;
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		method_1852(text);
	}

	public void method_1858(boolean drawsBackground) {
		this.drawsBackground = drawsBackground;
	}

	public String method_1882() {
		return text;
	}

	/** Draws the field's text, inset inside a black box when it draws its background. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (drawsBackground) {
			context.method_25294(x, y, x + width, y + height, 0xFF000000);
		}
		int textX = drawsBackground ? x + 4 : x;
		int textY = drawsBackground ? y + (height - 8) / 2 : y;
		context.method_51439(textRenderer, class_2561.method_43470(text), textX, textY, 0xE0E0E0, true);
	}
}
