// Stand-in for Fabric API's ClientPlayNetworking: sends a payload to the server of this single-player game.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
	private ClientPlayNetworking() {
	}

	/** Encodes the payload with its registered codec, decodes it as the server would, and hands it to the server's receiver. */
	@SuppressWarnings("unchecked")
	public static void send(class_8710 payload) {
		var type = PayloadTypeRegistry.playC2S().get(payload.method_56479().id());
		if (type == null) {
			throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for C2S");
		}
		class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) type.codec();
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		class_8710 received = codec.decode(buf);
		var receiver = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.getReceiver(payload.method_56479().id());
		class_3222 sender = class_310.method_1551().field_1724;
		if (receiver != null && sender != null) {
			MinecraftServer server = sender.method_51469().method_8503();
			receiver.receive(received, new ServerPlayNetworking.Context() {
				@Override
				public MinecraftServer server() {
					return server;
				}

				@Override
				public class_3222 player() {
					return sender;
				}
			});
		}
	}
}
