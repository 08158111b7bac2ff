/*
 * Wraps a native Teams call info handle obtained through ProjectedObjectCache by getInstance, and
 * reads the meeting thread id from the native side on each getMeetingThreadId call instead of
 * storing it.
 */
package com.azure.android.communication.calling;

/**
 * Call info.
 */
public final class TeamsCallInfo extends CommonCallInfo {

    public TeamsCallInfo(long cookie, boolean isParentFree) {
        super(cookie, isParentFree);
    }

    public static TeamsCallInfo getInstance(long cookie, boolean isParentFree) {
        if (isParentFree) {
            return (TeamsCallInfo) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallInfo, TeamsCallInfo.class, true,
                new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        // When isParentFree is true, onCacheHit releases the native info through
                        // sam_common_call_info_release.
                        NativeLibrary.sam_common_call_info_release(cookie);
                    }
                });
        } else {
            return (TeamsCallInfo) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallInfo, TeamsCallInfo.class, false);
        }
    }

    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * Getter for the Teams meeting thread id.
     * @return @NotNull
     */

    public String getMeetingThreadId() {

        final Out<String>  byRef_teamsMeetingThreadId = new Out<String>();

        // checkStatus gets the info handle together with the native status, and the id is returned
        // as the native call left it in the out parameter.
        NativeLibraryHelpers.checkStatus(
                handle,
                NativeLibrary.sam_teams_call_info_get_meeting_thread_id(
                        handle,
                        byRef_teamsMeetingThreadId));

        return byRef_teamsMeetingThreadId.value;
    }

}
