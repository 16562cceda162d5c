// Stand-in for Minecraft's DefaultedList (intermediary class_2371): a fixed-size list that holds a default instead of null.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_2371<E> extends AbstractList<E> {
	private final List<E> delegate;
	private final E defaultValue;

	private class_2371(int size, E defaultValue) {
		this.delegate = new ArrayList<>(Collections.nCopies(size, defaultValue));
		this.defaultValue = defaultValue;
	}

	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		return new class_2371<>(size, defaultValue);
	}

	@Override
	public E get(int index) {
		return delegate.get(index);
	}

	@Override
	public E set(int index, E element) {
		// A null element becomes the default here, whereas the game's list rejects null.
		return delegate.set(index, element == null ? defaultValue : element);
	}

	@Override
	public int size() {
		return delegate.size();
	}
}
