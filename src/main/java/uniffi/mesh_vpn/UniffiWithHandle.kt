package uniffi.mesh_vpn

/**
 * Marks the object constructors that wrap a handle the native library already gave out.
 *
 * @suppress
 */
object UniffiWithHandle
