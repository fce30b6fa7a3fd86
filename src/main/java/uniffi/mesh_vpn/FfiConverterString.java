/*
 * Moves Java strings across the Rust boundary as UTF-8 in two layouts. lift and lower treat a
 * whole RustBuffer as the string bytes with no length prefix. read and write, used when the string
 * is nested in a larger buffer, add a 4-byte byte-length prefix. Both lower and write encode
 * through toUtf8, so unencodable text fails instead of being altered.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;

public final class FfiConverterString implements FfiConverter<String, RustBuffer.ByValue> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    @Override
    public String lift(RustBuffer.ByValue value) {
        try {
            // The buffer's full length is the string, since lift expects no prefix here.
            byte[] bytes = new byte[(int) value.len];
            value.asByteBuffer().get(bytes);
            return new String(bytes, Charsets.UTF_8);
        } finally {
            // Freed in finally, so the native buffer is released even if copying or decoding
            // throws.
            RustBuffer.Companion.free$host(value);
        }
    }

    @Override
    public String liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    // A 4-byte length followed by the UTF-8 bytes.
    @Override
    public  String read (ByteBuffer buf) {
        int length = buf.getInt();
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return new String(bytes, Charsets.UTF_8);
    }

    @Override
    public RustBuffer.ByValue lower (String value) {
        ByteBuffer encoded = toUtf8(value);
        // Exactly the encoded byte count is allocated, with no length prefix.
        RustBuffer.ByValue buf = RustBuffer.Companion.alloc_VKZWuLQ$host(encoded.limit());
        buf.asByteBuffer().put(encoded);
        return buf;
    }

    // Fails on malformed input instead of replacing it.
    public final ByteBuffer toUtf8(String value) {
        try {
            // A fresh encoder per call, since a CharsetEncoder keeps state between uses.
            CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
            encoder.onMalformedInput(CodingErrorAction.REPORT);
            return encoder.encode(CharBuffer.wrap(value));
        } catch (CharacterCodingException e) {
            // Rethrown unchecked, since the converter methods declare no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void write (String value, ByteBuffer buf) {
        ByteBuffer encoded = toUtf8(value);
        // The prefix is the byte count, not the char count: "é" writes 2 followed by its 2 bytes.
        buf.putInt(encoded.limit());
        buf.put(encoded);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(String value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    // Upper bound: at most three UTF-8 bytes per char, plus the 4-byte length.
    @Override
    public long allocationSize_I7RO_PI(String value) {
        // value.length() counts UTF-16 units, so a surrogate pair counts as 2 and reserves 6 bytes
        // for its 4. "héllo" reserves 5 * 3 + 4 = 19, while write uses 6 + 4 = 10.
        return value.length() * 3L + 4L;
    }

    private FfiConverterString() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
