/*
 * Reads the statistics of one outgoing audio stream from a native object identified by handle.
 * Each numeric property getter wraps this object and an index in a callback object, and
 * InternalObjectHelpers turns the result into a boxed value. The public static xxxOf methods are
 * the only non-private way to reach the private lambdaGet methods. Those call the internal
 * getters, which query the native library through an Out holder and a status check. Codec name is
 * queried directly, instances are obtained via getInstance and ProjectedObjectCache, and finalize
 * drops the native reference.
 */
package com.azure.android.communication.calling;

import app.callbacks.OutgoingAudioStatsGetter;
import app.callbacks.StatisticsValueSupplier;

/**
* Specifies outgoing audio statistics.
*/
public final class OutgoingAudioStatistics {
    /**
     * Native handle that every getter passes to the library; set once by the constructor and reset
     * to 0 by finalize.
     */
    long handle;

    /**
     * Static accessors used by the value supplier callbacks.
     */

    public static int roundTripTimeInMsOf(OutgoingAudioStatistics statistics) {
        // Static form of the private lambda getter, so code holding only a reference can trigger a
        // fresh native query for this value.
        return statistics.lambdaGetRoundTripTimeInMs();
    }

    public static int packetCountOf(OutgoingAudioStatistics statistics) {
        return statistics.lambdaGetPacketCount();
    }

    public static int streamIdOf(OutgoingAudioStatistics statistics) {
        return statistics.lambdaGetStreamId();
    }

    /**
     * Returns double although the native jitter is a float, because lambdaGetJitterInMs widens it.
     */
    public static double jitterInMsOf(OutgoingAudioStatistics statistics) {
        return statistics.lambdaGetJitterInMs();
    }

    public static int bitrateInBpsOf(OutgoingAudioStatistics statistics) {
        return statistics.lambdaGetBitrateInBps();
    }

    /**
     * Instance Methods
     */

    private float getJitterInMsInternal() {
        // The native call writes into the Out holder and returns a status; checkStatus sees that
        // status before y.value is read, and unboxing a value left null throws
        // NullPointerException.
        Out<Float> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_jitter_in_ms_internal(handle, y));

        return y.value;
    }

    private int getStreamIdInternal() {
        Out<Integer> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_stream_id_internal(handle, y));

        return y.value;
    }

    private int getPacketCountInternal() {
        Out<Integer> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_packet_count_internal(handle, y));

        return y.value;
    }

    private int getBitrateInBpsInternal() {
        Out<Integer> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_bitrate_in_bps_internal(handle, y));

        return y.value;
    }

    private int getRoundTripTimeInMsInternal() {
        Out<Integer> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_round_trip_time_in_ms_internal(handle, y));

        return y.value;
    }

    /**
     * With release true, the lookup is given a listener whose onCacheHit drops one native
     * reference on handle; with release false, no listener is passed and nothing is released here.
     */
    public static OutgoingAudioStatistics getInstance(long handle, boolean release) {
        if (release) {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingAudioStatistics, OutgoingAudioStatistics.class, true, new ProjectedObjectCacheListener(){
                @Override
                public void onCacheHit() {
                    // Releases using the captured handle argument, not the field of the cached
                    // wrapper.
                    NativeLibrary.sam_outgoing_audio_statistics_release(handle);
                }
            });
        }

        return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingAudioStatistics, OutgoingAudioStatistics.class, false);
    }

    private int lambdaGetBitrateInBps() {
        return getBitrateInBpsInternal();
    }

    /**
     * Implicit float-to-double widening, so for example 12.5f comes back as 12.5.
     */
    private double lambdaGetJitterInMs() {
        return getJitterInMsInternal();
    }

    private int lambdaGetPacketCount() {
        return getPacketCountInternal();
    }

    private int lambdaGetRoundTripTimeInMs() {
        return getRoundTripTimeInMsInternal();
    }

    private int lambdaGetStreamId() {
        return getStreamIdInternal();
    }

    /**
     * Properties
     */

    /**
     * Specifies the bitrate of an outgoing audio stream, expressed in bits per second.
     */
    public Integer getBitrateInBps () {
        // Builds a new supplier on every call, so each read queries the native object again
        // instead of returning a stored value.
        return InternalObjectHelpers.extractIntegerObject(new OutgoingAudioStatsGetter(this, 2)); }

    /**
     * Specifies the codec name of an outgoing audio stream.
     */
    public String getCodecName () {
        // Unlike the numeric properties, no supplier or helper is involved, and y.value is
        // returned without a null check.
        Out<String> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_get_codec_name(handle, y));

        return y.value;
    }

    /**
     * Specifies the jitter of an outgoing audio stream, expressed in milliseconds.
     */
    public Float getJitterInMs () {
        // Goes through StatisticsValueSupplier rather than OutgoingAudioStatsGetter, and the
        // helper returns a boxed Float.
        return InternalObjectHelpers.extractFloatObject(new StatisticsValueSupplier(this, 2)); }

    /**
     * Specifies the packet count of an outgoing audio stream.
     */
    public Integer getPacketCount () {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingAudioStatsGetter(this, 1)); }

    /**
     * Specifies the round trip time of an outgoing audio stream, expressed in milliseconds.
     */
    public Integer getRoundTripTimeInMs () {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingAudioStatsGetter(this, 0)); }

    /**
     * Specifies the stream ID of an outgoing audio stream.
     */
    public Integer getStreamId () {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingAudioStatsGetter(this, 3)); }

    /**
     * Constructor
     */

    public OutgoingAudioStatistics(long handle, boolean addRef) {
        // The handle is stored first because the addref call and the cache registration both use
        // it.
        this.handle = handle;
        if(!addRef) {
            NativeLibrary.sam_outgoing_audio_statistics_addref(handle);
        }

        // Registration comes after the handle is set, so the cache is given the final handle
        // value.
        ProjectedObjectCache.add(this, this.handle);
    }

    public long getHandle() { return this.handle; }

    /**
     * Finalizer
     */

    @Override
    public void finalize() {
        // Releases the native reference and checks the status, then zeroes the field so any later
        // use passes 0 instead of a released handle.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_statistics_release(handle));
        handle = 0;
    }

}
