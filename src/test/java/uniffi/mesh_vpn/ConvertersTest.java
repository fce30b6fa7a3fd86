/*
 * Round-trips generated records, enums and errors through each FfiConverter's own write and read
 * on a heap ByteBuffer, and checks that the value comes back equal and that every written byte is
 * read. Two of the cases set 64-bit and 8-bit fields to values past the signed range, to check
 * that the same bits come back and read as the expected unsigned numbers. Error converters are
 * checked both on a value's own encoding and on a buffer built by hand from a tag and a string. A
 * last case fixes how two converters react to a tag the test treats as unknown.
 */
package uniffi.mesh_vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;

import unnamed.ULongValue;

/** The converters' own write and read, on a plain ByteBuffer. */
public class ConvertersTest {
    /**
     * Sizes the buffer with the converter's own allocation size, so a write that needs more than
     * the size it reports fails with a BufferOverflowException. The flip moves the limit to the
     * end of the written bytes and rewinds to 0, so the read sees exactly what was written. The
     * remaining check then fails if read stops short of that limit.
     */
    private static <T> T roundTrip(FfiConverter<T, ?> converter, T value) {
        ByteBuffer buf = ByteBuffer.allocate((int) converter.allocationSize_I7RO_PI(value));
        converter.write(value, buf);
        buf.flip();
        T read = converter.read(buf);
        assertEquals("the whole encoding is read back", 0, buf.remaining());
        return read;
    }

    /**
     * The prefix is narrowed to a byte, and the last constructor argument is left null.
     */
    private static AndroidTunnelRoute route(String network, int prefix, boolean ipv6) {
        return new AndroidTunnelRoute(network, (byte) prefix, ipv6, null);
    }

    @Test
    public void hostSnapshotWithDevicesAndPairingReadsBackEqual() {
        AndroidHostPairing pairing = new AndroidHostPairing(AndroidHostPairingPhase.COMPARING, "inv-1", "pair-1", null,
                "Pixel", "042917", false, true, null);
        // Among the counters, -5L stands for 2^64 − 5 as an unsigned 64-bit value. "Tablét" has a
        // non-ASCII letter, so in UTF-8 its byte length differs from its character count.
        AndroidHomeHostSnapshot snapshot = new AndroidHomeHostSnapshot(AndroidVpnState.RUNNING, "Hosting", "host-abc",
                true, false, false, new AndroidHostAccountChallenge("Ana", "1234", -1L, null), 2L, 1L << 40, -5L,
                List.of(new AndroidHostDevice("dev-1", "Laptop", true, true),
                        new AndroidHostDevice("dev-2", "Tablét", false, false)),
                pairing, null);
        AndroidHomeHostSnapshot read = roundTrip(FfiConverterTypeAndroidHomeHostSnapshot.INSTANCE, snapshot);
        assertEquals(snapshot, read);
        // Long.toUnsignedString(-5L) gives 18446744073709551611, which is 2^64 − 5, so the sign
        // bit survives the round trip.
        assertEquals("18446744073709551611", Long.toUnsignedString(read.getBytesReceived_s_VKNKU()));
    }

    @Test
    public void tunnelSettingsWithRoutesReadBackEqual() {
        // (byte) 200 is stored as -56 and (short) 1280 as a short. Both route lists mix IPv4 and
        // IPv6 entries.
        AndroidTunnelSettings settings = new AndroidTunnelSettings(null, List.of("10.77.0.1"),
                List.of(route("relay.example", 32, false)), "10.77.0.5", (byte) 24, "fd77::5", (byte) 200, (short) 1280,
                List.of(route("192.168.1.0", 24, false), route("fd00::", 64, true)), "pk", AndroidHomeConnectionMode.HOME_INTERNET,
                AndroidHomeDnsPolicyKind.HOST_FALLBACK, AndroidHomeInternetAccess.GRANTED, 7L, new byte[] {1, 2, 3}, 99L, null);
        AndroidTunnelSettings read = roundTrip(FfiConverterTypeAndroidTunnelSettings.INSTANCE, settings);
        // sessionId is an array, which the data class compares by reference.
        assertArrayEquals(settings.getSessionId(), read.getSessionId());
        // Swaps in the original array reference after the content check, so that equals can
        // compare every other field.
        read.setSessionId(settings.getSessionId());
        assertEquals(settings, read);
        // Byte.toUnsignedInt(-56) is 200, so the prefix reads back as the unsigned value it was
        // written as.
        assertEquals(200, Byte.toUnsignedInt(read.getIpv6Prefix_w2LRezQ()));
    }

    @Test
    public void sharingSnapshotKeepsOptionalValuesSetAndUnset() {
        AndroidTransfer sending = new AndroidTransfer("t1", true, "peer-1", null, "a.txt", "text/plain", 10L, 4L, 2L,
                AndroidTransferPhase.TRANSFERRING, null, null);
        AndroidTransfer ended = new AndroidTransfer("t2", false, "peer-2", "Ana", "b.png", null, 5L, 0L, 0L,
                AndroidTransferPhase.REJECTED, AndroidTransferEnd.DECLINED, null);
        List<AndroidSharingMember> receivers = List.of(new AndroidSharingMember("peer-1", "Laptop", AndroidMemberRole.CLIENT));
        // The same snapshot type is checked with an upload limit set to 4096 and then with it
        // null. Each transfer mixes set and null optional fields.
        AndroidSharingSnapshot limited = new AndroidSharingSnapshot(3L, AndroidSharingAvailability.AVAILABLE, true,
                receivers, List.of(sending, ended), ULongValue.of(4096L), null);
        assertEquals(limited, roundTrip(FfiConverterTypeAndroidSharingSnapshot.INSTANCE, limited));
        AndroidSharingSnapshot unlimited = new AndroidSharingSnapshot(4L, AndroidSharingAvailability.NOT_CONNECTED, false,
                List.of(), List.of(), null, null);
        // A null limit must come back as null, not as a zero limit.
        assertNull(roundTrip(FfiConverterTypeAndroidSharingSnapshot.INSTANCE, unlimited).getUploadLimitBytesPerSecond_6VbMDqA());
    }

    @Test
    public void errorsReadFromTheirEncoding() {
        AndroidVpnException.Refused refused = new AndroidVpnException.Refused(HomeHostRefusal.DEVICE_REMOVED, "gone");
        AndroidVpnException vpn = roundTrip(FfiConverterTypeAndroidVpnError.INSTANCE, refused);
        assertTrue(vpn instanceof AndroidVpnException.Refused);
        // The Refused message is built from its two fields, as "refusal=…, detail=…".
        assertEquals("refusal=DEVICE_REMOVED, detail=gone", vpn.getMessage());

        // A sharing error carries its message from the native side: the tag, then the text.
        ByteBuffer encoded = ByteBuffer.allocate(4 + 4 + 6).putInt(5);
        // Sizes the buffer as 4 bytes for tag 5 plus 4 for the string's length and 6 for "peer-9".
        // A larger string encoding would overflow it.
        FfiConverterString.INSTANCE.write("peer-9", encoded);
        encoded.flip();
        // Tag 5 has to decode to ReceiverUnavailable, and the string after it becomes the message.
        AndroidSharingException sharing = FfiConverterTypeAndroidSharingError.INSTANCE.read(encoded);
        assertTrue(sharing instanceof AndroidSharingException.ReceiverUnavailable);
        assertEquals("peer-9", sharing.getMessage());
    }

    /**
     * putInt(0, …) writes at an absolute index and leaves the position at 0, so read starts at the
     * tag. The test treats 9 and 4 as unknown tags for these two converters.
     */
    @Test
    public void unknownTagsFailAsTheirConvertersSay() {
        // A plain enum reports the tag and reads as null.
        assertNull(FfiConverterTypeAndroidVpnState.INSTANCE.read(ByteBuffer.allocate(4).putInt(0, 9)));
        // A home code stops with an exception.
        assertThrows(RuntimeException.class, () -> FfiConverterTypeAndroidHomeCode.INSTANCE.read(ByteBuffer.allocate(4).putInt(0, 4)));
    }
}
