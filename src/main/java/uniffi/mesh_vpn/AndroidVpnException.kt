/*
 * Models the errors a VPN call can report as a sealed exception hierarchy with one subclass per
 * case, so a when over them can be exhaustive. Cases with no data return an empty message, and
 * cases with fields build it as name=value pairs. The ErrorHandler companion turns a Rust error
 * buffer into one of these subclasses by delegating to the generated converter.
 */
package uniffi.mesh_vpn

public sealed class AndroidVpnException: kotlin.Exception() {
        
    class HostUnavailable() : AndroidVpnException() {
        /**
         * Returns an empty string rather than null, so reading message on a case with no fields
         * never gives null.
         */
        override val message
            get() = ""
    }
    
    class PasswordRequired() : AndroidVpnException() {
        override val message
            get() = ""
    }
    
    class PasswordRejected() : AndroidVpnException() {
        override val message
            get() = ""
    }
    
    class ReadmissionRequired() : AndroidVpnException() {
        override val message
            get() = ""
    }
    
    class RetirementIncomplete() : AndroidVpnException() {
        override val message
            get() = ""
    }
    
    class PrivateDnsConflict(
        val `mode`: AndroidPrivateDnsMode
        ) : AndroidVpnException() {
        override val message
            get() = "mode=${ `mode` }"
    }
    
    class RouteOverlap() : AndroidVpnException() {
        override val message
            get() = ""
    }
    
    class Failure(
        val `reason`: kotlin.String
        ) : AndroidVpnException() {
        override val message
            get() = "reason=${ `reason` }"
    }
    
    class Refused(
        val `refusal`: HomeHostRefusal, 
        val `detail`: kotlin.String
        ) : AndroidVpnException() {
        override val message
            get() = "refusal=${ `refusal` }, detail=${ `detail` }"
    }
    
    class AccessDenied(
        val `denial`: AndroidHomeAccessDenial?
        ) : AndroidVpnException() {
        /**
         * A null denial renders as denial=null, because string templates print null literally.
         */
        override val message
            get() = "denial=${ `denial` }"
    }
    
    class HomeInternetRefused(
        val `refusal`: AndroidHomeInternetRefusal
        ) : AndroidVpnException() {
        override val message
            get() = "refusal=${ `refusal` }"
    }
    

    /**
     * Because it is the companion, naming AndroidVpnException alone supplies this handler wherever
     * a UniffiRustCallStatusErrorHandler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AndroidVpnException> {
        override fun lift(error_buf: RustBuffer.ByValue): AndroidVpnException = FfiConverterTypeAndroidVpnError.INSTANCE.lift(error_buf)
    }
}
