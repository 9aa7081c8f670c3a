package com.elmelia.io;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * An OutputStream that appends the UTF-8 text its bytes encode to a StringBuffer. A character
 * whose bytes are split over several writes arrives once its last byte is written.
 */
public class StringBufferOutputStream extends OutputStream {

	private final StringBuffer buffer;
	private final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
			.onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
	/** Bytes of a character not yet complete. */
	private ByteBuffer pending = ByteBuffer.allocate(0);

	public StringBufferOutputStream(StringBuffer buffer) {
		this.buffer = buffer;
	}

	public void write(int b) {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] bytes, int off, int len) {
		ByteBuffer in = ByteBuffer.allocate(pending.remaining() + len);
		in.put(pending).put(bytes, off, len).flip();
		CharBuffer out = CharBuffer.allocate(in.remaining());
		decoder.decode(in, out, false);
		out.flip();
		buffer.append(out);
		pending = in;
	}
}
