// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a box with a message.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	/** Draws the message centred in the box. */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		class_327 textRenderer = class_310.method_1551().field_1772;
		int textX = x + (width - textRenderer.method_27525(message)) / 2;
		context.method_51439(textRenderer, message, textX, y + (height - 8) / 2, 0xFFFFFF, true);
	}

	public class_2561 getMessage() {
		return message;
	}
}
