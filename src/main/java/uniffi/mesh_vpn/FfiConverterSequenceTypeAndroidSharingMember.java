/*
 * Encodes a list of AndroidSharingMember values as an int count followed by each member encoded by
 * FfiConverterTypeAndroidSharingMember, and decodes them back in the same order. The read, write
 * and size methods all rely on the element converter for individual members and add only the count
 * themselves. Nulls are rejected for the list, and the lift and lower methods forward to the
 * FfiConverterRustBuffer defaults.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import unnamed.ULongValue;
import unnamed.Sums;

public final class FfiConverterSequenceTypeAndroidSharingMember implements FfiConverterRustBuffer<List<AndroidSharingMember>> {
   @NotNull
   public static final FfiConverterSequenceTypeAndroidSharingMember INSTANCE;
   public static final int $stable = 0;

   @NotNull
   public List<AndroidSharingMember> lift(@NotNull RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.super.lift(value);
   }

   @NotNull
   public List<AndroidSharingMember> liftFromRustBuffer(@NotNull RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
   }

   @NotNull
   public RustBuffer.ByValue lower(@NotNull List<AndroidSharingMember> value) {
      return FfiConverterRustBuffer.super.lower(value);
   }

   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull List<AndroidSharingMember> value) {
      return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
   }

   private FfiConverterSequenceTypeAndroidSharingMember() {
   }

   @NotNull
   public List<AndroidSharingMember> read(@NotNull ByteBuffer buf) {
      // A 4-byte element count precedes the elements.
      int count = buf.getInt();
      // The count is used as the initial capacity; a count of 0 gives an empty list, and a
      // negative count makes the ArrayList constructor throw IllegalArgumentException.
      List<AndroidSharingMember> result = new ArrayList<>(count);

      for(int i = 0; i < count; ++i) {
         // Members are decoded one after another from the shared position, so list order matches
         // the order they were written in.
         result.add(FfiConverterTypeAndroidSharingMember.INSTANCE.read(buf));
      }

      return result;
   }

   public void write(@NotNull List<AndroidSharingMember> value, @NotNull ByteBuffer buf) {
      // The size goes first so that read knows when to stop; an empty list writes only this int.
      buf.putInt(value.size());

      for(AndroidSharingMember it : value) {
         FfiConverterTypeAndroidSharingMember.INSTANCE.write(it, buf);
      }

   }

   public long allocationSize_I7RO_PI(@NotNull List<AndroidSharingMember> value) {
      // Each member's size is passed through ULongValue.of into a list whose initial capacity comes from
      // CollectionsKt.collectionSizeOrDefault, and then handed to Sums.sum.
      ArrayList<ULongValue> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));

      for(AndroidSharingMember it : value) {
         sizes.add(ULongValue.of(FfiConverterTypeAndroidSharingMember.INSTANCE.allocationSize_I7RO_PI(it)));
      }

      // Element sizes plus the 4-byte count.
      return Sums.sum(sizes) + 4L;
   }

   static {
      // The constructor is private, so INSTANCE, created here, is the only instance of this
      // converter.
      INSTANCE = new FfiConverterSequenceTypeAndroidSharingMember();
   }
}
