/*
 * Exposes PowerPoint-specific details of shared content, namely the slide index and whether
 * private viewing is enabled, on top of ContentSharingInfo, whose handle and reference handling it
 * reuses. Each getter is one NativeLibrary call with an Out holder followed by checkStatus.
 */
package com.azure.android.communication.calling;

public final class PowerPointInfo extends ContentSharingInfo {

    /**
     * Initializes new instance of the class.
     */
    public PowerPointInfo(long handle, boolean bInternalHandle) {
        // Handle storage, reference counting and cache registration are left to
        // ContentSharingInfo.
        super(handle, bInternalHandle);
    }

    /**
     * Gets slide index in the shared presentation.
     */
    public int getSlideIndex() {
        Out<Integer> result = new Out<>();
        Status status = NativeLibrary.sam_power_point_info_get_slide_index(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        // Unboxed to a primitive int, so an empty holder would throw NullPointerException instead
        // of returning null.
        return result.value;
    }

    /**
     * Gets a boolean value that indicates whether private viewing is enabled.
     */
    public boolean isPrivateViewingEnabled() {
        Out<Boolean> result = new Out<>();
        Status status = NativeLibrary.sam_power_point_info_get_is_private_viewing_enabled(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        return result.value;
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    public static PowerPointInfo getInstance(final long handle, boolean initialRef) {
        return initialRef ?
                ProjectedObjectCache.getOrCreate(handle, ModelClass.PowerPointInfo, PowerPointInfo.class, true, new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_content_sharing_info_release(handle);
                    }
                }) :
                ProjectedObjectCache.getOrCreate(handle, ModelClass.PowerPointInfo, PowerPointInfo.class, false);
    }
}
