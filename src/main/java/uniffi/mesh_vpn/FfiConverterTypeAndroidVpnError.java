/*
 * Converts AndroidVpnException values to and from a byte buffer. Each value is a 4-byte integer
 * tag from 1 to 11, followed by that variant's fields, and each field is handled by the converter
 * for its type. read switches on the tag and reads the fields in the order write emitted them.
 * allocationSize_I7RO_PI adds 4 to the sizes of those fields, and write emits the tag and then the
 * fields. All three methods must keep the same tag numbering and field order, so a change to one
 * variant has to be made in all three.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Unreachables;
import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidVpnError implements FfiConverterRustBuffer<AndroidVpnException> {
    public static final int $stable = 0;

    /**
     * Single shared instance; the private constructor keeps callers on it.
     */
    public static final FfiConverterTypeAndroidVpnError INSTANCE = new FfiConverterTypeAndroidVpnError();

    private FfiConverterTypeAndroidVpnError() {}

    @Override
    public AndroidVpnException read(final ByteBuffer buf) {
        buf.getClass();
        switch (buf.getInt()) {
            case 1:
                return new AndroidVpnException.Failure(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new AndroidVpnException.AccessDenied(FfiConverterOptionalTypeAndroidHomeAccessDenial.INSTANCE.read(buf));
            case 3:
                return new AndroidVpnException.HomeInternetRefused(FfiConverterTypeAndroidHomeInternetRefusal.INSTANCE.read(buf));
            case 4:
                // Java evaluates constructor arguments left to right, so the refusal is read
                // before the detail string, which is the same order write uses.
                return new AndroidVpnException.Refused(FfiConverterTypeHomeHostRefusal.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
            case 5:
                // Variants 5 and 7 to 11 carry no fields, so only the 4-byte tag is consumed for
                // them.
                return new AndroidVpnException.RouteOverlap();
            case 6:
                return new AndroidVpnException.PrivateDnsConflict(FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.read(buf));
            case 7:
                return new AndroidVpnException.RetirementIncomplete();
            case 8:
                return new AndroidVpnException.ReadmissionRequired();
            case 9:
                return new AndroidVpnException.HostUnavailable();
            case 10:
                return new AndroidVpnException.PasswordRequired();
            case 11:
                return new AndroidVpnException.PasswordRejected();
            default:
                // Tags outside 1 to 11, such as 0 or 12, are handed to ErrorReporter.report; if
                // that call returns, null comes back in place of an exception.
                ErrorReporter.report("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(final AndroidVpnException value) {
        value.getClass();
        if (value instanceof AndroidVpnException.Failure) {
            // Each size counts the 4-byte tag plus the variant's fields; a Failure is 4 plus
            // whatever the string converter reports for the reason.
            return 4 + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((AndroidVpnException.Failure) value).getReason());
        }
        if (value instanceof AndroidVpnException.AccessDenied) {
            return 4 + FfiConverterOptionalTypeAndroidHomeAccessDenial.INSTANCE.allocationSize_I7RO_PI(((AndroidVpnException.AccessDenied) value).getDenial());
        }
        if (value instanceof AndroidVpnException.HomeInternetRefused) {
            return 4 + FfiConverterTypeAndroidHomeInternetRefusal.INSTANCE.allocationSize_I7RO_PI(((AndroidVpnException.HomeInternetRefused) value).getRefusal());
        }
        if (value instanceof AndroidVpnException.Refused) {
            AndroidVpnException.Refused refused = (AndroidVpnException.Refused) value;
            // Refused holds two fields, and the HomeHostRefusal converter returns 4 for any value,
            // so this comes to 8 plus the size of the detail string.
            return 4 + FfiConverterTypeHomeHostRefusal.INSTANCE.allocationSize_I7RO_PI(refused.getRefusal()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(refused.getDetail());
        }
        if (value instanceof AndroidVpnException.RouteOverlap) {
            return 4;
        }
        if (value instanceof AndroidVpnException.PrivateDnsConflict) {
            return 4 + FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.allocationSize_I7RO_PI(((AndroidVpnException.PrivateDnsConflict) value).getMode());
        }
        if (value instanceof AndroidVpnException.RetirementIncomplete) {
            return 4;
        }
        if (value instanceof AndroidVpnException.ReadmissionRequired) {
            return 4;
        }
        if (value instanceof AndroidVpnException.HostUnavailable) {
            return 4;
        }
        if (value instanceof AndroidVpnException.PasswordRequired) {
            return 4;
        }
        if (value instanceof AndroidVpnException.PasswordRejected) {
            return 4;
        }
        // Reached only for a subtype not listed above; 0 is returned if noMatchingBranch returns.
        Unreachables.noMatchingBranch();
        return 0;
    }

    @Override
    public void write(final AndroidVpnException value, final ByteBuffer buf) {
        // Both arguments are null-checked through getClass(), which throws NullPointerException on
        // null, before any tag is written, so a null argument leaves nothing in the buffer.
        value.getClass();
        buf.getClass();
        // The tags and field order here must mirror read, or a written value would be decoded as a
        // different variant or with shifted fields.
        if (value instanceof AndroidVpnException.Failure) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((AndroidVpnException.Failure) value).getReason(), buf);
        } else if (value instanceof AndroidVpnException.AccessDenied) {
            buf.putInt(2);
            FfiConverterOptionalTypeAndroidHomeAccessDenial.INSTANCE.write(((AndroidVpnException.AccessDenied) value).getDenial(), buf);
        } else if (value instanceof AndroidVpnException.HomeInternetRefused) {
            buf.putInt(3);
            FfiConverterTypeAndroidHomeInternetRefusal.INSTANCE.write(((AndroidVpnException.HomeInternetRefused) value).getRefusal(), buf);
        } else if (value instanceof AndroidVpnException.Refused) {
            buf.putInt(4);
            AndroidVpnException.Refused refused = (AndroidVpnException.Refused) value;
            // The refusal goes first and the detail second, matching both read and the size sum.
            FfiConverterTypeHomeHostRefusal.INSTANCE.write(refused.getRefusal(), buf);
            FfiConverterString.INSTANCE.write(refused.getDetail(), buf);
        } else if (value instanceof AndroidVpnException.RouteOverlap) {
            buf.putInt(5);
        } else if (value instanceof AndroidVpnException.PrivateDnsConflict) {
            buf.putInt(6);
            FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.write(((AndroidVpnException.PrivateDnsConflict) value).getMode(), buf);
        } else if (value instanceof AndroidVpnException.RetirementIncomplete) {
            buf.putInt(7);
        } else if (value instanceof AndroidVpnException.ReadmissionRequired) {
            buf.putInt(8);
        } else if (value instanceof AndroidVpnException.HostUnavailable) {
            buf.putInt(9);
        } else if (value instanceof AndroidVpnException.PasswordRequired) {
            buf.putInt(10);
        } else {
            // PasswordRejected is the last case. Any other subtype goes to Unreachables.noMatchingBranch and
            // writes nothing, not even a tag.
            if (!(value instanceof AndroidVpnException.PasswordRejected)) {
                Unreachables.noMatchingBranch();
                return;
            }
            buf.putInt(11);
        }
    }
}
