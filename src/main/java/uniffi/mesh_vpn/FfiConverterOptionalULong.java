/*
 * Encodes an optional vg1 as a presence byte, followed for non-null values by the unsigned-long
 * encoding of FfiConverterULong. On reading, the raw number is passed back through vg1.a. When
 * writing and sizing, the number is taken from value.d.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.vg1;

public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<vg1> {
   @NotNull
   public static final FfiConverterOptionalULong INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public vg1 lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public vg1 liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable vg1 value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable vg1 value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalULong() {
   }

   /**
    * When the tag is nonzero, the number returned by read_I7RO_PI goes through vg1.a before it is
    * returned.
    */
   public vg1 read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : vg1.a(FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
   }

   public void write(@Nullable vg1 value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterULong converter = FfiConverterULong.INSTANCE;
         // Only the long in value.d reaches the buffer, and it comes after the tag so that read
         // can skip it for null.
         long raw = value.d;
         converter.write_4PLdz1A(raw, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable vg1 value) {
      if (value == null) {
         return 1L;
      } else {
         // The size is the tag byte plus what allocationSize_PUiSbYQ reports for value.d, and the
         // same field is used by write.
         return 1L + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.d);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalULong();
   }
}
