// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the server's world and its server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
		super(registryKey, false);
		this.server = server;
	}

	public MinecraftServer method_8503() {
		return server;
	}

	/**
	 * Returns count and ignores spread and speed; the game returns how many players were sent the
	 * particles.
	 */
	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		particles.add(new Particle(particle, x, y, z, count));
		return count;
	}
}
