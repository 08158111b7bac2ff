package com.azure.android.communication.calling;

/**
 * Video constraints used to scope down a video stream
 */
public final class IncomingVideoConstraints {
    long handle;

    /**
     * Spawn IncomingVideoConstraints object from a handle; optionally increment native reference count
     * @param handle The handle to create from
     * @param addRef If false, increment the native reference count
     */
    public IncomingVideoConstraints(long handle, boolean addRef) {
        this.handle = handle;

        // When addRef is false, a reference is taken here so that the release in finalize stays
        // balanced. When it is true, the caller's reference is adopted.
        if (!addRef) {
            NativeLibrary.sam_incoming_video_constraints_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Constructs a IncomingVideoConstraints.
     */
    public IncomingVideoConstraints() {
        Out<Long> value = new Out<Long>();
        // No addref is made on this path. The handle returned by create is kept as the reference
        // that finalize releases.
        Status result = NativeLibrary.sam_incoming_video_constraints_create(/*out*/ value);
        // The handle is stored before checkStatus, which receives it. If checkStatus throws,
        // ProjectedObjectCache.add is never reached and the object stays unregistered.
        this.handle = value.value;
        NativeLibraryHelpers.checkStatus(this.handle, result);
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * The maximum width of any incoming video stream to receive
     *
     * @return int.
     */
    public int getMaxWidth() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_constraints_get_max_width(this.handle, value));
        return value.value;
    }

    /**
     * The maximum width of any incoming video stream to receive
     *
     * @param maxWidth A value of type int.
     * @return IncomingVideoConstraints.
     */
    public IncomingVideoConstraints setMaxWidth(int maxWidth) {
        // The value is passed through without a range check. Returning this allows chaining, for
        // example new IncomingVideoConstraints().setMaxWidth(1280).setMaxHeight(720).
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_constraints_set_max_width(this.handle, maxWidth));
        return this;
    }

    /**
     * The maximum height of any incoming video stream to receive
     *
     * @return int.
     */
    public int getMaxHeight() {
        Out<Integer> value = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_constraints_get_max_height(this.handle, value));
        return value.value;
    }

    /**
     * The maximum height of any incoming video stream to receive
     *
     * @param maxHeight A value of type int.
     * @return IncomingVideoConstraints.
     */
    public IncomingVideoConstraints setMaxHeight(int maxHeight) {
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_constraints_set_max_height(this.handle, maxHeight));
        return this;
    }

    /**
     * Release the native object.
     */
    @Override
    public void finalize() {
        // finalize runs at most once per object, so this is the single release for this wrapper's
        // reference.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_incoming_video_constraints_release(this.handle));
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
     * Force creates an IncomingVideoConstraints instance based on reference
     * @param reference The object reference
     * @param addRef If true, the reference is already owned and is released when a cached instance is returned
     * @return The instance
     */
    public static IncomingVideoConstraints getInstance(long reference, boolean addRef) {
        // On a cache hit, the caller's owned reference is surplus because the cached instance
        // already holds one, so it is released.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingVideoConstraints, IncomingVideoConstraints.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_incoming_video_constraints_release(reference);
                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(reference, ModelClass.IncomingVideoConstraints, IncomingVideoConstraints.class, false);
        }
    }
}
