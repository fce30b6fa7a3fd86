/*
 * Encodes an optional UShortValue as a presence byte, followed for non-null values by the unsigned-short
 * encoding of FfiConverterUShort. The decoded short is passed back through UShortValue.of. Writing and
 * sizing both work on the short held in value.value.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UShortValue;

public final class FfiConverterOptionalUShort implements FfiConverterRustBuffer<UShortValue> {
   @NotNull
   public static final FfiConverterOptionalUShort INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public UShortValue lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public UShortValue liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable UShortValue value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable UShortValue value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalUShort() {
   }

   /**
    * For a nonzero tag, the short returned by read_BwKQO78 is turned into the result by UShortValue.of.
    */
   public UShortValue read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : UShortValue.of(FfiConverterUShort.INSTANCE.read_BwKQO78(buf));
   }

   public void write(@Nullable UShortValue value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         // The short from value.value is written after the 1 tag, which keeps the order read expects.
         FfiConverterUShort.INSTANCE.write_vckuEUM(value.value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable UShortValue value) {
      if (value == null) {
         return 1L;
      } else {
         // The tag byte is added to the allocationSize_AGRhNks result for the same value.value that
         // write emits, so the two counts stay in step.
         return 1L + FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalUShort();
   }
}
