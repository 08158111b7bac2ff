package com.azure.android.communication.calling;

import androidx.annotation.RequiresApi;

/**
 * CallAgent options.
 */
public abstract class CommonCallAgentOptions {
    /**
     * internal use only
     */
    public CommonCallAgentOptions(long handle, boolean addRef) {
        // With addRef false a native reference is taken here; finalize releases the single one
        // owned.
        this.handle = handle;
        if(!addRef)
        {
            NativeLibrary.sam_common_call_agent_options_addref(handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }
    long handle;
    /**
     * internal use only
     */
    @Override
    public void finalize() {
        // Releases the owned native reference; the handle is zeroed afterwards.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_options_release(handle));
        this.handle = 0;
    }
    /**
     * internal use only
     */
    public long getHandle() {
        return handle;
    }
    @RequiresApi
    public TelecomManagerOptions getTelecomManagerOptions() {
        Out<Long> _result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_options_get_telecom_manager_options(handle, _result));
        // A native handle of 0 means no telecom options are set, and this returns null.
        return _result.value != 0? TelecomManagerOptions.getInstance(_result.value, true) : null;
    }
    /**
     * Get disabling an internal push for an incoming call option.
     * @return The current status of the internal push option.
     */
    public boolean isDisableInternalPushForIncomingCall() {
        Out<Boolean> _result = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_options_get_disable_internal_push_for_incoming_call(handle, _result));
        return _result.value;
    }
    /**
     * Set disabling an internal push for an incoming call.
     * @param disableInternalPushForIncomingGroupCall Set the status of the property.
             */
    public CommonCallAgentOptions setDisableInternalPushForIncomingCall(boolean disableInternalPushForIncomingGroupCall) {
        // The boolean is stored unchanged in the incoming-call push option, whatever the parameter
        // name says.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_options_set_disable_internal_push_for_incoming_call(handle, disableInternalPushForIncomingGroupCall));
        // Returns this so option setters can be chained.
        return this;
    }
    @RequiresApi
    public CommonCallAgentOptions setTelecomManagerOptions(TelecomManagerOptions value) {
        // A null value is sent as handle 0.
        long _value= value != null? value.getHandle() : 0;
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_options_set_telecom_manager_options(handle, _value));
        return this;
    }
}
