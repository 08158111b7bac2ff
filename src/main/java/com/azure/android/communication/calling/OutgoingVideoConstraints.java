/*
 * Holds maximum bitrate, frame rate, width and height limits for outgoing video in a native object
 * reached through a long handle. It is built either around an existing handle or freshly through
 * sam_outgoing_video_constraints_create. Every getter and setter is a single NativeLibrary call
 * followed by checkStatus. The setters return this, so limits can be chained, and the object
 * registers in ProjectedObjectCache and releases its native reference in finalize.
 */
package com.azure.android.communication.calling;

public final class OutgoingVideoConstraints {
    /**
     * Native handle shared by every getter and setter; finalize sets it to 0 after releasing.
     */
    long handle;


    /**
     * Initializes new instance of the class.
     */
    public OutgoingVideoConstraints(long handle, boolean bInternalHandle) {
        this.handle = handle;
        // A borrowed handle gets an extra native reference so that the release in finalize is
        // balanced.
        if (!bInternalHandle) {
            NativeLibrary.sam_outgoing_video_constraints_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);        
    }

    /**
     * Frees resources before the garbage collector removes it.
     */
    @Override
    public void finalize() {
        Status status = NativeLibrary.sam_outgoing_video_constraints_release(this.handle);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        this.handle = 0;
    }

    /**
     * Creates an object.
     */
    public OutgoingVideoConstraints() {
        // Creates a new native constraints object; unlike the wrapping constructor there is no
        // addref call, so the reference produced by create is the one finalize releases.
        Out<Long> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_constraints_create(result);
        // The handle is stored before checkStatus so checkStatus receives the new handle; unboxing
        // result.value to long throws NullPointerException if create left the holder empty.
        this.handle = result.value;
        NativeLibraryHelpers.checkStatus(this.handle, status);

        // Registers the freshly created object so getInstance can find this wrapper for the same
        // handle.
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Gets maximum bitrate in bits-per-second (bps)
     */
    public int getMaxBitRate() {
        // Returns a primitive int, so an empty holder would throw NullPointerException on unboxing
        // rather than return null; the other getters behave the same.
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_constraints_get_max_bit_rate(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Gets maximum video frame rate in frames-per-second (fps)
     */
    public int getMaxFrameRate() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_constraints_get_max_frame_rate(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Gets maximum video height.
     */
    public int getMaxHeight() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_constraints_get_max_height(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Gets maximum video width.
     */
    public int getMaxWidth() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_outgoing_video_constraints_get_max_width(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    /**
     * Sets maximum bitrate in bits-per-second (bps)
     */
    public OutgoingVideoConstraints setMaxBitRate(int value) {
        // Passes the value to the native object without range checks on the Java side, then
        // returns this for chaining, for example new
        // OutgoingVideoConstraints().setMaxWidth(1280).setMaxHeight(720).setMaxFrameRate(30) sets
        // three limits on one native object.
        Status status = NativeLibrary.sam_outgoing_video_constraints_set_max_bit_rate(this.handle, value);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return this;
    }

    /**
     * Sets maximum video frame rate in frames-per-second (fps)
     */
    public OutgoingVideoConstraints setMaxFrameRate(int value) {
        Status status = NativeLibrary.sam_outgoing_video_constraints_set_max_frame_rate(this.handle, value);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return this;
    }

    /**
     * Sets maximum video height.
     */
    public OutgoingVideoConstraints setMaxHeight(int value) {
        Status status = NativeLibrary.sam_outgoing_video_constraints_set_max_height(this.handle, value);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return this;
    }

    /**
     * Sets maximum video width.
     */
    public OutgoingVideoConstraints setMaxWidth(int value) {
        Status status = NativeLibrary.sam_outgoing_video_constraints_set_max_width(this.handle, value);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return this;
    }

    public long getHandle() {
        return this.handle;
    }

    public static OutgoingVideoConstraints getInstance(final long handle, boolean initialRef) {
        // With initialRef true, a cache hit releases the caller's reference because the cached
        // wrapper already holds its own; with false, no release happens.
        return initialRef ?
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingVideoConstraints, OutgoingVideoConstraints.class, true, new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_outgoing_video_constraints_release(handle);
                    }
                }) :
                ProjectedObjectCache.getOrCreate(handle, ModelClass.OutgoingVideoConstraints, OutgoingVideoConstraints.class, false);
    }
}
