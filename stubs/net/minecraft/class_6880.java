// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a value with its key and the tags it is in.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public interface class_6880<T> {
	T comp_349();

	boolean method_40220(class_6862<T> tag);

	final class class_6883<T> implements class_6880<T> {
		private final T value;
		private final Set<class_6862<T>> tags = new HashSet<>();
		private class_5321<T> key;

		public class_6883(T value) {
			this.value = value;
		}

		@Override
		public T comp_349() {
			return value;
		}

		@Override
		public boolean method_40220(class_6862<T> tag) {
			return tags.contains(tag);
		}

		void bind(class_5321<T> key, class_6862<T>[] tags) {
			this.key = key;
			this.tags.addAll(Set.of(tags));
		}

		@Override
		public String toString() {
			return key == null ? String.valueOf(value) : key.value().toString();
		}
	}
}
