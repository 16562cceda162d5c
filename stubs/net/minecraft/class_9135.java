// Stand-in for Minecraft's PacketCodecs (intermediary class_9135).
package net.minecraft;

public final class class_9135 {
	public static final class_9139<class_9129, Float> field_48552 = new class_9139<>() {
		@Override
		public Float decode(class_9129 buf) {
			return buf.io(() -> buf.in().readFloat());
		}

		@Override
		public void encode(class_9129 buf, Float value) {
			buf.io(() -> {
				buf.out().writeFloat(value);
				return null;
			});
		}
	};
	public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
		@Override
		public String decode(class_9129 buf) {
			return buf.io(() -> buf.in().readUTF());
		}

		@Override
		public void encode(class_9129 buf, String value) {
			buf.io(() -> {
				// Writes a two-byte length and modified UTF-8, unlike Minecraft's string codec,
				// which writes a VarInt length and UTF-8.
				buf.out().writeUTF(value);
				return null;
			});
		}
	};

	private class_9135() {
	}
}
