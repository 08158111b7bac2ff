/*
 * Wraps the native arguments of a remote diagnostic flag change: the flag name, its boolean value
 * and the participant it concerns. Reference counting follows the same pattern as the other
 * wrappers: the constructor adds or adopts a reference, and finalize releases it. The participant
 * identifier is read from native code as a string and converted to a CommunicationIdentifier by
 * IdentifierHelpers.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

public final class RemoteDiagnosticFlagChangedEvent {

    long handle;

    public RemoteDiagnosticFlagChangedEvent(long handle, boolean keepAlive) {
        this.handle = handle;
        // With keepAlive false the wrapper adds its own reference; with true it adopts the passed
        // one.
        if (!keepAlive) {
            NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_addref(this.handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    public static RemoteDiagnosticFlagChangedEvent getInstance(final long cookie, boolean keepAlive) {
        if (keepAlive) {
            // A cache hit means another wrapper already holds a reference, so the passed one is
            // released.
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RemoteDiagnosticFlagChangedEvent, RemoteDiagnosticFlagChangedEvent.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_release(cookie);
                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.RemoteDiagnosticFlagChangedEvent, RemoteDiagnosticFlagChangedEvent.class, false);
        }
    }

    private String getParticipantIdentifierInternal() {
        Out<String> output_native_0 = new Out<String>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_get_participant_identifier_internal(
            this.handle,
            output_native_0));
        return (String)output_native_0.value;
    }

    private boolean isValueInternal() {
        Out<Boolean> output_native_0 = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_get_value_internal(
            this.handle,
            output_native_0));
        // The Boolean filled in by native code is unboxed to a primitive here.
        return (boolean)output_native_0.value;
    }

    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_release(
            this.handle));
        // The handle is set to 0 after the reference is released.
        this.handle = 0;
    }

    public long getHandle() {
        return this.handle;
    }

    public String getName() {
        Out<String> output_native_0 = new Out<String>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_get_name(
            this.handle,
            output_native_0));
        return (String)output_native_0.value;
    }

    public CommunicationIdentifier getParticipantIdentifier() {
        // The raw string from native code goes through IdentifierHelpers.from to build the
        // identifier type.
        return IdentifierHelpers.from(getParticipantIdentifierInternal());
    }

    public boolean getValue() {
        // Reads the same native value as isValueInternal.
        Out<Boolean> output_native_0 = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_remote_diagnostic_flag_changed_event_args_get_value_internal(
            this.handle,
            output_native_0));
        return (boolean)output_native_0.value;
    }


}
