/*
 * Converts an optional AndroidHomeDnsObservation to and from a byte buffer by putting a one-byte
 * presence tag before the encoding that FfiConverterTypeAndroidHomeDnsObservation produces. read,
 * write and allocationSize_I7RO_PI all follow the same layout, so a null takes exactly one byte.
 * The lift and lower methods forward to the FfiConverterRustBuffer defaults and accept null in
 * both directions.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FfiConverterOptionalTypeAndroidHomeDnsObservation implements FfiConverterRustBuffer<AndroidHomeDnsObservation> {
   @NotNull
   public static final FfiConverterOptionalTypeAndroidHomeDnsObservation INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public AndroidHomeDnsObservation lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public AndroidHomeDnsObservation liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable AndroidHomeDnsObservation value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable AndroidHomeDnsObservation value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalTypeAndroidHomeDnsObservation() {
   }

   /**
    * Any tag byte other than 0 counts as present, and the inner converter then continues reading
    * from the byte right after the tag.
    */
   public AndroidHomeDnsObservation read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : FfiConverterTypeAndroidHomeDnsObservation.INSTANCE.read(buf);
   }

   public void write(@Nullable AndroidHomeDnsObservation value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         // The tag has to come before the inner encoding because read consumes the tag first to
         // decide whether anything follows.
         buf.put((byte)1);
         FfiConverterTypeAndroidHomeDnsObservation.INSTANCE.write(value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable AndroidHomeDnsObservation value) {
      if (value == null) {
         return 1L;
      } else {
         return 1L + FfiConverterTypeAndroidHomeDnsObservation.INSTANCE.allocationSize_I7RO_PI(value);
      }
   }

   static {
      INSTANCE = new FfiConverterOptionalTypeAndroidHomeDnsObservation();
   }
}
