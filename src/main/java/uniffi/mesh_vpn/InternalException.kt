package uniffi.mesh_vpn

/**
 * A failure inside the bindings or the native library that no API declares, such as a panic.
 */
class InternalException(message: String) : kotlin.Exception(message)
