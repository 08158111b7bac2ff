/*
 * Concrete wrapper over a native common call info handle. getInstance goes through
 * ProjectedObjectCache, so each handle maps to a cached Java object.
 */
package com.azure.android.communication.calling;

/** Represents information about a call */

public final class CallInfo
        extends CommonCallInfo {

    /** Wraps an existing native call info handle */
    public CallInfo(long handle, boolean addRef) {
        super(handle, addRef);
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    public final static CallInfo getInstance(final long handle, final boolean addRef) {
        if (addRef) {
            // On a cache hit, the extra native reference carried by the handle is released, so
            // only the cached wrapper keeps one.
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.CallInfo, CallInfo.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_common_call_info_release(handle);
                }
            });
        } else {
            // With addRef false, the cache creates or reuses the wrapper without releasing
            // anything.
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.CallInfo, CallInfo.class, false);
        }
    }
}
