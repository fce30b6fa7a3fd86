/*
 * Encodes an optional AndroidTransferEnd as a one-byte presence marker that may be followed by the
 * FfiConverterTypeAndroidTransferEnd encoding. Because the three codec methods share this layout,
 * a buffer written by write can be read back by read without any extra length information.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FfiConverterOptionalTypeAndroidTransferEnd implements FfiConverterRustBuffer<AndroidTransferEnd> {
   @NotNull
   public static final FfiConverterOptionalTypeAndroidTransferEnd INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public AndroidTransferEnd lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public AndroidTransferEnd liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable AndroidTransferEnd value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable AndroidTransferEnd value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalTypeAndroidTransferEnd() {
   }

   /**
    * The inner read happens only for a nonzero tag, so a null leaves the position exactly one byte
    * past the tag.
    */
   public AndroidTransferEnd read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : FfiConverterTypeAndroidTransferEnd.INSTANCE.read(buf);
   }

   /**
    * Null writes only the 0 tag; a value writes 1 and then its inner encoding, matching the 1 or 1
    * plus inner size from allocationSize_I7RO_PI.
    */
   public void write(@Nullable AndroidTransferEnd value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeAndroidTransferEnd.INSTANCE.write(value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable AndroidTransferEnd value) {
      if (value == null) {
         return 1L;
      } else {
         return 1L + FfiConverterTypeAndroidTransferEnd.INSTANCE.allocationSize_I7RO_PI(value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalTypeAndroidTransferEnd();
   }
}
