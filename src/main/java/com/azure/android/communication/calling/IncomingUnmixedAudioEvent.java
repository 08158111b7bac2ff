package com.azure.android.communication.calling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Data provided to subscribers of the incoming unmixed audio event.
 */
public final class IncomingUnmixedAudioEvent {
    long handle;

    /**
     * Spawn IncomingUnmixedAudioEvent object from a handle; optionally increment native reference count
     * @param handle The handle to create from
     * @param addRef If false, increment the native reference count
     */
    public IncomingUnmixedAudioEvent(long handle, boolean addRef) {
        this.handle = handle;

        // When addRef is false, a reference is taken here so that the release in finalize stays
        // balanced. When it is true, the caller's reference is adopted.
        if (!addRef) {
            NativeLibrary.sam_incoming_unmixed_audio_event_args_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Gets the stream.
     *
     * @return Raw incoming audio stream properties.
     */
    public RawIncomingAudioStreamProperties getStreamProperties() {
        Out<Long> value = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_unmixed_audio_event_args_get_stream_properties(this.handle, value));
        // A zero handle means there are no stream properties and yields null. A nonzero handle is
        // wrapped with addRef true, so the wrapper adopts the reference returned by native code.
        RawIncomingAudioStreamProperties streamProperties = value.value != 0 ? RawIncomingAudioStreamProperties.getInstance(value.value, /*addRef:*/ true) : null;
        return streamProperties;
    }

    /**
     * Gets the buffer.
     *
     * @return Collection&lt;{@link RawAudioBuffer}&gt;.
     */
    public List<RawAudioBuffer> getAudioBuffer() {
        Out<long[]> value = new Out<long[]>();
        Out<Integer> __currentArraySize1 = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_unmixed_audio_event_args_get_audio_buffer(this.handle, value, __currentArraySize1));
        ArrayList<RawAudioBuffer> audioBuffer = new ArrayList<RawAudioBuffer>();
        for (int i = 0; i < value.value.length; ++i) {
            // Each element is wrapped with addRef true, so every RawAudioBuffer adopts the
            // reference it was given, just as in getStreamProperties.
            audioBuffer.add(RawAudioBuffer.getInstance(value.value[i], /*addRef:*/ true));
        }
        // Callers get a read-only view, where add, remove and set throw
        // UnsupportedOperationException. An empty native array yields an empty list.
        return Collections.unmodifiableList(audioBuffer);
    }

    /**
     * Gets the remote participant ids.
     *
     * @return List&lt;String&gt;.
     */
    public List<String> getRemoteParticipantIds() {
        Out<String[]> value = new Out<String[]>();
        Out<Integer> __currentArraySize0 = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_unmixed_audio_event_args_get_remote_participant_ids(this.handle, value, __currentArraySize0));
        // Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
        // throw UnsupportedOperationException.
        List<String> remoteParticipantIds = Arrays.asList(value.value);
        return remoteParticipantIds;
    }

    /**
     * Release the native object.
     */
    @Override
    public void finalize() {
        // finalize runs at most once per object, so this is the single release for this wrapper's
        // reference.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_unmixed_audio_event_args_release(this.handle));
        this.handle = 0;
    }

    /**
     * Obtain the handle for this class. This is for internal use only.
     * @return The handle for this object.
     */
    public long getHandle() {
        return this.handle;
    }

    /**
     * Force creates an IncomingUnmixedAudioEvent instance based on reference
     * @param reference The object reference
     * @param addRef If true, the reference is already owned and is released when a cached instance is returned
     * @return The instance
     */
    public static IncomingUnmixedAudioEvent getInstance(long reference, boolean addRef) {
        // On a cache hit, the caller's owned reference is surplus because the cached instance
        // already holds one, so it is released.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingUnmixedAudioEvent, IncomingUnmixedAudioEvent.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_incoming_unmixed_audio_event_args_release(reference);
                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingUnmixedAudioEvent, IncomingUnmixedAudioEvent.class, false);
        }
    }
}
