/*
 * Encodes a list of strings as an int count followed by every string in list order, each handled
 * by FfiConverterString. read reverses write step by step, so element order survives a round trip.
 * allocationSize_I7RO_PI gets each element's size from the same string converter. Nulls are not
 * accepted for the list itself, and the lift and lower methods forward to the
 * FfiConverterRustBuffer defaults.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import unnamed.ULongValue;
import unnamed.Sums;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer<List<String>> {
   @NotNull
   public static final FfiConverterSequenceString INSTANCE;
   public static final int $stable = 0;

   @NotNull
   public List<String> lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @NotNull
   public List<String> liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@NotNull List<String> value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull List<String> value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterSequenceString() {
   }

   @NotNull
   public List<String> read(@NotNull ByteBuffer buf) {
      // A 4-byte element count precedes the elements.
      int count = buf.getInt();
      // The count is also the initial capacity. A count of 0 gives an empty list without reading
      // further, and a negative count makes the ArrayList constructor throw
      // IllegalArgumentException.
      List<String> result = new ArrayList<>(count);

      for(int i = 0; i < count; ++i) {
         result.add(FfiConverterString.INSTANCE.read(buf));
      }

      return result;
   }

   public void write(@NotNull List<String> value, @NotNull ByteBuffer buf) {
      // Writing the size first tells read how many strings to consume; for example, three strings
      // produce count 3 followed by three string encodings.
      buf.putInt(value.size());

      for(String it : value) {
         FfiConverterString.INSTANCE.write(it, buf);
      }

   }

   public long allocationSize_I7RO_PI(@NotNull List<String> value) {
      // Each element's size goes through ULongValue.of into a list whose initial capacity comes from CollectionsKt.collectionSizeOrDefault,
      // and that list is then passed to Sums.sum.
      ArrayList<ULongValue> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));

      for(String it : value) {
         sizes.add(ULongValue.of(FfiConverterString.INSTANCE.allocationSize_I7RO_PI(it)));
      }

      // Element sizes plus the 4-byte count.
      return Sums.sum(sizes) + 4L;
   }

   static {
      INSTANCE = new FfiConverterSequenceString();
   }
}
