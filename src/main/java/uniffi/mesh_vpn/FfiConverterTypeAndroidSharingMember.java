/*
 * Encodes an AndroidSharingMember as three consecutive fields: the identity string, the display
 * name string and the role. Each field is delegated to its own converter. All three methods agree
 * on that order, so a written member reads back field for field.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidSharingMember implements FfiConverterRustBuffer<AndroidSharingMember> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidSharingMember INSTANCE = new FfiConverterTypeAndroidSharingMember();

    private FfiConverterTypeAndroidSharingMember() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidSharingMember value) {
        // This is the sum of the three field sizes, computed by the same converters write uses, so
        // the reserved space matches what write produces.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIdentity()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getDisplayName()) + FfiConverterTypeAndroidMemberRole.INSTANCE.allocationSize_I7RO_PI(value.getRole());
    }

    @Override
    public AndroidSharingMember liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidSharingMember read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the first String read is the
        // identity and the second is the display name, matching the order in write.
        return new AndroidSharingMember(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterTypeAndroidMemberRole.INSTANCE.read(buf));
    }

    @Override
    public void write(AndroidSharingMember value, ByteBuffer buf) {
        // Swapping any of these three lines would break read, which expects identity, display name
        // and role in this order.
        FfiConverterString.INSTANCE.write(value.getIdentity(), buf);
        FfiConverterString.INSTANCE.write(value.getDisplayName(), buf);
        FfiConverterTypeAndroidMemberRole.INSTANCE.write(value.getRole(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidSharingMember value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidSharingMember lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidSharingMember value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
