// Stand-in for Minecraft's Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 extends class_5348 {
	static class_5250 method_43470(String string) {
		return new class_5250(string);
	}
}
