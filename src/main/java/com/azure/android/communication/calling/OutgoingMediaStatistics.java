/*
 * Collects outgoing statistics for audio, video, screen share, data channel and transport from one
 * native object. Each list getter asks the native library for an array of child handles, wraps
 * each one through that child class's getInstance with release true, and returns an unmodifiable
 * list. The transport getter returns a single wrapper, or null for a zero handle. Nothing is
 * stored here, so every getter call repeats the native query and builds a new list. The native
 * object's lifetime uses the same cache, addref and finalize steps as OutgoingAudioStatistics.
 */
package com.azure.android.communication.calling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
* Specifies outgoing media statistics.
*/
public final class OutgoingMediaStatistics {
    /**
     * Handle of the native aggregate, passed to every child-array query; zeroed by finalize.
     */
    long handle;

    /**
     * Instance Methods
     */

    private List<OutgoingAudioStatistics> getAudioInternal() {
        Out<long[]> values = new Out<>();
        Out<Integer> valuesSize = new Out<>();
        // The native call fills values with child handles and valuesSize with a count, and the
        // status is checked before either is read.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_get_audio_internal(handle, values, valuesSize));

        ArrayList<OutgoingAudioStatistics> list = new ArrayList<>();
        // The loop is bounded by the array length, not valuesSize, so an empty array gives an
        // empty list and a null array throws NullPointerException.
        for(int i = 0; i < values.value.length; i++) {
            long itemHandle = values.value[i];
            // release true passes a listener to the cache lookup that releases the child handle on
            // a cache hit.
            list.add(OutgoingAudioStatistics.getInstance(itemHandle, true));
        }

        // Callers get a read-only view, so add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(list);
    }

    private List<OutgoingDataChannelStatistics> getDataChannelInternal() {
        Out<long[]> values = new Out<>();
        Out<Integer> valuesSize = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_get_data_channel_internal(handle, values, valuesSize));

        ArrayList<OutgoingDataChannelStatistics> list = new ArrayList<>();
        for(int i = 0; i < values.value.length; i++) {
            long itemHandle = values.value[i];
            list.add(OutgoingDataChannelStatistics.getInstance(itemHandle, true));
        }

        return Collections.unmodifiableList(list);
    }

    /**
     * With release true, the listener's onCacheHit releases one native reference on handle; with
     * release false, no release happens in this method.
     */
    public static OutgoingMediaStatistics getInstance(long handle, boolean release) {
        if (release) {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingMediaStatistics, OutgoingMediaStatistics.class, true, new ProjectedObjectCacheListener(){
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_outgoing_media_statistics_release(handle);
                }
            });
        }

        return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingMediaStatistics, OutgoingMediaStatistics.class, false);
    }

    /**
     * Same array-to-list steps as getAudioInternal, here wrapping OutgoingScreenShareStatistics.
     */
    private List<OutgoingScreenShareStatistics> getScreenShareInternal() {
        Out<long[]> values = new Out<>();
        Out<Integer> valuesSize = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_get_screen_share_internal(handle, values, valuesSize));

        ArrayList<OutgoingScreenShareStatistics> list = new ArrayList<>();
        for(int i = 0; i < values.value.length; i++) {
            long itemHandle = values.value[i];
            list.add(OutgoingScreenShareStatistics.getInstance(itemHandle, true));
        }

        return Collections.unmodifiableList(list);
    }

    private OutgoingTransportStatistics getTransportInternal() {
        Out<Long> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_get_transport_internal(handle, y));

        // A zero handle maps to null instead of a wrapper, so callers of getTransportStatistics
        // must handle null.
        return y.value != 0 ? OutgoingTransportStatistics.getInstance(y.value, true) : null;
    }

    /**
     * Same array-to-list steps as getAudioInternal, here wrapping OutgoingVideoStatistics.
     */
    private List<OutgoingVideoStatistics> getVideoInternal() {
        Out<long[]> values = new Out<>();
        Out<Integer> valuesSize = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_get_video_internal(handle, values, valuesSize));

        ArrayList<OutgoingVideoStatistics> list = new ArrayList<>();
        for(int i = 0; i < values.value.length; i++) {
            long itemHandle = values.value[i];
            list.add(OutgoingVideoStatistics.getInstance(itemHandle, true));
        }

        return Collections.unmodifiableList(list);
    }

    /**
     * Properties
     */

    /**
     * [AudioStatistics] property getter.
     */
    public List<OutgoingAudioStatistics> getAudioStatistics () {
        // Returns a new unmodifiable list on every call, so two calls give two distinct lists.
        return getAudioInternal();
    }

    /**
     * [DataChannelStatistics] property getter.
     */
    public List<OutgoingDataChannelStatistics> getDataChannelStatistics () {
        return getDataChannelInternal();
    }

    /**
     * [ScreenShareStatistics] property getter.
     */
    public List<OutgoingScreenShareStatistics> getScreenShareStatistics () {
        return getScreenShareInternal();
    }

    /**
     * [TransportStatistics] property getter.
     */
    public OutgoingTransportStatistics getTransportStatistics () {
        // May return null when the native side reports a zero handle.
        return getTransportInternal();
    }

    /**
     * [VideoStatistics] property getter.
     */
    public List<OutgoingVideoStatistics> getVideoStatistics () {
        return getVideoInternal();
    }

    /**
     * Constructor
     */

    public OutgoingMediaStatistics(long handle, boolean addRef) {
        // The handle is set before the optional addref and the cache registration that both use
        // it.
        this.handle = handle;
        if(!addRef) {
            NativeLibrary.sam_outgoing_media_statistics_addref(handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    public long getHandle() { return this.handle; }

    /**
     * Finalizer
     */

    @Override
    public void finalize() {
        // Releases the native aggregate and checks the status, then zeroes the handle so later
        // calls pass 0.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_media_statistics_release(handle));
        handle = 0;
    }

}
