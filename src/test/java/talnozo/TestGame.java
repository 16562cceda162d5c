package talnozo;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/** One single-player game as the tests drive it: the mod loaded, a server world with a stone floor at y 63, one player on it. */
final class TestGame {
	final MinecraftServer server = new MinecraftServer();
	final class_3218 world = server.getOverworld();
	final class_3222 player;

	TestGame() {
		FabricLoaderImpl.load();
		BlockPropertyManager.clearAll();
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				world.method_8501(new class_2338(x, 63, z), class_2246.STONE.method_9564());
			}
		}
		player = server.addPlayer("Tester", 0.5, 64.0, 0.5);
		class_310.method_1551().field_1724 = player;
		class_310.method_1551().field_1687 = world;
	}

	class_1799 give(int slot, class_1792 item) {
		class_1799 stack = new class_1799(item);
		player.method_31548().method_5447(slot, stack);
		return stack;
	}

	class_1269 rightClick() {
		return player.useItem(class_1268.field_5808);
	}

	/** Places the entity at (x, 64, z), on the floor, and spawns it into the world. */
	<T extends class_1297> T spawn(T entity, double x, double z) {
		entity.method_23327(x, 64.0, z);
		world.method_8649(entity);
		return entity;
	}

	class_1452 pig(double x, double z) {
		return spawn(new class_1452(class_1299.field_6093, world), x, z);
	}

	/** Writes the upgrade into the stack's custom data as the sabre writes it; returns the stack. */
	static class_1799 upgrade(class_1799 stack, String name, String type) {
		class_2487 nbt = new class_2487();
		nbt.method_10582("sabre_upgrade", name);
		nbt.method_10582("sabre_upgrade_type", type);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		return stack;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}
}
