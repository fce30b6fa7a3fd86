package uniffi.mesh_vpn

/**
 * The error handler of calls that declare no error type: an error from one of them is unexpected.
 *
 * @suppress
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.Companion.`free$host`(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
