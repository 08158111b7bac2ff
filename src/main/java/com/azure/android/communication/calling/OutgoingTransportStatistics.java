/*
 * Projects a native outgoing transport statistics object into Java through a long handle, exposing
 * a single value: the available bitrate. The public getter wraps a StatisticsIntSupplier around
 * this instance, and the static accessor reaches the private reader, which calls NativeLibrary
 * with an Out holder and checks the Status. Instances register in ProjectedObjectCache and release
 * their native reference in finalize.
 */
package com.azure.android.communication.calling;

import app.callbacks.StatisticsIntSupplier;

public final class OutgoingTransportStatistics {
    /**
     * Native handle used by every call; finalize zeroes it after releasing.
     */
    long handle;

    private int readAvailableBitrateInBps() {
        return getAvailableBitrateInBpsInternal();
    }

    /**
     * Status goes to checkStatus before the Integer holder is unboxed; an empty holder would throw
     * NullPointerException on unboxing.
     */
    private int getAvailableBitrateInBpsInternal() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_transport_statistics_get_available_bitrate_in_bps_internal(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }


    /**
     * Initializes new instance of the class.
     */
    public OutgoingTransportStatistics(long handle, boolean bInternalHandle) {
        this.handle = handle;
        // A borrowed handle (bInternalHandle false) gets its own native reference here, which
        // finalize releases.
        if (!bInternalHandle) {
            NativeLibrary.sam_outgoing_transport_statistics_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);        
    }

    /**
     * Frees resources before the garbage collector removes it.
     */
    @Override
    public void finalize() {
        Status status = NativeLibrary.sam_outgoing_transport_statistics_release(this.handle);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        this.handle = 0;
    }

    /**
     * Gets estimate bitrate.
     */
    public Integer getAvailableBitrateInBps() {
        // Selector 3 with StatisticsIntSupplier; extractIntegerObject yields a nullable Integer
        // instead of a plain int.
        return InternalObjectHelpers.extractIntegerObject(new StatisticsIntSupplier(this, 3));
    }

    public long getHandle() {
        return this.handle;
    }

    public static OutgoingTransportStatistics getInstance(final long handle, boolean initialRef) {
        // When initialRef is true and a wrapper already exists, onCacheHit releases the reference
        // the caller brought, since the cached wrapper already holds one.
        return initialRef ?
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingTransportStatistics, OutgoingTransportStatistics.class, true, new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_outgoing_transport_statistics_release(handle);
                    }
                }) :
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingTransportStatistics, OutgoingTransportStatistics.class, false);
    }

    /**
     * Static accessor used by the value supplier.
     */
    public static int getAvailableBitrateInBps3(OutgoingTransportStatistics owner) {
        // Static bridge to the private readAvailableBitrateInBps.
        return owner.readAvailableBitrateInBps();
    }
}
