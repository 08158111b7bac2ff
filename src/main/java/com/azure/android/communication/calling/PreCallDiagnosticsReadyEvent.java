/*
 * Java wrapper around a native readiness-event arguments handle: it registers itself in
 * ProjectedObjectCache, reads the diagnostics result from native code, and releases its native
 * reference when finalized.
 */
package com.azure.android.communication.calling;

public final class PreCallDiagnosticsReadyEvent {

    /**
     * Set to 0 after finalize releases the native reference.
     */
    long handle;

    
    /**
     * With addRef false this wrapper takes its own native reference; with true it owns the
     * reference the caller passed in.
     */
    public PreCallDiagnosticsReadyEvent(long cookie, boolean addRef) {
        this.handle = cookie;
        if (!addRef) {
            NativeLibrary.sam_pre_call_diagnostics_ready_event_args_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    public static PreCallDiagnosticsReadyEvent getInstance(long cookie, final boolean addRef) {
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.PreCallDiagnosticsReadyEvent, PreCallDiagnosticsReadyEvent.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {

            NativeLibrary.sam_pre_call_diagnostics_ready_event_args_release(cookie);

                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.PreCallDiagnosticsReadyEvent, PreCallDiagnosticsReadyEvent.class, false);
        }
    }


    @Override
    public void finalize() {
        // Releases the reference this wrapper took or was given; a failing status is raised by
        // checkStatus.
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_ready_event_args_release(this.handle));
        this.handle = 0;
    }

    public PreCallDiagnostics getDiagnostics() {
        final Out<Long> result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_ready_event_args_get_diagnostics(this.handle, result));


        // A zero result means the event carries no diagnostics, so the caller gets null.
        return result.value != 0
                ? PreCallDiagnostics.getInstance(result.value, true)
                : null;
    }

    public long getHandle() {
        return this.handle;
    }
}
