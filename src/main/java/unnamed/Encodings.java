package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * The character sets that strings cross the native boundary in.
 */
public final class Encodings {
    public static final Charset UTF_8 = Charsets.UTF_8;

    private Encodings() {
    }
}
