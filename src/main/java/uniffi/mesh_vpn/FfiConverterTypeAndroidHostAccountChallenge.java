/*
 * Serializes an AndroidHostAccountChallenge as a display name, a verification code and an unsigned
 * long expiry. read, write and the size sum all use that same order.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostAccountChallenge implements FfiConverterRustBuffer<AndroidHostAccountChallenge> {
    public static final FfiConverterTypeAndroidHostAccountChallenge INSTANCE = new FfiConverterTypeAndroidHostAccountChallenge();

    private FfiConverterTypeAndroidHostAccountChallenge() {}

    @Override
    public AndroidHostAccountChallenge read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        // the trailing null fills the constructor's marker parameter
        return new AndroidHostAccountChallenge(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostAccountChallenge value) {
        Objects.requireNonNull(value);
        long sum = 0L;
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getDisplayName());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getVerificationCode());
        sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getExpiresAt_s_VKNKU());
        return sum;
    }

    @Override
    public void write(AndroidHostAccountChallenge value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        FfiConverterString.INSTANCE.write(value.getDisplayName(), buf);
        FfiConverterString.INSTANCE.write(value.getVerificationCode(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getExpiresAt_s_VKNKU(), buf);
    }
}
