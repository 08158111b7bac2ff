/*
 * Wraps a reference-counted native video-constraints object behind a long handle. Every
 * construction path registers the wrapper in ProjectedObjectCache under its handle, and finalize
 * drops one reference, so each wrapper must hold exactly one native reference. The incoming and
 * outgoing sub-constraints are read and written through the native object rather than kept in Java
 * fields.
 */
package com.azure.android.communication.calling;

/**
 * Video options for a call instance.
 */
public final class VideoConstraints {
    /**
     * Native handle; finalize sets it to 0 after releasing the reference.
     */
    long handle;

    /**
     * Construct VideoConstraints object.
     *
     * @param handle The underlying memory handle from the native layer.
     * @param fIsOwnHandle Boolean value indicating whether or the memory handle ownership belongs to java layer.
     */
    public VideoConstraints(long handle, boolean fIsOwnHandle) {
        this.handle = handle;

        // A borrowed handle gets its own reference here, so the release in finalize balances it;
        // an owned handle already carries one.
        if (!fIsOwnHandle) {
            NativeLibrary.sam_video_constraints_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Construct VideoConstraints object.
     */
    public VideoConstraints() {
        Out<Long> handle = new Out<>();
        // The native layer allocates a new object and writes its handle into the Out holder.
        Status status = NativeLibrary.sam_video_constraints_create(handle);
        this.handle = handle.value;
        NativeLibraryHelpers.checkStatus(this.handle, status);

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Returns the VideoConstraints status object.
     * @return Returns a VideoConstraints object
     */
    public static VideoConstraints getInstance(long handle, boolean fIsOwnHandle) {
        // For an owned handle, a cache hit means an existing wrapper already holds a reference.
        // The extra reference the caller passed in is therefore released to keep the count
        // balanced. A borrowed handle is passed with false and needs no such release.
        if(fIsOwnHandle) {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.VideoConstraints,
                    VideoConstraints.class, true,
                    new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            NativeLibrary.sam_video_constraints_release(handle);
                        }
                    });
        }
        else
        {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.VideoConstraints, VideoConstraints.class, false);
        }
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_video_constraints_release(handle));
        handle = 0;
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Get IncomingVideoConstraints.
     *
     * @return IncomingVideoConstraints
     */
    public IncomingVideoConstraints getIncomingVideoConstraints() {
        Out<Long> incomingVideoConstraints = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_video_constraints_get_incoming_video_constraints(handle, incomingVideoConstraints));
        // A 0 handle from native means no incoming constraints are set and maps to null; a
        // non-zero handle is passed on as an owned reference.
        return incomingVideoConstraints.value != 0 ? IncomingVideoConstraints.getInstance(incomingVideoConstraints.value, true) : null;
    }

    /**
     * Get OutgoingVideoConstraints.
     *
     * @return OutgoingVideoConstraints
     */
    public OutgoingVideoConstraints getOutgoingVideoConstraints() {
        Out<Long> outgoingVideoConstraints = new Out<>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_video_constraints_get_outgoing_video_constraints(handle, outgoingVideoConstraints));
        return outgoingVideoConstraints.value != 0 ? OutgoingVideoConstraints.getInstance(outgoingVideoConstraints.value, true) : null;
    }

    /**
     * Set IncomingVideoConstraints.
     * @param incomingVideoConstraints
     * @return VideoConstraints. Returns itself.
     */
    public VideoConstraints setIncomingVideoConstraints(final IncomingVideoConstraints incomingVideoConstraints) {
        // Null is sent to native as handle 0 in place of an object; returning this lets setter
        // calls chain.
        long ivcHandle = incomingVideoConstraints != null ? incomingVideoConstraints.getHandle() : 0;
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_video_constraints_set_incoming_video_constraints(handle, ivcHandle));
        return this;
    }

    /**
     * Set OutgoingVideoConstraints.
     *
     * @param outgoingVideoConstraints
     * @return VideoConstraints. Returns itself.
     */
    public VideoConstraints setOutgoingVideoConstraints(final OutgoingVideoConstraints outgoingVideoConstraints) {
        // Uses the same null-to-0 mapping as the incoming setter.
        long ovcHandle = outgoingVideoConstraints != null ? outgoingVideoConstraints.getHandle() : 0;
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_video_constraints_set_outgoing_video_constraints(handle, ovcHandle));
        return this;
    }
}
