package com.azure.android.communication.calling;

/**
 * Abstract wrapper over a native content sharing info handle. It holds one native reference,
 * unless the caller hands one over, and registers itself in the projection cache.
 */
public abstract class ContentSharingInfo {

    /** MODEL FIELDS */

    /* handle of the Android content sharing info */
    long handle;

    /** PROJECTED OBJECT CONSTRUCTORS */

    /**
     * Creates a new instance of the instance of the projected object.
     *
     * @param handle Handle of the Android content sharing info
     * @param skipRefCountIncrement True if we should not increment the ref count, else false
     */
    public ContentSharingInfo(long handle, boolean skipRefCountIncrement) {
        // The handle is set first because the addref and the cache registration both use it.
        this.handle = handle;
        if (!skipRefCountIncrement) {
            /* adds ref count on the object */
            NativeLibrary.sam_content_sharing_info_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    /** FINALIZERS */

    @Override
    public void finalize() {
        /* decreases ref count on the object */
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_content_sharing_info_release(handle));
        // After the release, the zero handle shows that no native reference is held.
        handle = 0;
    }

    /** WRAPPERS - PUBLIC */

    /**
     * Get handle of the content sharing info
     *
     * @return Handle of the content sharing info
     */
    public long getHandle() {
        return handle;
    }
}
