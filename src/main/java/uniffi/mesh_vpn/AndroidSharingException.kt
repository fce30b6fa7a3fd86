/*
 * Defines the errors a sharing operation can raise as a sealed hierarchy, with one subclass per
 * failure kind, each carrying only a message. Because the class is sealed, a when over these
 * subclasses can be exhaustive. The companion ErrorHandler turns the error buffer of a failed
 * native call into one of these exceptions.
 */
package uniffi.mesh_vpn

/**
 * Errors from sharing operations.
 */
sealed class AndroidSharingException(message: String): Exception(message) {
        
        class Busy(message: String) : AndroidSharingException(message)
        
        class HomeNeedsUpdate(message: String) : AndroidSharingException(message)
        
        class InsufficientStorage(message: String) : AndroidSharingException(message)
        
        class InvalidName(message: String) : AndroidSharingException(message)
        
        class InvalidState(message: String) : AndroidSharingException(message)
        
        class NotConnected(message: String) : AndroidSharingException(message)
        
        class NotSeekable(message: String) : AndroidSharingException(message)
        
        class PairedDevicesOnly(message: String) : AndroidSharingException(message)
        
        class ReceiverUnavailable(message: String) : AndroidSharingException(message)
        
        class SaveLocationUnavailable(message: String) : AndroidSharingException(message)
        
        class SharingDisabledByHome(message: String) : AndroidSharingException(message)
        
        class SourceUnreadable(message: String) : AndroidSharingException(message)
        
        class TooLarge(message: String) : AndroidSharingException(message)
        
        class UnknownTransfer(message: String) : AndroidSharingException(message)
        
    /**
     * As a UniffiRustCallStatusErrorHandler, this handler is passed to uniffiCheckCallStatus. Its
     * lift hands the buffer to FfiConverterTypeAndroidSharingError, which picks the subclass.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AndroidSharingException> {
        override fun lift(error_buf: RustBuffer.ByValue): AndroidSharingException = FfiConverterTypeAndroidSharingError.INSTANCE.lift(error_buf)
    }

    
}
