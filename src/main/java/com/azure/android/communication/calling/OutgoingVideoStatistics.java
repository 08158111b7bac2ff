/*
 * Projects a native outgoing video statistics object into Java through a long handle. Each raw
 * value is read by passing an Out holder to a NativeLibrary call and checking the returned Status.
 * The nullable public getters build suppliers from this instance and a selector number and pass
 * them to InternalObjectHelpers. The static accessors reach the private read methods, which call
 * the Internal readers. Instances register in ProjectedObjectCache and release their native
 * reference in finalize.
 */
package com.azure.android.communication.calling;

import app.callbacks.OutgoingVideoStatsSupplier;
import app.callbacks.StatisticsValueSupplier;

public final class OutgoingVideoStatistics {
    /**
     * Native handle passed to every call; zeroed in finalize after the release.
     */
    long handle;

    private int readStreamId() {
        return getStreamIdInternal();
    }

    /**
     * Widens the float from getFrameRateInternal to double for getFrameRate4.
     */
    private double readFrameRate() {
        return getFrameRateInternal();
    }

    private int readFrameWidth() {
        return getFrameWidthInternal();
    }

    private int readFrameHeight() {
        return getFrameHeightInternal();
    }

    private int readPacketCount() {
        return getPacketCountInternal();
    }

    private int readBitrateInBps() {
        return getBitrateInBpsInternal();
    }

    private int readRoundTripTimeInMs() {
        return getRoundTripTimeInMsInternal();
    }

    /**
     * checkStatus runs before result.value is unboxed to int; an empty holder would throw
     * NullPointerException. All the Internal readers here share this order.
     */
    private int getStreamIdInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_stream_id_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    private int getPacketCountInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_packet_count_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * The only reader here using Out<Float>, so the frame rate stays fractional until
     * readFrameRate widens it.
     */
    private float getFrameRateInternal() {
        Out<Float> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_frame_rate_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    private int getFrameWidthInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_frame_width_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    private int getFrameHeightInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_frame_height_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    private int getBitrateInBpsInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_bitrate_in_bps_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    private int getRoundTripTimeInMsInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_round_trip_time_in_ms_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Initializes new instance of the class.
     */
    public OutgoingVideoStatistics(long handle, boolean bInternalHandle) {
        this.handle = handle;
        // With bInternalHandle false a native reference is added here, and finalize releases it;
        // with true, the given reference is taken over.
        if (!bInternalHandle) {
            NativeLibrary.sam_outgoing_video_statistics_addref(this.handle);
        }

        // Registration lets getInstance return this same wrapper for this handle.
        ProjectedObjectCache.add(this, this.handle);        
    }

    /**
     * Frees resources before the garbage collector removes it.
     */
    @Override
    public void finalize() {
        // Releases this wrapper's native reference and then clears the handle.
        Status status = NativeLibrary.sam_outgoing_video_statistics_release(this.handle);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        this.handle = 0;
    }

    /**
     * Gets the name of codec used to encode the outgoing real-time media stream.
     */
    public String getCodecName() {
        Out<String> result = new Out<>();
        // The codec name comes straight from the holder, with no supplier step, so a null stored
        // by the native call reaches the caller.
        Status status = NativeLibrary.sam_outgoing_video_statistics_get_codec_name(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Gets the stream id.
     */
    public Integer getStreamId() {
        // OutgoingVideoStatsSupplier with selector 2 over this instance; extractIntegerObject
        // gives a nullable Integer. The selectors used by the getters below differ from those in
        // the screen-share class.
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 2));
    }

    /**
     * Gets the frame rate.
     */
    public Float getFrameRate() {
        // Frame rate goes through StatisticsValueSupplier with selector 5 and extractFloatObject,
        // giving a nullable Float.
        return InternalObjectHelpers.extractFloatObject(new StatisticsValueSupplier(this, 5));
    }

    /**
     * Gets the frame width.
     */
    public Integer getFrameWidth() {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 0));
    }

    /**
     * Gets the frame height.
     */
    public Integer getFrameHeight() {
        // Selector 5 here belongs to OutgoingVideoStatsSupplier, a different supplier class from
        // the StatisticsValueSupplier that getFrameRate builds with 5.
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 5));
    }

    /**
     * Gets the outgoing packet count.
     */
    public Integer getPacketCount() {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 4));
    }

    /**
     * Gets outgoing bit rate.
     */
    public Integer getBitrateInBps() {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 3));
    }

    /**
     * Gets round trip time in ms.
     */
    public Integer getRoundTripTimeInMs() {
        return InternalObjectHelpers.extractIntegerObject(new OutgoingVideoStatsSupplier(this, 1));
    }

    public long getHandle() {
        return this.handle;
    }

    public static OutgoingVideoStatistics getInstance(final long handle, boolean initialRef) {
        // When initialRef is true and the handle is already cached, onCacheHit releases the extra
        // reference the caller brought; with false, nothing is released.
        return initialRef ?
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingVideoStatistics, OutgoingVideoStatistics.class, true, new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_outgoing_video_statistics_release(handle);
                    }
                }) :
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingVideoStatistics, OutgoingVideoStatistics.class, false);
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getStreamId4(OutgoingVideoStatistics owner) {
        // Public static bridge to the private readStreamId; the accessors below share this shape,
        // one per statistic.
        return owner.readStreamId();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static double getFrameRate4(OutgoingVideoStatistics owner) {
        return owner.readFrameRate();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getFrameWidth4(OutgoingVideoStatistics owner) {
        return owner.readFrameWidth();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getFrameHeight4(OutgoingVideoStatistics owner) {
        return owner.readFrameHeight();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getPacketCount4(OutgoingVideoStatistics owner) {
        return owner.readPacketCount();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getBitrateInBps4(OutgoingVideoStatistics owner) {
        return owner.readBitrateInBps();
    }

    /**
     * Static accessor used by the value suppliers.
     */
    public static int getRoundTripTimeInMs3(OutgoingVideoStatistics owner) {
        // This accessor ends in 3 while its siblings end in 4; the names are used as they stand.
        return owner.readRoundTripTimeInMs();
    }
}
