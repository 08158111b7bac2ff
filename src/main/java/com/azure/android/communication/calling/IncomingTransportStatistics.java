package com.azure.android.communication.calling;

import app.callbacks.StatisticsIntSupplier;

/**
 * Statistics of incoming transport. Use getter functions to read the statistics values.
 * The incoming transport statistics.
 */
public final class IncomingTransportStatistics {
    /**
     * Native handle held by this wrapper. It is set to 0 once finalize has released it.
     */
    long handle;

    /**
     * Spawn IncomingTransportStatistics object from a handle; optionally increment native reference count
     * @param handle The handle to create from
     * @param addRef If false, increment the native reference count
     */
    public IncomingTransportStatistics(long handle, boolean addRef) {
        this.handle = handle;

        // When addRef is false, the handle is borrowed, so a reference is taken here to pair with
        // the release in finalize. When it is true, the caller's reference is adopted.
        if (!addRef) {
            NativeLibrary.sam_incoming_transport_statistics_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Gets the available bitrate in bps.
     *
     * @return {@link Integer}.
     */
    public Integer getAvailableBitrateInBps() {
        // Selector 2 chooses which value StatisticsIntSupplier reads for this getter, so the
        // number must match that supplier.
        return InternalObjectHelpers.extractIntegerObject(new StatisticsIntSupplier(this, 2));
    }

    private int getAvailableBitrateInBpsInternal() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_transport_statistics_get_available_bitrate_in_bps_internal(this.handle, value));
        return value.value;
    }

    private int readAvailableBitrateInBps() {
        return this.getAvailableBitrateInBpsInternal();
    }

    /**
     * Release the native object.
     */
    @Override
    public void finalize() {
        // finalize runs at most once per object, so this release pairs with the one reference the
        // instance holds.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_transport_statistics_release(this.handle));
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
     * Force creates an IncomingTransportStatistics instance based on reference
     * @param reference The object reference
     * @param addRef If true, the reference is already owned and is released when a cached instance is returned
     * @return The instance
     */
    public static IncomingTransportStatistics getInstance(long reference, boolean addRef) {
        // On a cache hit, the owned reference passed in is surplus because the cached instance
        // already holds one, so it is released.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingTransportStatistics, IncomingTransportStatistics.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_incoming_transport_statistics_release(reference);
                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingTransportStatistics, IncomingTransportStatistics.class, false);
        }
    }

    /**
     * Gets the available bitrate in bps.
     *
     * @return int
     */
    public static int getAvailableBitrateInBps2(IncomingTransportStatistics self) { return self.readAvailableBitrateInBps(); }
}
