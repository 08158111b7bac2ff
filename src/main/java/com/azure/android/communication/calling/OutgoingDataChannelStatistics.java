/*
 * Wraps a native outgoing data-channel statistics object by handle and reads its packet count and
 * round-trip time. Public getters hand an OutgoingStatisticsSupplier with an index to
 * InternalObjectHelpers. The static xxxOf methods reach the private lambdas, which call internal
 * getters that query the native library with a status check. Instances come from getInstance via
 * ProjectedObjectCache, and finalize releases the native reference.
 */
package com.azure.android.communication.calling;

import app.callbacks.OutgoingStatisticsSupplier;

/**
* Specifies outgoing data channel statistics.
*/
public final class OutgoingDataChannelStatistics {
    /**
     * Native handle used by every query; zeroed by finalize after release.
     */
    long handle;

    /**
     * Static accessors used by the value supplier callbacks.
     */

    public static int roundTripTimeInMsOf(OutgoingDataChannelStatistics statistics) {
        // Only non-private path to the private round-trip getter; each call performs a new native
        // query.
        return statistics.lambdaGetRoundTripTimeInMs();
    }

    public static int packetCountOf(OutgoingDataChannelStatistics statistics) {
        return statistics.lambdaGetPacketCount();
    }

    /**
     * Instance Methods
     */

    private int getPacketCountInternal() {
        Out<Integer> y = new Out<>();
        // The status is checked before y.value is unboxed, and a null value would throw
        // NullPointerException.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_data_channel_statistics_get_packet_count_internal(handle, y));

        return y.value;
    }

    private int getRoundTripTimeInMsInternal() {
        Out<Integer> y = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_data_channel_statistics_get_round_trip_time_in_ms_internal(handle, y));

        return y.value;
    }

    /**
     * release true attaches a listener that drops one native reference on handle when onCacheHit
     * runs; release false performs the lookup with no release.
     */
    public static OutgoingDataChannelStatistics getInstance(long handle, boolean release) {
        if (release) {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingDataChannelStatistics, OutgoingDataChannelStatistics.class, true, new ProjectedObjectCacheListener(){
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_outgoing_data_channel_statistics_release(handle);
                }
            });
        }

        return ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingDataChannelStatistics, OutgoingDataChannelStatistics.class, false);
    }

    private int lambdaGetPacketCount() {
        return getPacketCountInternal();
    }

    private int lambdaGetRoundTripTimeInMs() {
        return getRoundTripTimeInMsInternal();
    }

    /**
     * Properties
     */

    /**
     * [PacketCount] property getter.
     */
    public Integer getPacketCount () {
        // Each call builds a new supplier, so the count is read fresh rather than cached.
        return InternalObjectHelpers.extractIntegerObject(new OutgoingStatisticsSupplier(this, 1)); }

    /**
     * [RoundTripTimeInMs] property getter.
     */
    public Integer getRoundTripTimeInMs () {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingStatisticsSupplier(this, 0)); }

    /**
     * Constructor
     */

    public OutgoingDataChannelStatistics(long handle, boolean addRef) {
        // The field is assigned before the addref and cache registration, which both read it.
        this.handle = handle;
        if(!addRef) {
            NativeLibrary.sam_outgoing_data_channel_statistics_addref(handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    public long getHandle() { return this.handle; }

    /**
     * Finalizer
     */

    @Override
    public void finalize() {
        // Releases the native object with the status checked, then sets handle to 0 so no later
        // call reuses the released value.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_data_channel_statistics_release(handle));
        handle = 0;
    }

}
