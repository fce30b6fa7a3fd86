/*
 * Encodes an optional ULongValue as a presence byte, followed for non-null values by the unsigned-long
 * encoding of FfiConverterULong. On reading, the raw number is passed back through ULongValue.of. When
 * writing and sizing, the number is taken from value.value.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ULongValue;

public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<ULongValue> {
   @NotNull
   public static final FfiConverterOptionalULong INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public ULongValue lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public ULongValue liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable ULongValue value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable ULongValue value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalULong() {
   }

   /**
    * When the tag is nonzero, the number returned by read_I7RO_PI goes through ULongValue.of before it is
    * returned.
    */
   public ULongValue read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : ULongValue.of(FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
   }

   public void write(@Nullable ULongValue value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         // Only the long in value.value reaches the buffer, and it comes after the tag so that read
         // can skip it for null.
         FfiConverterULong.INSTANCE.write_4PLdz1A(value.value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable ULongValue value) {
      if (value == null) {
         return 1L;
      } else {
         // The size is the tag byte plus what allocationSize_PUiSbYQ reports for value.value, and the
         // same field is used by write.
         return 1L + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalULong();
   }
}
