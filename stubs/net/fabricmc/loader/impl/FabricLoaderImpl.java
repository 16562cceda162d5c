// Stand-in for Fabric Loader: reads fabric.mod.json and runs the mod's main, then client, entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import org.slf4j.LoggerFactory;

/** Entrypoint types live in the mod's class loader (MixinClassLoader), so they are only named here, never referenced. */
public final class FabricLoaderImpl {
	private static boolean loaded;

	private FabricLoaderImpl() {}

	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		JsonObject mod = modJson();
		LoggerFactory.getLogger("FabricLoader").info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		run(entrypoints.getAsJsonArray("main"), "net.fabricmc.api.ModInitializer", "onInitialize");
		// Client entrypoints run unconditionally here, while Fabric Loader runs them only on a
		// client.
		run(entrypoints.getAsJsonArray("client"), "net.fabricmc.api.ClientModInitializer", "onInitializeClient");
	}

	private static void run(JsonArray classes, String type, String method) {
		if (classes == null) return;
		ClassLoader loader = ClassLoader.getSystemClassLoader();
		for (JsonElement name : classes) {
			try {
				Object entrypoint = Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance();
				loader.loadClass(type).getMethod(method).invoke(entrypoint);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Entrypoint " + name.getAsString() + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}

	static JsonObject modJson() {
		try (Reader reader = new InputStreamReader(FabricLoaderImpl.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Could not read fabric.mod.json", e);
		}
	}
}
