package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

import app.callbacks.ScreenShareStatsSupplier;
import app.callbacks.ScreenShareStatSupplier;

/**
 * Statistics of incoming raw screen share stream. Use getter functions to read the statistics
 * values.
 * The incoming raw screen share stream statistics.
 */
public final class IncomingScreenShareStatistics {
    /**
     * Native handle held by this wrapper. It is set to 0 once finalize has released it.
     */
    long handle;

    /**
     * Spawn IncomingScreenShareStatistics object from a handle; optionally increment native reference count
     * @param handle The handle to create from
     * @param addRef If false, increment the native reference count
     */
    public IncomingScreenShareStatistics(long handle, boolean addRef) {
        this.handle = handle;

        // When addRef is true, the caller's existing reference is adopted. When it is false, the
        // handle is borrowed, so a reference is taken here to pair with the release in finalize.
        if (!addRef) {
            NativeLibrary.sam_incoming_screen_share_statistics_addref(this.handle);
        }

        // The instance is registered under its handle so that getInstance can return this same
        // object for later lookups of that handle.
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Gets the number of packets received of this media type.
     *
     * @return {@link Integer}.
     */
    public Integer getPacketCount() {
        // The Integer getters differ only in the selector passed to ScreenShareStatsSupplier: 0
        // freeze duration, 1 packet count, 2 bitrate, 3 packets lost, 4 width, 5 stream id, 6
        // height. Changing a number changes which statistic a getter reports.
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 1));
    }

    /**
     * Gets the bitrate of this media type in bps.
     *
     * @return {@link Integer}.
     */
    public Integer getBitrateInBps() {
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 2));
    }

    /**
     * Gets the number of packets lost per second of this media type.
     *
     * @return {@link Integer}.
     */
    public Integer getPacketsLostPerSecond() {
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 3));
    }

    /**
     * Gets the frame width of last rendered frame
     *
     * @return {@link Integer}.
     */
    public Integer getFrameWidth() {
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 4));
    }

    /**
     * Gets the frame height of last rendered frame
     *
     * @return {@link Integer}.
     */
    public Integer getFrameHeight() {
        // Height passes 6 and stream id passes 5, so the selectors do not follow the order of the
        // getters in this file.
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 6));
    }

    /**
     * Gets the stream id associated with an incoming video stream of this media type.
     *
     * @return {@link Integer}.
     */
    public Integer getStreamId() {
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 5));
    }

    /**
     * Gets the codec name of this media type.
     *
     * @return {@link String}.
     */
    public String getCodecName() {
        Out<String> value = new Out<String>();
        // checkStatus runs before value.value is read, so a failed native call is handled there
        // and its result is never returned.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_codec_name(this.handle, value));
        String codecName = value.value;
        return codecName;
    }

    /**
     * Gets the frame rate, in FPS, of this media type.
     *
     * @return {@link Float}.
     */
    public Float getFrameRate() {
        // The Float getters use ScreenShareStatSupplier. Its selectors 0 (frame rate) and 1
        // (jitter) are separate from the Integer selectors with the same numbers.
        return InternalObjectHelpers.extractFloatObject(new ScreenShareStatSupplier(this, 0));
    }

    /**
     * Gets the total duration for all freezes, in milliseconds, of this media type.
     *
     * @return {@link Integer}.
     */
    public Integer getTotalFreezeDurationInMs() {
        return InternalObjectHelpers.extractIntegerObject(new ScreenShareStatsSupplier(this, 0));
    }

    /**
     * Gets the jitter in milliseconds.
     *
     * @return {@link Float}.
     */
    public Float getJitterInMs() {
        return InternalObjectHelpers.extractFloatObject(new ScreenShareStatSupplier(this, 1));
    }

    /**
     * Gets the {@link CommunicationIdentifier} of the remote participant that sent incoming raw screen share stream
     * whose stats these are.
     *
     * @return {@link CommunicationIdentifier}.
     */
    public CommunicationIdentifier getParticipantIdentifier() {
        // The identifier comes from native code as a raw string and is turned into a
        // CommunicationIdentifier by IdentifierHelpers.from.
        return IdentifierHelpers.from(this.getParticipantIdentifierInternal());
    }

    /**
     * Each Internal reader returns a primitive, so value.value is unboxed on return. checkStatus
     * is called first in every reader.
     */
    private int getBitrateInBpsInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_bitrate_in_bps_internal(this.handle, value));
        return value.value;
    }

    private int getFrameHeightInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_frame_height_internal(this.handle, value));
        return value.value;
    }

    private float getFrameRateInternal() {
        Out<Float> value = new Out<Float>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_frame_rate_internal(this.handle, value));
        return value.value;
    }

    private int getFrameWidthInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_frame_width_internal(this.handle, value));
        return value.value;
    }

    private float getJitterInMsInternal() {
        Out<Float> value = new Out<Float>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_jitter_in_ms_internal(this.handle, value));
        return value.value;
    }

    private int getPacketCountInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_packet_count_internal(this.handle, value));
        return value.value;
    }

    private int getPacketsLostPerSecondInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_packets_lost_per_second_internal(this.handle, value));
        return value.value;
    }

    private String getParticipantIdentifierInternal() {
        Out<String> value = new Out<String>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_participant_identifier_internal(this.handle, value));
        String participantIdentifier = value.value;
        return participantIdentifier;
    }

    private int getStreamIdInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_stream_id_internal(this.handle, value));
        return value.value;
    }

    private int getTotalFreezeDurationInMsInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_get_total_freeze_duration_in_ms_internal(this.handle, value));
        return value.value;
    }

    private int readBitrateInBps() {
        return this.getBitrateInBpsInternal();
    }

    private int readFrameHeight() {
        return this.getFrameHeightInternal();
    }

    /**
     * The native float is widened to double here. For example, 29.97f reads back as about
     * 29.969999313354492, not exactly 29.97.
     */
    private double readFrameRate() {
        return this.getFrameRateInternal();
    }

    private int readFrameWidth() {
        return this.getFrameWidthInternal();
    }

    private double readJitterInMs() {
        return this.getJitterInMsInternal();
    }

    private int readPacketCount() {
        return this.getPacketCountInternal();
    }

    private int readPacketsLostPerSecond() {
        return this.getPacketsLostPerSecondInternal();
    }

    private int readStreamId() {
        return this.getStreamIdInternal();
    }

    private int readTotalFreezeDurationInMs() {
        return this.getTotalFreezeDurationInMsInternal();
    }

    /**
     * Release the native object.
     */
    @Override
    public void finalize() {
        // The JVM runs finalize at most once per object, so this is the single release matching
        // the reference the instance holds. The handle is zeroed afterwards.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_screen_share_statistics_release(this.handle));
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
     * Force creates an IncomingScreenShareStatistics instance based on reference
     * @param reference The object reference
     * @param addRef If true, the reference is already owned and is released when a cached instance is returned
     * @return The instance
     */
    public static IncomingScreenShareStatistics getInstance(long reference, boolean addRef) {
        // When addRef is true, the caller hands over ownership of the reference. If the cache
        // already holds an instance for it, that instance keeps its own reference, so the surplus
        // one is released in onCacheHit.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingScreenShareStatistics, IncomingScreenShareStatistics.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_incoming_screen_share_statistics_release(reference);
                }
            });
        } else {
            // When addRef is false, the reference stays with the caller and nothing is released on
            // a cache hit.
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingScreenShareStatistics, IncomingScreenShareStatistics.class, false);
        }
    }

    /**
     * Gets the number of packets received of this media type.
     *
     * @return int
     */
    public static int getPacketCount2(IncomingScreenShareStatistics self) { return self.readPacketCount(); }

    /**
     * Gets the number of packets lost per second of this media type.
     *
     * @return int
     */
    public static int getPacketsLostPerSecond2(IncomingScreenShareStatistics self) { return self.readPacketsLostPerSecond(); }

    /**
     * Gets the frame height of last rendered frame
     *
     * @return int
     */
    public static int getFrameHeight2(IncomingScreenShareStatistics self) { return self.readFrameHeight(); }

    /**
     * Gets the total duration for all freezes, in milliseconds, of this media type.
     *
     * @return int
     */
    public static int getTotalFreezeDurationInMs2(IncomingScreenShareStatistics self) { return self.readTotalFreezeDurationInMs(); }

    /**
     * Gets the jitter in milliseconds.
     *
     * @return double
     */
    public static double getJitterInMs2(IncomingScreenShareStatistics self) { return self.readJitterInMs(); }

    /**
     * Gets the stream id associated with an incoming video stream of this media type.
     *
     * @return int
     */
    public static int getStreamId2(IncomingScreenShareStatistics self) { return self.readStreamId(); }

    /**
     * Gets the bitrate of this media type in bps.
     *
     * @return int
     */
    public static int getBitrateInBps2(IncomingScreenShareStatistics self) { return self.readBitrateInBps(); }

    /**
     * Gets the frame rate, in FPS, of this media type.
     *
     * @return double
     */
    public static double getFrameRate2(IncomingScreenShareStatistics self) { return self.readFrameRate(); }

    /**
     * Gets the frame width of last rendered frame
     *
     * @return int
     */
    public static int getFrameWidth2(IncomingScreenShareStatistics self) { return self.readFrameWidth(); }
}
