package com.azure.android.communication.calling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Supplier;

/**
 * Call info, provide common call info across calls and incoming calls.
 */
public abstract class CommonCallInfo {

    /* thread pool to run completable futures */
    private final static ExecutorService executor = Executors.newCachedThreadPool();

    /** MODEL FIELDS */

    /* handle of the Android call info */
    long handle;

    /** PROJECTED OBJECT CONSTRUCTORS */

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the Android call info
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     */
    public CommonCallInfo(long handle, boolean skipRefCountIncrement) {
        // The handle is stored before the ref count and cache steps because both act on
        // this.handle. With skipRefCountIncrement true, this projection takes over a reference the
        // caller already holds instead of adding one.
        this.handle = handle;
        if (!skipRefCountIncrement) {
            /* adds ref count on the object */
            NativeLibrary.sam_common_call_info_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    /** FINALIZERS */

    @Override
    public void finalize() {
        /* decreases ref count on the object */
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_info_release(handle));
        // Zeroing after the release marks this projection as no longer holding a native reference.
        handle = 0;
    }

    /** WRAPPERS - PUBLIC */

    /**
     * Get handle of the Android call info
     *
     * @return Handle of the Android call info
     */
    public long getHandle() {
        return handle;
    }

    /**
     * Get the server call ID
     *
     * @return a future completing with the server call ID
     */
    public CompletableFuture<String> getServerCallId() {
        // The supplier captures the handle as it is now, so it never reads the zero that finalize
        // writes later.
        final long handle = this.handle;
        Supplier<String> supplier = new Supplier<String>() {
            @Override
            public String get() {
                Out<String> serverCallId_out = new Out<String>();
                NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_info_get_server_call_id(handle, serverCallId_out));
                return serverCallId_out.value;
            }
        };
        return CompletableFuture.supplyAsync(supplier, executor);
    }
}
