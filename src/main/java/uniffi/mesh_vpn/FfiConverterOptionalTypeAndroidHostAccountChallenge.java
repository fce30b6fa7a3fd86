/*
 * Wraps FfiConverterTypeAndroidHostAccountChallenge so that a missing challenge can cross the
 * buffer boundary. A leading flag byte is written first, and the challenge's own encoding is
 * appended only when the value is non-null. allocationSize_I7RO_PI reports the same byte count
 * that write produces.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FfiConverterOptionalTypeAndroidHostAccountChallenge implements FfiConverterRustBuffer<AndroidHostAccountChallenge> {
   @NotNull
   public static final FfiConverterOptionalTypeAndroidHostAccountChallenge INSTANCE;
   public static final int $stable = 0;

   @Nullable
   public AndroidHostAccountChallenge lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @Nullable
   public AndroidHostAccountChallenge liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@Nullable AndroidHostAccountChallenge value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable AndroidHostAccountChallenge value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterOptionalTypeAndroidHostAccountChallenge() {
   }

   /**
    * A nonzero flag hands the same buffer to the challenge converter, which reads the fields from
    * where the flag ended.
    */
   public AndroidHostAccountChallenge read(@NotNull ByteBuffer buf) {
      // A leading 0 byte marks an absent value, 1 a present one.
      return buf.get() == (byte)0 ? null : FfiConverterTypeAndroidHostAccountChallenge.INSTANCE.read(buf);
   }

   public void write(@Nullable AndroidHostAccountChallenge value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         // The inner write starts right after this byte, which matches the order in which read
         // expects the data.
         buf.put((byte)1);
         FfiConverterTypeAndroidHostAccountChallenge.INSTANCE.write(value, buf);
      }
   }

   public long allocationSize_I7RO_PI(@Nullable AndroidHostAccountChallenge value) {
      if (value == null) {
         return 1L;
      } else {
         return 1L + FfiConverterTypeAndroidHostAccountChallenge.INSTANCE.allocationSize_I7RO_PI(value);
      }
   }

   static {
      // The constructor is private, so this static block creates the only instance, and every
      // caller shares it through INSTANCE.
      INSTANCE = new FfiConverterOptionalTypeAndroidHostAccountChallenge();
   }
}
