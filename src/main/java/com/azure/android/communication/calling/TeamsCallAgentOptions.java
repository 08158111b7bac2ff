/*
 * Builds and wraps native Teams call agent options. The static block loads the native libraries
 * when the class initializes, before Create or any other native call. The no-argument constructor
 * creates a native options object through Create and wraps it with isParentFree true. The setter
 * overrides call the base setters and return this typed as TeamsCallAgentOptions, so chained calls
 * keep the subclass type.
 */
package com.azure.android.communication.calling;

import androidx.annotation.RequiresApi;

public final class TeamsCallAgentOptions extends CommonCallAgentOptions {

    static {
        CallClient.loadNativeLibraries();
    }

    public TeamsCallAgentOptions(long cookie, boolean isParentFree) {
        super(cookie, isParentFree);
    }
    
    public TeamsCallAgentOptions() {
        super(Create(), true);
    }
    
    @Override
    public TeamsCallAgentOptions setDisableInternalPushForIncomingCall(boolean disableInternalPushForIncomingCall) {
        super.setDisableInternalPushForIncomingCall(disableInternalPushForIncomingCall);
        return this;
    }

    @RequiresApi
    @Override
    public TeamsCallAgentOptions setTelecomManagerOptions(TelecomManagerOptions options) {
        super.setTelecomManagerOptions(options);
        return this;
    }
    
    public static long Create() {
        final Out<Long> result = new Out<>();
        Status status = NativeLibrary.sam_teams_call_agent_options_create(result);
        // checkStatus receives the newly created handle as its object handle, since no owner
        // handle exists yet.
        NativeLibraryHelpers.checkStatus(result.value, status);
        return result.value;
    }

    public static TeamsCallAgentOptions getInstance(long cookie, boolean isParentFree) {
        if (isParentFree) {
            return (TeamsCallAgentOptions)ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallAgentOptions, TeamsCallAgentOptions.class, true,
                new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        // When isParentFree is true, onCacheHit releases the options through
                        // sam_common_call_agent_options_release.
                        NativeLibrary.sam_common_call_agent_options_release(cookie);
                    }
                });
        } else {
            return (TeamsCallAgentOptions)ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.TeamsCallAgentOptions, TeamsCallAgentOptions.class, false);
        }
    }

    @Override
    public long getHandle() {
        return handle;
    }
}
