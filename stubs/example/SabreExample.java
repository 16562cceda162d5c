// Stand-in for the game's start: loads the mod, makes a world with one player holding the sabre, and right-clicks it.
package example;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import talnozo.CreativemodeSabre;

public final class SabreExample {
	public static void main(String[] args) {
		FabricLoaderImpl.load();
		MinecraftServer server = new MinecraftServer();
		class_3222 player = server.addPlayer("Steve", 0.5, 64.0, 0.5);
		class_310.method_1551().field_1724 = player;
		class_310.method_1551().field_1687 = server.getOverworld();

		class_1799 sword = new class_1799(class_1802.IRON_SWORD);
		player.method_31548().method_5447(0, new class_1799(CreativemodeSabre.CreativemodeSabre_ITEM));
		player.method_31548().method_5447(1, sword);
		player.useItem(class_1268.field_5808);

		System.out.println("Sword lore:");
		for (class_2561 line : sword.method_58695(class_9334.field_49632, class_9290.field_49340).lines()) {
			System.out.println("  " + line.getString());
		}
	}
}
