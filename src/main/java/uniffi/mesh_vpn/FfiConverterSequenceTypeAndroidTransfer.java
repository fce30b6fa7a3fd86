/*
 * Converts lists of AndroidTransfer to and from the byte layout used across the Rust boundary,
 * handing each element to FfiConverterTypeAndroidTransfer. write puts the element count first and
 * then each element in list order, and read takes the count and calls the element reader that many
 * times, so both sides depend on the same order. allocationSize_I7RO_PI adds up the per-element
 * sizes so a buffer can be sized before writing.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.ULongValue;
import unnamed.Sums;

public final class FfiConverterSequenceTypeAndroidTransfer implements FfiConverterRustBuffer<java.util.List<AndroidTransfer>> {
    public static final FfiConverterSequenceTypeAndroidTransfer INSTANCE = new FfiConverterSequenceTypeAndroidTransfer();

    @Override
    public List<AndroidTransfer> liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (List<AndroidTransfer> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    // A 4-byte element count followed by the elements.
    @Override
    public List<AndroidTransfer> read (ByteBuffer buf) {
        int len = buf.getInt();
        // The count is used as the initial capacity, so a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        ArrayList<AndroidTransfer> items = new ArrayList<>(len);
        // Elements sit back to back with no separators, so each element read must consume exactly
        // its own bytes or every later one is misread.
        for (int i = 0; i < len; i++) {
            items.add(FfiConverterTypeAndroidTransfer.INSTANCE.read(buf));
        }
        return items;
    }

    @Override
    public void write (List<AndroidTransfer> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (AndroidTransfer item : value) {
            FfiConverterTypeAndroidTransfer.INSTANCE.write(item, buf);
        }
    }

    @Override
    public RustBuffer.ByValue lower (List<AndroidTransfer> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public long allocationSize_I7RO_PI (List<AndroidTransfer> value) {
        // Because value is a List, the capacity hint is its size. Two elements of 12 and 20 bytes
        // give 12 + 20 + 4 = 36.
        List<ULongValue> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<AndroidTransfer> it = value.iterator();
        while (it.hasNext()) {
            sizes.add(ULongValue.of(FfiConverterTypeAndroidTransfer.INSTANCE.allocationSize_I7RO_PI(it.next())));
        }
        // The element sizes plus the 4-byte count.
        return Sums.sum(sizes) + 4;
    }

    private FfiConverterSequenceTypeAndroidTransfer() {
    }

    @Override
    public List<AndroidTransfer> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }
}
