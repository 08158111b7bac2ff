/*
 * Wraps a native endpoint-details handle that is cached in ProjectedObjectCache and
 * reference-counted with addref and release. It exposes only the participant id, read through a
 * native getter.
 */
package com.azure.android.communication.calling;

public final  class EndpointDetails {
    long handle;

    /**
     * When addRef is false the wrapper takes its own native reference; finalize releases one
     * reference and zeroes the handle.
     */
    public EndpointDetails(long handle, boolean addRef) {
        this.handle = handle;
        if (!addRef) {
            NativeLibrary.sam_endpoint_details_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * With isOwnedByCaller true, the cache call carries a listener that releases the cookie's
     * reference on a cache hit.
     */
    public static EndpointDetails getInstance(long cookie, boolean isOwnedByCaller) {
        if (isOwnedByCaller) {
            final long cookie1 = cookie;
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.EndpointDetails,
                    EndpointDetails.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            NativeLibrary.sam_endpoint_details_release(cookie1);
                        }
                    });
        } else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.EndpointDetails,
                    EndpointDetails.class, false);
        }
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_endpoint_details_release(this.handle));
        this.handle = 0;
    }

    public long getHandle() {
        return this.handle;
    }

    /**
     * The string comes from an out parameter after checkStatus has checked the native status.
     */
    public String getParticipantId() {
        Out<String> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_endpoint_details_get_participant_id(this.handle, out0));

        return out0.value;
    }
}
