// Stand-in for Minecraft's MinecraftServer: one overworld, its players, and tasks run on the server's tick.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final class_3218 overworld = new class_3218(this, new class_5321<>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld")));

	public class_3218 getOverworld() {
		return overworld;
	}

	/** A player joins: it is added to the overworld at the given spot. */
	public class_3222 addPlayer(String name, double x, double y, double z) {
		class_3222 player = new class_3222(overworld, name);
		player.method_23327(x, y, z);
		overworld.method_8649(player);
		return player;
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One server tick: the queued tasks, then the world. */
	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
		overworld.tick();
	}
}
