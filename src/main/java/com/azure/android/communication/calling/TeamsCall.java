/*
 * Wraps a native Teams call handle and adds participant and call-info operations on top of
 * CommonCall. The public addParticipant rejects a CommunicationUserIdentifier, converts any other
 * identifier to an MRI string and passes it to the private overload, which makes the native call
 * and wraps the returned participant. getInstance and getCallInfo both obtain their wrappers
 * through ProjectedObjectCache.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;
import com.azure.android.communication.common.CommunicationUserIdentifier;

/**
 * Representation of a Teams call.
 */

public final class TeamsCall extends CommonCall {

    private RemoteParticipant addParticipant(String mri, AddTeamsParticipantOptions options) {

        // Null options are passed to the native call as handle 0.
        long optionsHandle = 0;
        if (options != null) {
            optionsHandle = options.getHandle();
        }
        final Out<Long> byRef_result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_teams_call_add_participant(this.handle, mri, optionsHandle, byRef_result));
        // A native result of 0 yields null; otherwise the participant is wrapped with isParentFree
        // true.
        RemoteParticipant result = ((byRef_result.value == 0) ? null : RemoteParticipant.getInstance((byRef_result.value), true));
        return result;
    }

    /**
     * Add participant to the call.
     * @param identifier
     * @param options @Nullable
     * @return @NotNull
     */
    public RemoteParticipant addParticipant(CommunicationIdentifier identifier, AddTeamsParticipantOptions options) {
        // This check runs before MRI conversion, so a CommunicationUserIdentifier never reaches
        // the native call.
        if (identifier instanceof CommunicationUserIdentifier) {
            throw new CallingCommunicationException(CallingCommunicationErrors.INVALID_PARTICIPANT_ADDED_TO_CALL);
        }
        return addParticipant(IdentifierHelpers.toMRI(identifier), options);
    }

    public TeamsCall(long cookie, boolean isParentFree) {
        super(cookie, isParentFree);
    }

    public static TeamsCall getInstance(long cookie, boolean isParentFree) {
        if (isParentFree) {
            // When isParentFree is true, the listener's onCacheHit releases the native call
            // through sam_common_call_release.
            return (TeamsCall) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCall, TeamsCall.class, true,
                new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_common_call_release(cookie);
                    }
                });
        } else {
            return (TeamsCall) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCall, TeamsCall.class, false);
        }
    }

    /**
     * Get Teams call info.
     * @return @Nullable
     */
    public TeamsCallInfo getCallInfo() {

        final Out<Long> byRef_teamsCallInfo = new Out<Long>();

        NativeLibraryHelpers.checkStatus(
                handle,
                NativeLibrary.sam_teams_call_get_call_info(handle, byRef_teamsCallInfo));

        // A 0 handle from the native call returns null; otherwise the info is wrapped with
        // isParentFree true.
        return (byRef_teamsCallInfo.value == 0) ? null :
                TeamsCallInfo.getInstance(byRef_teamsCallInfo.value, true);
    }
}
