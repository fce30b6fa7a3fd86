/*
 * Converts lists of AndroidTunnelRoute to and from the byte layout used across the Rust boundary,
 * delegating every element to FfiConverterTypeAndroidTunnelRoute. The list is written as its size
 * followed by the elements in iteration order. Reading takes that size and pulls the same number
 * of elements, so both directions must agree on layout and order. allocationSize_I7RO_PI predicts
 * the written length from the per-element sizes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.ULongValue;
import unnamed.Sums;

public final class FfiConverterSequenceTypeAndroidTunnelRoute implements FfiConverterRustBuffer<List<AndroidTunnelRoute>> {
    public static final FfiConverterSequenceTypeAndroidTunnelRoute INSTANCE = new FfiConverterSequenceTypeAndroidTunnelRoute();

    @Override
    public List<AndroidTunnelRoute> liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (List<AndroidTunnelRoute> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    // A 4-byte element count followed by the elements.
    @Override
    public List<AndroidTunnelRoute> read (ByteBuffer buf) {
        int len = buf.getInt();
        // A negative count read from the buffer makes this constructor throw
        // IllegalArgumentException before any element is read.
        ArrayList<AndroidTunnelRoute> items = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // No per-element length is stored, so this relies on the element converter reading
            // exactly what it wrote.
            items.add(FfiConverterTypeAndroidTunnelRoute.INSTANCE.read(buf));
        }
        return items;
    }

    @Override
    public void write (List<AndroidTunnelRoute> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (AndroidTunnelRoute item : value) {
            FfiConverterTypeAndroidTunnelRoute.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lower (List<AndroidTunnelRoute> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public long allocationSize_I7RO_PI (List<AndroidTunnelRoute> value) {
        // The list's size is only a capacity hint here. For example, three routes of 8 bytes each
        // give 8 + 8 + 8 + 4 = 28.
        List<ULongValue> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<AndroidTunnelRoute> it = value.iterator();
        while (it.hasNext()) {
            sizes.add(ULongValue.of(FfiConverterTypeAndroidTunnelRoute.INSTANCE.allocationSize_I7RO_PI(it.next())));
        }
        // The element sizes plus the 4-byte count.
        return Sums.sum(sizes) + 4;
    }

    private FfiConverterSequenceTypeAndroidTunnelRoute() {
    }

    @Override
    public List<AndroidTunnelRoute> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }
}
