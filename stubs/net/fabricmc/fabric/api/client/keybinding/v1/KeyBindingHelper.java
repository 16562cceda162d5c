// Stand-in for Fabric API's KeyBindingHelper: registers the mod's key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	/** A binding listens for its key from its creation on; the game would also list it in its controls screen, which the stand-in has not. */
	public static class_304 registerKeyBinding(class_304 keyBinding) {
		return keyBinding;
	}
}
