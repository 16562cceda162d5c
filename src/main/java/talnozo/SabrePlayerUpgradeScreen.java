/*
 * Client screen that lays out nine upgrade buttons in a three-by-three grid, plus a speed field
 * and an apply button. Each button sends a PlayerUpgradePayload carrying an enum name and a speed.
 * method_2389 paints the panel, the card frames and the labels at fixed offsets that match the
 * button positions, so moving a button also means moving its frame. The text field is registered
 * only as selectable and is drawn by method_25394 itself.
 */
package talnozo;

import java.util.Locale;

import talnozo.CreativemodeSabre.PlayerUpgradePayload;
import talnozo.PlayerUpgradeManager.PlayerUpgradeType;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class SabrePlayerUpgradeScreen extends class_465<SabrePlayerUpgradeScreenHandler> {
	/**
	 * Copied into field_2792 and field_2779 in the constructor; method_2389 sizes the panel and
	 * its inner border from those fields.
	 */
	private static final int PANEL_WIDTH = 248;
	private static final int PANEL_HEIGHT = 182;
	/**
	 * Buttons are CARD_WIDTH wide and 20 high. Frames are CARD_WIDTH plus 8 wide and start 4 px
	 * left of and 6 px above each button, leaving a 4 px margin on each side.
	 */
	private static final int CARD_WIDTH = 70;
	private static final int CARD_HEIGHT = 34;
	private class_342 speedField;

	public SabrePlayerUpgradeScreen(SabrePlayerUpgradeScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		this.field_2792 = PANEL_WIDTH;
		this.field_2779 = PANEL_HEIGHT;
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		int left = this.field_2776;
		int top = this.field_2800;

		// Columns sit 74 apart (14, 88, 162) and rows 40 apart (38, 78, 118). SPEED_HAX has no
		// card and is sent only by the button below the grid.
		addUpgradeCard(left + 14, top + 38, "Knockback", PlayerUpgradeType.KNOCKBACK_PUNCH);
		addUpgradeCard(left + 88, top + 38, "2x Size", PlayerUpgradeType.GIANT_FORM);
		addUpgradeCard(left + 162, top + 38, "0.5x Size", PlayerUpgradeType.SMALL_FORM);

		addUpgradeCard(left + 14, top + 78, "KillAura", PlayerUpgradeType.KILL_AURA);
		addUpgradeCard(left + 88, top + 78, "AutoTotem", PlayerUpgradeType.AUTO_TOTEM);
		addUpgradeCard(left + 162, top + 78, "No KB", PlayerUpgradeType.ANTI_KNOCKBACK);

		addUpgradeCard(left + 14, top + 118, "FX Punch", PlayerUpgradeType.PARTICLE_PUNCH);
		addUpgradeCard(left + 88, top + 118, "Lifesteal", PlayerUpgradeType.LIFESTEAL);
		addUpgradeCard(left + 162, top + 118, "Mace", PlayerUpgradeType.MACE_DAMAGE);

		// The field sits inside the dark box drawn at left+24, top+152 in method_2389. A limit of
		// 4 characters fits inputs such as "10.0".
		this.speedField = new class_342(this.field_22793, left + 28, top + 154, 74, 16, class_2561.method_43470("1.0"));
		this.speedField.method_1852("1.0");
		this.speedField.method_1880(4);
		this.speedField.method_1858(false);
		// Rendered manually in method_25394, so only registered as selectable here
		this.method_25429(this.speedField);

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply Speedhax"), button -> sendSpeedUpgrade())
			.method_46434(left + 122, top + 148, 98, 20)
			.method_46431());
	}

	private void addUpgradeCard(int x, int y, String label, PlayerUpgradeType type) {
		this.method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> sendUpgrade(type))
			.method_46434(x, y, CARD_WIDTH, 20)
			.method_46431());
	}

	/**
	 * Every card sends a speed of 1.0.
	 */
	private void sendUpgrade(PlayerUpgradeType type) {
		ClientPlayNetworking.send(new PlayerUpgradePayload(type.name(), 1.0F));
	}

	private void sendSpeedUpgrade() {
		float value = 1.0F;
		try {
			// Text that does not parse, or parses as NaN, leaves the value at 1.0.
			value = Float.parseFloat(this.speedField.method_1882());
		} catch (NumberFormatException ignored) {
		}

		// Clamped to 0.1..10: "25" sends 10.0, "0.04" sends 0.1, and "abc" sends 1.0.
		value = Math.max(0.1F, Math.min(10.0F, Float.isNaN(value) ? 1.0F : value));
		// Writes the clamped value back with one decimal using Locale.ROOT, so the field always
		// uses a dot separator and parses again on the next press.
		this.speedField.method_1852(String.format(Locale.ROOT, "%.1f", value));
		ClientPlayNetworking.send(new PlayerUpgradePayload(PlayerUpgradeType.SPEED_HAX.name(), value));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Drawn in order so the text field, painted after the superclass render, appears above the
		// panel.
		this.method_25420(context, mouseX, mouseY, delta);
		super.method_25394(context, mouseX, mouseY, delta);
		this.speedField.method_25394(context, mouseX, mouseY, delta);
		this.method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int left = this.field_2776;
		int top = this.field_2800;

		// Gradient backing first, then the inset fill, then the outer and inner outlines drawn
		// over both.
		context.method_25296(left, top, left + this.field_2792, top + this.field_2779, 0xF0071220, 0xF0180A26);
		context.method_25294(left + 6, top + 6, left + this.field_2792 - 6, top + this.field_2779 - 6, 0xB0102238);
		context.method_49601(left, top, this.field_2792, this.field_2779, 0xFF61EDFF);
		context.method_49601(left + 6, top + 6, this.field_2792 - 12, this.field_2779 - 12, 0xFF2F8FB4);

		drawCardFrame(context, left + 10, top + 32);
		drawCardFrame(context, left + 84, top + 32);
		drawCardFrame(context, left + 158, top + 32);
		drawCardFrame(context, left + 10, top + 72);
		drawCardFrame(context, left + 84, top + 72);
		drawCardFrame(context, left + 158, top + 72);
		drawCardFrame(context, left + 10, top + 112);
		drawCardFrame(context, left + 84, top + 112);
		drawCardFrame(context, left + 158, top + 112);

		// The strip and the input box behind the speed field and the apply button.
		context.method_25294(left + 14, top + 146, left + this.field_2792 - 14, top + 172, 0xAA08141F);
		context.method_49601(left + 14, top + 146, this.field_2792 - 28, 26, 0xFF38C8FF);
		context.method_25294(left + 24, top + 152, left + 106, top + 170, 0xCC000000);
		context.method_49601(left + 24, top + 152, 82, 18, 0xFF65DAFF);

		context.method_51439(this.field_22793, class_2561.method_43470("SABRE AUGMENT CONSOLE").method_27695(class_124.field_1075, class_124.field_1067), left + 14, top + 10, 0xFFFFFF, false);
		context.method_51439(this.field_22793, class_2561.method_43470("Choose one player mod").method_27692(class_124.field_1080), left + 14, top + 22, 0xFFFFFF, false);
		context.method_51439(this.field_22793, class_2561.method_43470("Reopen the sabre to cancel your current mod").method_27692(class_124.field_1063), left + 14, top + 176, 0xFFFFFF, false);
		context.method_51439(this.field_22793, class_2561.method_43470("Speedhax Speed").method_27692(class_124.field_1062), left + 24, top + 138, 0xFFFFFF, false);
		context.method_51439(this.field_22793, class_2561.method_43470("0.1x to 10.0x").method_27692(class_124.field_1080), left + 28, top + 157, 0xAEEBFF, false);
	}

	private void drawCardFrame(class_332 context, int x, int y) {
		context.method_25294(x, y, x + CARD_WIDTH + 8, y + CARD_HEIGHT, 0x9608141F);
		context.method_49601(x, y, CARD_WIDTH + 8, CARD_HEIGHT, 0xFF2DB2D8);
	}

	/**
	 * Left empty; all text is drawn in method_2389 instead.
	 */
	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
