/*
 * Encodes a list of AndroidHostDevice values as an int count followed by each device encoded by
 * FfiConverterTypeAndroidHostDevice. The devices are read back in the order they were written. The
 * size calculation asks the same device converter for each element, so it agrees with what write
 * produces. Null lists are not accepted in any direction, and the lift and lower methods forward
 * to the FfiConverterRustBuffer defaults.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import unnamed.ULongValue;
import unnamed.Sums;

public final class FfiConverterSequenceTypeAndroidHostDevice implements FfiConverterRustBuffer<List<AndroidHostDevice>> {
   @NotNull
   public static final FfiConverterSequenceTypeAndroidHostDevice INSTANCE;
   public static final int $stable = 0;

   @NotNull
   public List<AndroidHostDevice> lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @NotNull
   public List<AndroidHostDevice> liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@NotNull List<AndroidHostDevice> value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull List<AndroidHostDevice> value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterSequenceTypeAndroidHostDevice() {
   }

   @NotNull
   public List<AndroidHostDevice> read(@NotNull ByteBuffer buf) {
      // A 4-byte element count precedes the elements.
      int count = buf.getInt();
      // A count of 0 returns an empty list after consuming only the 4 count bytes; a negative
      // count makes this constructor throw IllegalArgumentException.
      List<AndroidHostDevice> result = new ArrayList<>(count);

      for(int i = 0; i < count; ++i) {
         // Each device read starts where the previous one ended, so the encoding of a single
         // device that reads too many or too few bytes shifts every later element.
         result.add(FfiConverterTypeAndroidHostDevice.INSTANCE.read(buf));
      }

      return result;
   }

   public void write(@NotNull List<AndroidHostDevice> value, @NotNull ByteBuffer buf) {
      // The int written here must equal the number of devices that follow, because read trusts it
      // as the loop bound; two devices give count 2 followed by two encodings.
      buf.putInt(value.size());

      for(AndroidHostDevice it : value) {
         FfiConverterTypeAndroidHostDevice.INSTANCE.write(it, buf);
      }

   }

   public long allocationSize_I7RO_PI(@NotNull List<AndroidHostDevice> value) {
      // Per-device sizes are gathered through ULongValue.of into a list whose initial capacity comes from
      // CollectionsKt.collectionSizeOrDefault, and that list is passed to Sums.sum.
      ArrayList<ULongValue> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));

      for(AndroidHostDevice it : value) {
         sizes.add(ULongValue.of(FfiConverterTypeAndroidHostDevice.INSTANCE.allocationSize_I7RO_PI(it)));
      }

      // Element sizes plus the 4-byte count.
      return Sums.sum(sizes) + 4L;
   }

   static {
      INSTANCE = new FfiConverterSequenceTypeAndroidHostDevice();
   }
}
