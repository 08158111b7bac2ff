/*
 * Wraps a native recording-info handle and reads its recording state through a native getter. The
 * constructor and finalize manage the handle's reference count.
 */
package com.azure.android.communication.calling;

public final class RecordingInfo {

    long handle;

    public RecordingInfo(long handle, boolean keepAlive) {
        this.handle = handle;
        // When keepAlive is false the wrapper takes its own reference; otherwise it adopts the one
        // passed in. Either way it is registered in ProjectedObjectCache under its handle.
        if (!keepAlive) {
            NativeLibrary.sam_recording_info_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    public static RecordingInfo getInstance(final long cookie, boolean keepAlive) {
        if (keepAlive) {
            // If the cache already holds a wrapper for this handle, the extra reference that would
            // have been adopted is released.
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingInfo, RecordingInfo.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_recording_info_release(cookie);
                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingInfo, RecordingInfo.class, false);
        }
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_info_release(
            this.handle));
        // Zeroing the handle marks the wrapper as released.
        this.handle = 0;
    }

    public long getHandle() {
        return this.handle;
    }

    public RecordingState getState() {
        Out<RecordingState> output_native_0 = new Out<RecordingState>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_info_get_state(
            this.handle,
            output_native_0));
        return (RecordingState)output_native_0.value;
    }


}
