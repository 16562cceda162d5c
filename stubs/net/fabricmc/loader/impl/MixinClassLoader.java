// Stand-in for Fabric Loader's Knot class loader: loads game and mod classes child-first through Mixin's transformer.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
		"com.google.", "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "net.fabricmc.loader.impl."};
	static MixinClassLoader instance;
	static IMixinTransformer transformer;
	private boolean booted;

	public MixinClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				boot();
				byte[] bytes;
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					bytes = in == null ? null : in.readAllBytes();
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null) {
					// Classes Mixin makes itself (a mixin's nested classes, copied for the target), as Knot asks for them.
					bytes = transformer == null ? null : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
					if (bytes == null) return super.loadClass(name, resolve);
				} else if (transformer != null) {
					// Mixin itself refuses a mixin class and lets its synthetic inner classes (enum switch maps) through.
					bytes = transformer.transformClassBytes(name, name, bytes);
				}
				c = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	/** Starts Mixin on the first class this loader defines; Mixin loads classes itself meanwhile, hence the early flag. */
	private void boot() {
		if (booted) return;
		booted = true;
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // both entrypoint kinds run, as on a client
		for (JsonElement config : FabricLoaderImpl.modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not start Mixin", e);
		}
	}
}
