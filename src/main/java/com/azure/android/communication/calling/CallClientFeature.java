/*
 * Abstract Java wrapper for a native call client feature, which holds a native handle. A reference
 * is taken on construction, and the wrapper is registered in ProjectedObjectCache. The reference
 * is released when the wrapper is finalized.
 */
package com.azure.android.communication.calling;

/** base class for call client feature */

public abstract class CallClientFeature {
    long handle;

    /** Wraps an existing native call client feature handle */
    public CallClientFeature(long handle, boolean addRef) {
        this.handle = handle;

        // A native reference is taken only when addRef is false.
        if (!addRef) {
            NativeLibrary.sam_call_client_feature_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    @Override
    public void finalize() {
        // Releases the native reference when the wrapper is collected, then zeroes the handle.
        Status status = NativeLibrary.sam_call_client_feature_release(handle);
        NativeLibraryHelpers.checkStatus(handle, status);

        handle = 0;
    }

    public String getName() {

        final Out<String> pValue = new Out<>();
        Status status = NativeLibrary.sam_call_client_feature_get_name(
                                handle,
                                 pValue);
        // The value is read before checking the status, which may throw.
        String result = pValue.value;
        NativeLibraryHelpers.checkStatus(handle, status);

        return result;

    }

    public long getHandle() {
        return this.handle;
    }
}
