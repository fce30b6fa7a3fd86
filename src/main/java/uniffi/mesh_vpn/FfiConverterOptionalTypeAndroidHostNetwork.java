/*
 * Serialises an optional AndroidHostNetwork by writing a presence byte and then, only for a
 * non-null network, the bytes produced by FfiConverterTypeAndroidHostNetwork. Decoding reverses
 * these steps, and size estimation adds one byte to whatever the inner converter reports.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FfiConverterOptionalTypeAndroidHostNetwork implements FfiConverterRustBuffer<AndroidHostNetwork> {
   @NotNull
   public static final FfiConverterOptionalTypeAndroidHostNetwork INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public AndroidHostNetwork lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public AndroidHostNetwork liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable AndroidHostNetwork value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable AndroidHostNetwork value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalTypeAndroidHostNetwork() {
   }

   /**
    * Only a tag of exactly 0 yields null; every other byte value leads to a full network read.
    */
   public AndroidHostNetwork read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : FfiConverterTypeAndroidHostNetwork.INSTANCE.read(buf);
   }

   public void write(@Nullable AndroidHostNetwork value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeAndroidHostNetwork.INSTANCE.write(value, buf);
      }
   }

   /**
    * For example, a null network returns 1, while a network whose inner size is 30 returns 31.
    */
   public long allocationSize_I7RO_PI(@Nullable AndroidHostNetwork value) {
      if (value == null) {
         return 1L;
      } else {
         return 1L + FfiConverterTypeAndroidHostNetwork.INSTANCE.allocationSize_I7RO_PI(value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalTypeAndroidHostNetwork();
   }
}
