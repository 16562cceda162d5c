// Stand-in for Minecraft's HandledScreens (intermediary class_3929): screen factories per screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.slf4j.LoggerFactory;

public final class class_3929 {
	private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

	public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
		PROVIDERS.put(type, provider);
	}

	/** Harness: what the client does when the server opens a handled screen. */
	public static void open(class_3917<?> type, class_310 client, int syncId, class_2561 title) {
		class_3930<?, ?> provider = PROVIDERS.get(type);
		if (provider == null) {
			LoggerFactory.getLogger(class_3929.class).warn("Failed to create screen for menu type: {}", type);
			return;
		}
		class_1661 inventory = client.field_1724.method_31548();
		// The client player is the server's own player here, so its current handler is left alone.
		client.setScreen(create(provider, type.create(syncId, inventory), inventory, title));
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_1703> class_437 create(class_3930<T, ?> provider, class_1703 handler, class_1661 inventory, class_2561 title) {
		return provider.create((T) handler, inventory, title);
	}

	@FunctionalInterface
	public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
		U create(T handler, class_1661 playerInventory, class_2561 title);
	}
}
