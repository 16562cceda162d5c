// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each client-to-server payload id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_8710.class_9155<? super B, ?>> types = new ConcurrentHashMap<>();

	private PayloadTypeRegistry() {
	}

	/**
	 * Only this play client-to-server registry exists in the stub; Fabric API also has
	 * server-to-client and configuration registries.
	 */
	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
		if (types.putIfAbsent(id.id(), type) != null) {
			throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
		}
		return type;
	}

	public class_8710.class_9155<? super B, ?> get(class_2960 id) {
		return types.get(id);
	}
}
