// Stand-in for Minecraft's DrawContext (intermediary class_332): records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public record DrawnText(String text, int x, int y, int color) {}
	/** A filled rectangle; plain fills have colorTop == colorBottom. */
	public record Fill(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {}

	public final List<DrawnText> texts = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	private final int width;
	private final int height;

	public class_332(int scaledWidth, int scaledHeight) {
		this.width = scaledWidth;
		this.height = scaledHeight;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	/**
	 * Records the corners as passed, while the game's fill swaps them so each axis runs low to
	 * high.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		fills.add(new Fill(x1, y1, x2, y2, color, color));
	}

	public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
		fills.add(new Fill(startX, startY, endX, endY, colorStart, colorEnd));
	}

	/** Four one-pixel fills, as the game draws a border. */
	public void method_49601(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	/**
	 * The shadow flag is dropped and never recorded.
	 */
	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		texts.add(new DrawnText(text.getString(), x, y, color));
		return x + textRenderer.method_27525(text);
	}
}
