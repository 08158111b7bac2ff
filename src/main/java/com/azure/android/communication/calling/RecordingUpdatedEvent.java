/*
 * Wraps the native arguments of a recording-updated event and exposes the updated recording as a
 * RecordingInfo wrapper. The wrapper holds one native reference from construction until finalize.
 */
package com.azure.android.communication.calling;

public final class RecordingUpdatedEvent {

    long handle;

    public RecordingUpdatedEvent(long handle, boolean keepAlive) {
        this.handle = handle;
        // With keepAlive false the wrapper adds a reference of its own; with true it adopts the
        // caller's. The object is then registered in ProjectedObjectCache by handle.
        if (!keepAlive) {
            NativeLibrary.sam_recording_updated_event_args_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    public static RecordingUpdatedEvent getInstance(final long cookie, boolean keepAlive) {
        if (keepAlive) {
            // On a cache hit the passed reference is surplus, because the cached wrapper already
            // holds one, so it is released.
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingUpdatedEvent, RecordingUpdatedEvent.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_recording_updated_event_args_release(cookie);
                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RecordingUpdatedEvent, RecordingUpdatedEvent.class, false);
        }
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_updated_event_args_release(
            this.handle));
        this.handle = 0;
    }

    public long getHandle() {
        return this.handle;
    }

    public RecordingInfo getUpdatedRecording() {
        Out<Long> output_native_0 = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_recording_updated_event_args_get_updated_recording(
            this.handle,
            output_native_0));
        // A zero handle yields null. Otherwise the RecordingInfo wrapper adopts the returned
        // reference, because keepAlive is true.
        return (long)((long)output_native_0.value) != 0 ? RecordingInfo.getInstance((long)((long)output_native_0.value), true) : null;
    }


}
