// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): the bytes of one packet, written then read in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	public interface Io<T> {
		T run() throws IOException;
	}

	<T> T io(Io<T> action) {
		try {
			return action.run();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	DataOutputStream out() {
		return out;
	}

	/**
	 * The first read copies whatever has been written so far, so later writes are never read back,
	 * unlike Netty's ByteBuf, where reads follow writes by index.
	 */
	DataInputStream in() {
		if (in == null) {
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		}
		return in;
	}

	public int size() {
		return bytes.size();
	}
}
