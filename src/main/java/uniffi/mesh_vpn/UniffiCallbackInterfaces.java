/*
 * Builds one vtable for each of the three callback interfaces and passes them to the library when
 * register runs. A free entry drops a handle through the interface's converter. A clone entry
 * lifts the object for a handle and inserts it again. A method0 entry lifts the object and runs
 * the interface's method. register calls three library functions, so it can run only after those
 * functions are bound.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;
import com.sun.jna.Structure;

import kotlin.Unit;

/**
 * The Java side of the callback interfaces for native callers: a vtable for each interface (free,
 * clone, then its one method), whose entries find the Java object by handle in the interface's
 * converter and run it through Mesh_vpnKt.uniffiTraitInterfaceCall.
 *
 * @suppress
 */
public final class UniffiCallbackInterfaces {
    private UniffiCallbackInterfaces() {
    }

    /**
     * This order sets the memory layout that native code reads, so free, clone and method0 must
     * stay in it.
     */
    @Structure.FieldOrder({"uniffiFree", "uniffiClone", "method0"})
    public static class VTable extends Structure {
        public UniffiCallbackInterfaceFree uniffiFree;
        public UniffiCallbackInterfaceClone uniffiClone;
        public Callback method0;

        // The constructor is package-private, so only the three static tables below are created.
        VTable(FfiConverterCallbackInterface<?> converter, Callback method0) {
            this.uniffiFree = converter::drop$host;
            this.uniffiClone = handle -> cloneHandle(converter, handle);
            this.method0 = method0;
            // write() copies the fields into the structure's native memory so the entries are in
            // place before register passes the table on.
            write();
        }
    }

    private static <T> long cloneHandle(FfiConverterCallbackInterface<T> converter, long handle) {
        // A clone inserts the same Java object again, so the original handle and the clone are
        // separate entries, and each can be freed on its own.
        return converter.getHandleMap$host().insert(converter.lift(handle));
    }

    // Held here so that neither the structures nor their callbacks are collected while native code
    // keeps their addresses.
    static final VTable ANDROID_UNDERLAY = new VTable(FfiConverterTypeAndroidUnderlay.INSTANCE,
            (UniffiCallbackInterfaceAndroidUnderlayMethod0) (handle, fd, outReturn, status) -> {
                // The handle refers to the Java object, and the fd is passed through unchanged to
                // protectSocket.
                AndroidUnderlay underlay = FfiConverterTypeAndroidUnderlay.INSTANCE.lift(handle);
                Mesh_vpnKt.uniffiTraitInterfaceCall(status, () -> underlay.protectSocket(fd), protectedSocket -> {
                    // The boolean result is lowered to its FFI form and stored through outReturn,
                    // the slot that native code reads the answer from.
                    outReturn.setValue(FfiConverterBoolean.INSTANCE.lower((boolean) protectedSocket));
                    return Unit.INSTANCE;
                });
            });

    static final VTable ANDROID_HOST_OBSERVER = new VTable(FfiConverterTypeAndroidHostObserver.INSTANCE,
            (UniffiCallbackInterfaceAndroidHostObserverMethod0) (handle, outReturn, status) -> {
                AndroidHostObserver observer = FfiConverterTypeAndroidHostObserver.INSTANCE.lift(handle);
                // The observer methods return nothing, so their success step leaves outReturn
                // untouched.
                Mesh_vpnKt.uniffiTraitInterfaceCall(status, () -> {
                    observer.changed();
                    return Unit.INSTANCE;
                }, unit -> Unit.INSTANCE);
            });

    static final VTable ANDROID_FILE_SHARING_OBSERVER = new VTable(FfiConverterTypeAndroidFileSharingObserver.INSTANCE,
            (UniffiCallbackInterfaceAndroidFileSharingObserverMethod0) (handle, outReturn, status) -> {
                AndroidFileSharingObserver observer = FfiConverterTypeAndroidFileSharingObserver.INSTANCE.lift(handle);
                Mesh_vpnKt.uniffiTraitInterfaceCall(status, () -> {
                    observer.changed();
                    return Unit.INSTANCE;
                }, unit -> Unit.INSTANCE);
            });

    /**
     * UniffiLib's init block calls this after Native.register, because the three init functions it
     * calls are among those being bound.
     */
    static void register(UniffiLib lib) {
        lib.uniffi_mesh_vpn_fn_init_callback_vtable_androidunderlay(ANDROID_UNDERLAY);
        lib.uniffi_mesh_vpn_fn_init_callback_vtable_androidhostobserver(ANDROID_HOST_OBSERVER);
        lib.uniffi_mesh_vpn_fn_init_callback_vtable_androidfilesharingobserver(ANDROID_FILE_SHARING_OBSERVER);
    }
}
