/*
 * Encodes a nullable AndroidHomeDnsPolicyKind as a single presence byte, followed by the
 * FfiConverterTypeAndroidHomeDnsPolicyKind encoding only when a value exists. The read, write and
 * size methods must agree on this layout, or later fields in a shared buffer will be read from the
 * wrong position.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FfiConverterOptionalTypeAndroidHomeDnsPolicyKind implements FfiConverterRustBuffer<AndroidHomeDnsPolicyKind> {
   @NotNull
   public static final FfiConverterOptionalTypeAndroidHomeDnsPolicyKind INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public AndroidHomeDnsPolicyKind lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public AndroidHomeDnsPolicyKind liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable AndroidHomeDnsPolicyKind value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable AndroidHomeDnsPolicyKind value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalTypeAndroidHomeDnsPolicyKind() {
   }

   /**
    * Reading always consumes the tag byte, so the buffer position moves forward by one even when
    * the result is null.
    */
   public AndroidHomeDnsPolicyKind read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.read(buf);
   }

   public void write(@Nullable AndroidHomeDnsPolicyKind value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.write(value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable AndroidHomeDnsPolicyKind value) {
      if (value == null) {
         return 1L;
      } else {
         // The result is one tag byte plus the inner size, so a kind whose own converter reports 4
         // bytes costs 5 here.
         return 1L + FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.allocationSize_I7RO_PI(value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalTypeAndroidHomeDnsPolicyKind();
   }
}
