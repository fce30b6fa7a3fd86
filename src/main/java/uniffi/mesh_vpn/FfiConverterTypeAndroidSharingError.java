/*
 * Serializes AndroidSharingException as an int tag from 1 to 14, one per subclass, so errors can
 * cross the RustBuffer boundary. read turns a tag into the matching subclass and then reads a
 * String message for its constructor. write emits only the tag it finds through instanceof checks,
 * and allocationSize_I7RO_PI reports those same 4 bytes. The tag numbering in read and write must
 * match entry for entry. Adding a subclass means adding a case to read and a branch to write, with
 * identical numbers in both.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Unreachables;
import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidSharingError implements FfiConverterRustBuffer<AndroidSharingException> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidSharingError INSTANCE = new FfiConverterTypeAndroidSharingError();

    private FfiConverterTypeAndroidSharingError() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidSharingException value) {
        // The size is fixed at the one int that write puts; no message text is counted because
        // write does not emit any.
        return 4L;
    }

    @Override
    public AndroidSharingException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidSharingException read(ByteBuffer buf) {
        // The tag is consumed first. Each case then reads the String that follows with
        // FfiConverterString, so the buffer position ends after the message.
        switch (buf.getInt()) {
            case 1:
                // Tag 1 yields NotConnected, and the rest follow in order up to tag 14 for
                // InvalidState. These are the same numbers that write assigns.
                return new AndroidSharingException.NotConnected(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new AndroidSharingException.HomeNeedsUpdate(FfiConverterString.INSTANCE.read(buf));
            case 3:
                return new AndroidSharingException.SharingDisabledByHome(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new AndroidSharingException.PairedDevicesOnly(FfiConverterString.INSTANCE.read(buf));
            case 5:
                return new AndroidSharingException.ReceiverUnavailable(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new AndroidSharingException.TooLarge(FfiConverterString.INSTANCE.read(buf));
            case 7:
                return new AndroidSharingException.SourceUnreadable(FfiConverterString.INSTANCE.read(buf));
            case 8:
                return new AndroidSharingException.NotSeekable(FfiConverterString.INSTANCE.read(buf));
            case 9:
                return new AndroidSharingException.InvalidName(FfiConverterString.INSTANCE.read(buf));
            case 10:
                return new AndroidSharingException.SaveLocationUnavailable(FfiConverterString.INSTANCE.read(buf));
            case 11:
                return new AndroidSharingException.InsufficientStorage(FfiConverterString.INSTANCE.read(buf));
            case 12:
                return new AndroidSharingException.Busy(FfiConverterString.INSTANCE.read(buf));
            case 13:
                return new AndroidSharingException.UnknownTransfer(FfiConverterString.INSTANCE.read(buf));
            case 14:
                return new AndroidSharingException.InvalidState(FfiConverterString.INSTANCE.read(buf));
            // Tags of 0, below 0 or above 14 fall here. No message is read, and null is returned
            // if report does not throw.
            default:
                ErrorReporter.report("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public void write(AndroidSharingException value, ByteBuffer buf) {
        // Each check returns after writing its tag, so at most one tag is written per call.
        if (value instanceof AndroidSharingException.NotConnected) {
            buf.putInt(1);
            return;
        }
        if (value instanceof AndroidSharingException.HomeNeedsUpdate) {
            buf.putInt(2);
            return;
        }
        if (value instanceof AndroidSharingException.SharingDisabledByHome) {
            buf.putInt(3);
            return;
        }
        if (value instanceof AndroidSharingException.PairedDevicesOnly) {
            buf.putInt(4);
            return;
        }
        if (value instanceof AndroidSharingException.ReceiverUnavailable) {
            buf.putInt(5);
            return;
        }
        if (value instanceof AndroidSharingException.TooLarge) {
            buf.putInt(6);
            return;
        }
        if (value instanceof AndroidSharingException.SourceUnreadable) {
            buf.putInt(7);
            return;
        }
        if (value instanceof AndroidSharingException.NotSeekable) {
            buf.putInt(8);
            return;
        }
        if (value instanceof AndroidSharingException.InvalidName) {
            buf.putInt(9);
            return;
        }
        if (value instanceof AndroidSharingException.SaveLocationUnavailable) {
            buf.putInt(10);
            return;
        }
        if (value instanceof AndroidSharingException.InsufficientStorage) {
            buf.putInt(11);
            return;
        }
        // Busy and UnknownTransfer have no return, but the if-else chain ends the method right
        // after their putInt, which has the same effect.
        if (value instanceof AndroidSharingException.Busy) {
            buf.putInt(12);
        } else if (value instanceof AndroidSharingException.UnknownTransfer) {
            buf.putInt(13);
        } else {
            if (value instanceof AndroidSharingException.InvalidState) {
                buf.putInt(14);
                return;
            }
            // This is reached for a null value or any subclass not listed above, since instanceof
            // is false for both; nothing is written.
            Unreachables.noMatchingBranch();
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidSharingException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidSharingException lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidSharingException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
