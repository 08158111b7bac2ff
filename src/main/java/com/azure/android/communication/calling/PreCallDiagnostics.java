/*
 * Wraps a native pre-call diagnostics object through a long handle and hands out its media
 * statistics report. The report handle is turned into a MediaStatisticsReport through that class's
 * cache, and null is returned when no report is present. Instances register in
 * ProjectedObjectCache and release their native reference in finalize.
 */
package com.azure.android.communication.calling;

public final class PreCallDiagnostics {
    long handle;

    /**
     * Initializes new instance of the class.
     */
    public PreCallDiagnostics(long handle, boolean bInternalHandle) {
        this.handle = handle;
        // A borrowed handle gets its own native reference here, which finalize releases.
        if (!bInternalHandle) {
            NativeLibrary.sam_pre_call_diagnostics_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);        
    }

    /**
     * Frees resources before the garbage collector removes it.
     */
    @Override
    public void finalize() {
        Status status = NativeLibrary.sam_pre_call_diagnostics_release(this.handle);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        this.handle = 0;
    }

    /**
     * Gets Media Statistics Report
     */
    public MediaStatisticsReport getMediaStatisticsReport() {
        Out<Long> result = new Out<>();
        Status status = NativeLibrary.sam_pre_call_diagnostics_get_media_statistics_report(this.handle, result);
        NativeLibraryHelpers.checkStatus(this.handle, status);
        // A handle of 0 means no report and yields null. Any other handle goes to getInstance with
        // initialRef true, so the reference carried by the returned handle is taken over, or
        // released on a cache hit.
        return result.value != 0L ? MediaStatisticsReport.getInstance(result.value, true) : null;
    }

    public long getHandle() {
        return this.handle;
    }

    public static PreCallDiagnostics getInstance(final long handle, boolean initialRef) {
        // With initialRef true a cache hit releases the caller's reference, because the cached
        // wrapper already owns one.
        return initialRef ?
                ProjectedObjectCache.getOrCreate(handle, ModelClass.PreCallDiagnostics, PreCallDiagnostics.class, true, new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_pre_call_diagnostics_release(handle);
                    }
                }) :
                ProjectedObjectCache.getOrCreate(handle, ModelClass.PreCallDiagnostics, PreCallDiagnostics.class, false);
    }
}
