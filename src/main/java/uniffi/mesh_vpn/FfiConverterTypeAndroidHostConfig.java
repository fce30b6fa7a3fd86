/*
 * Translates an AndroidHostConfig to and from eight fields laid out back to back: DNS server list,
 * identity path, MTU as an unsigned short, password, password-required flag, seed relay path,
 * whitelist and whitelist-enabled flag. read builds the object from nested reads in that order,
 * allocationSize_I7RO_PI adds the nested sizes, and write emits the fields in the same order. The
 * three methods must therefore change together.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostConfig implements FfiConverterRustBuffer<AndroidHostConfig> {
    public static final FfiConverterTypeAndroidHostConfig INSTANCE = new FfiConverterTypeAndroidHostConfig();

    private FfiConverterTypeAndroidHostConfig() {}

    @Override
    public AndroidHostConfig read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        // the trailing null fills the constructor's marker parameter
        return new AndroidHostConfig(
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUShort.INSTANCE.read_BwKQO78(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            null);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostConfig value) {
        Objects.requireNonNull(value);
        long sum = 0L;
        sum += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getDnsServers());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIdentityPath());
        // Each field contributes its own size, and the unsigned short goes through
        // allocationSize_AGRhNks rather than allocationSize_I7RO_PI.
        sum += FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.getMtu_Mh2AYeg());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPassword());
        sum += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getPasswordRequired());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getSeedRelayPath());
        sum += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getWhitelist());
        sum += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getWhitelistEnabled());
        return sum;
    }

    @Override
    public void write(AndroidHostConfig value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        FfiConverterSequenceString.INSTANCE.write(value.getDnsServers(), buf);
        FfiConverterString.INSTANCE.write(value.getIdentityPath(), buf);
        FfiConverterUShort.INSTANCE.write_vckuEUM(value.getMtu_Mh2AYeg(), buf);
        FfiConverterString.INSTANCE.write(value.getPassword(), buf);
        // The two booleans are not adjacent: one follows the password and the other follows the
        // whitelist. Each is matched to its field by position alone.
        FfiConverterBoolean.INSTANCE.write(value.getPasswordRequired(), buf);
        FfiConverterString.INSTANCE.write(value.getSeedRelayPath(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getWhitelist(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getWhitelistEnabled(), buf);
    }
}
