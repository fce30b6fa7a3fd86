/*
 * Converts AndroidHomeCode, a sealed set of three variants that each carry one host identity
 * string. Every value is written as a 4-byte tag followed by the string. Tag 1 is
 * PairingInvitation, 2 is PasswordHost and 3 is HostIdentity, and read, write and
 * allocationSize_I7RO_PI must all use that same mapping. An unknown tag on read goes to
 * Errors.fail, and an unknown subtype on write or sizing goes to Unreachables.noMatchingBranch.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Errors;
import unnamed.Unreachables;

public final class FfiConverterTypeAndroidHomeCode implements FfiConverterRustBuffer<AndroidHomeCode> {
    public static final FfiConverterTypeAndroidHomeCode INSTANCE = new FfiConverterTypeAndroidHomeCode();

    @Override
    public AndroidHomeCode liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (AndroidHomeCode value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    // A 4-byte variant tag (from 1) followed by the variant's host identity.
    @Override
    public AndroidHomeCode read (ByteBuffer buf) {
        // The tag is read before any payload, so the string read that follows starts right after
        // these 4 bytes.
        int tag = buf.getInt();
        if (tag == 1) {
            return new AndroidHomeCode.PairingInvitation(FfiConverterString.INSTANCE.read(buf));
        }
        if (tag == 2) {
            return new AndroidHomeCode.PasswordHost(FfiConverterString.INSTANCE.read(buf));
        }
        if (tag == 3) {
            return new AndroidHomeCode.HostIdentity(FfiConverterString.INSTANCE.read(buf));
        }
        Errors.fail("invalid enum value, something is very wrong!!");
        return null;
    }

    @Override
    public void write (AndroidHomeCode value, ByteBuffer buf) {
        // The tag numbers here must equal those in read. Writing PasswordHost as 1 would decode it
        // as a PairingInvitation.
        if (value instanceof AndroidHomeCode.PairingInvitation) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((AndroidHomeCode.PairingInvitation) value).getHostIdentity(), buf);
            return;
        }
        if (value instanceof AndroidHomeCode.PasswordHost) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((AndroidHomeCode.PasswordHost) value).getHostIdentity(), buf);
        } else if (value instanceof AndroidHomeCode.HostIdentity) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((AndroidHomeCode.HostIdentity) value).getHostIdentity(), buf);
        } else {
            Unreachables.noMatchingBranch();
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeCode value) {
        // The string's upper bound plus 4 for the tag. A PasswordHost with "abc" gives 3 * 3 + 4 +
        // 4 = 17.
        if (value instanceof AndroidHomeCode.PairingInvitation) {
            return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((AndroidHomeCode.PairingInvitation) value).getHostIdentity()) + 4;
        }
        if (value instanceof AndroidHomeCode.PasswordHost) {
            return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((AndroidHomeCode.PasswordHost) value).getHostIdentity()) + 4;
        }
        if (value instanceof AndroidHomeCode.HostIdentity) {
            return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((AndroidHomeCode.HostIdentity) value).getHostIdentity()) + 4;
        }
        // Reached only for a subtype outside the three handled above.
        Unreachables.noMatchingBranch();
        return 0L;
    }

    private FfiConverterTypeAndroidHomeCode() {
    }

    @Override
    public AndroidHomeCode lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidHomeCode value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
