package com.azure.android.communication.calling;

/**
 * Options used to decide how a video stream should be accessed
 */
public final class IncomingVideoOptions {
    long handle;

    /**
     * Spawn IncomingVideoOptions object from a handle; optionally increment native reference count
     * @param handle The handle to create from
     * @param addRef If false, increment the native reference count
     */
    public IncomingVideoOptions(long handle, boolean addRef) {
        this.handle = handle;

        // When addRef is false, a reference is taken here so that the release in finalize stays
        // balanced. When it is true, the caller's reference is adopted.
        if (!addRef) {
            NativeLibrary.sam_incoming_video_options_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Constructs a IncomingVideoOptions.
     */
    public IncomingVideoOptions() {
        Out<Long> value = new Out<Long>();
        // No addref is made on this path. The handle returned by create is kept as the reference
        // that finalize releases.
        Status result = NativeLibrary.sam_incoming_video_options_create(/*out*/ value);
        // The handle is stored before checkStatus. If checkStatus throws, the object never reaches
        // ProjectedObjectCache.add.
        this.handle = value.value;
        NativeLibraryHelpers.checkStatus(this.handle, result);
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * The preferred stream type to be received
     *
     * @return {@link VideoStreamType}.
     */
    public VideoStreamType getStreamType() {
        Out<VideoStreamType> value = new Out<VideoStreamType>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_options_get_stream_type(this.handle, value));
        return value.value;
    }

    /**
     * The preferred stream type to be received, keep the default value if unsure
     *
     * @param streamType A value of type {@link VideoStreamType}.
     * @return IncomingVideoOptions.
     */
    public IncomingVideoOptions setStreamType(VideoStreamType streamType) {
        // Returning this lets setStreamType and setConstraints be chained on one options object.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_options_set_stream_type(this.handle, streamType));
        return this;
    }

    /**
     * Constraints of the video stream that should be received
     *
     * @return {@link IncomingVideoConstraints}.
     */
    public IncomingVideoConstraints getConstraints() {
        Out<Long> value = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_options_get_constraints(this.handle, value));
        // A zero handle means no constraints are set and yields null. Otherwise the returned
        // reference is adopted through getInstance with addRef true.
        IncomingVideoConstraints constraints = value.value != 0 ? IncomingVideoConstraints.getInstance(value.value, /*addRef:*/ true) : null;
        return constraints;
    }

    /**
     * Constraints of the video stream that should be received
     *
     * @param constraints A value of type {@link IncomingVideoConstraints}.
     * @return IncomingVideoOptions.
     */
    public IncomingVideoOptions setConstraints(IncomingVideoConstraints constraints) {
        // A null constraints argument is passed to native code as handle 0. Only the long handle
        // crosses over, so the options object does not keep the Java constraints wrapper alive.
        long constraintsHandle = constraints != null ? constraints.getHandle() : 0;
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_options_set_constraints(this.handle, constraintsHandle));
        return this;
    }

    /**
     * Release the native object.
     */
    @Override
    public void finalize() {
        // finalize runs at most once per object, so this is the single release for this wrapper's
        // reference.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_options_release(this.handle));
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
     * Force creates an IncomingVideoOptions instance based on reference
     * @param reference The object reference
     * @param addRef If true, the reference is already owned and is released when a cached instance is returned
     * @return The instance
     */
    public static IncomingVideoOptions getInstance(long reference, boolean addRef) {
        // On a cache hit, the caller's owned reference is surplus because the cached instance
        // already holds one, so it is released.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingVideoOptions, IncomingVideoOptions.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_incoming_video_options_release(reference);
                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingVideoOptions, IncomingVideoOptions.class, false);
        }
    }
}
