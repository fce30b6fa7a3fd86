package uniffi.mesh_vpn;

/**
 * Turns the error buffer of a failed call into the exception that the call declares.
 *
 * @suppress
 */
public interface UniffiRustCallStatusErrorHandler<E extends Exception> {
    E lift(RustBuffer.ByValue error_buf);
}
