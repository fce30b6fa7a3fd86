/*
 * Encodes an optional wg1 as a presence byte, followed for non-null values by the unsigned-short
 * encoding of FfiConverterUShort. The decoded short is passed back through wg1.a. Writing and
 * sizing both work on the short held in value.d.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.wg1;

public final class FfiConverterOptionalUShort implements FfiConverterRustBuffer<wg1> {
   @NotNull
   public static final FfiConverterOptionalUShort INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public wg1 lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public wg1 liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable wg1 value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable wg1 value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalUShort() {
   }

   /**
    * For a nonzero tag, the short returned by read_BwKQO78 is turned into the result by wg1.a.
    */
   public wg1 read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : wg1.a(FfiConverterUShort.INSTANCE.read_BwKQO78(buf));
   }

   public void write(@Nullable wg1 value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterUShort converter = FfiConverterUShort.INSTANCE;
         // The short from value.d is written after the 1 tag, which keeps the order read expects.
         short raw = value.d;
         converter.write_vckuEUM(raw, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable wg1 value) {
      if (value == null) {
         return 1L;
      } else {
         // The tag byte is added to the allocationSize_AGRhNks result for the same value.d that
         // write emits, so the two counts stay in step.
         return 1L + FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.d);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalUShort();
   }
}
