/*
 * Base class for call agents built on a native call-agent handle. It registers, unregisters and
 * delivers push notifications, reports the agent's call type, and disposes the native agent. Each
 * instance registers itself in ProjectedObjectCache on construction, and finalize drops the native
 * reference and zeroes the handle. Push operations run on a shared cached thread pool and report
 * through futures, while dispose and getType call native code on the caller's thread.
 */
package com.azure.android.communication.calling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;

public abstract class CommonCallAgent {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
    * internal use only
     */
    public CommonCallAgent(long handle, boolean addRef) {
        this.handle = handle;
        // A false addRef makes the constructor take its own native reference; with true, the
        // incoming reference is used as is.
        if(!addRef)
        {
            NativeLibrary.sam_common_call_agent_addref(handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }
    long handle;
    private  void disposeInternal()
    {
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_dispose_internal(handle));
    }

    private  String getTelecomManagerAccountId()
    {
        Out<String> _result = new Out<String>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_get_telecom_manager_account_id(handle, _result));
        return _result.value;
    }

    private boolean isTelecomManagerEnabled() {
        Out<Boolean> _result = new Out<Boolean>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_get_is_telecom_manager_enabled(handle, _result));
        return _result.value;
    }

    private CompletableFuture<Void> registerPushNotificationInternal(String deviceToken)
    {
        // Final copies let the pool task use the handle and token as they were at call time.
        final long _handle = handle;
        final String _deviceToken = deviceToken;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_common_call_agent_register_push_notification_internal(_handle, _deviceToken));
            }
        };

        return CompletableFuture.B(runnable, executor);
    }

    public void dispose() {
        // Calls a different native function from finalize and leaves the handle unchanged; the
        // native reference is still released later by finalize.
        disposeInternal();
    }
    /**
    * internal use only
     */
    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_release(handle));
        this.handle = 0;
    }
    /**
    * internal use only
     */
    public long getHandle() {
        return handle;
    }
    public CommunicationCallType getType() {
        Out<CommunicationCallType> _result = new Out<CommunicationCallType>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_common_call_agent_get_type(handle, _result));
        // The call type comes back as the enum value itself, with no handle to wrap.
        return _result.value;
    }
    public CompletableFuture<Void> handlePushNotification(PushNotificationInfo pushNotificationInfo) {
        final long _handle = handle;
        final PushNotificationInfo _pushNotificationInfo = pushNotificationInfo;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A null info becomes handle 0; the handle is read when the task runs, not when
                // the method is called.
                long _pushNotificationInfoHandle = _pushNotificationInfo != null? _pushNotificationInfo.getHandle() : 0;
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_common_call_agent_handle_push_notification(_handle, _pushNotificationInfoHandle));
            }
        };

        return CompletableFuture.B(runnable, executor);
    }

    /**
     * Registers PushNotification.
     */
    public CompletableFuture<Void> registerPushNotification(String deviceToken) {
        // Checked before any task is queued, so a bad token throws straight to the caller; for
        // example "  " trims to length 0 and is rejected like null or an empty string.
        if (deviceToken == null || deviceToken.trim().length() == 0) {
            throw new CallingCommunicationException(CallingCommunicationErrors.INVALID_PUSH_NOTIFICATION_DEVICE_REGISTRATION_TOKEN);
        }
        return registerPushNotificationInternal(deviceToken);
    }

    /**
     * Unregisters PushNotification.
     */
    public CompletableFuture<Void> unregisterPushNotification() {
        // Captures the handle at call time for use on the pool thread.
        final long _handle = handle;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NativeLibraryHelpers.checkStatus(_handle, NativeLibrary.sam_common_call_agent_unregister_push_notification(_handle));
            }
        };

        return CompletableFuture.B(runnable, executor);
    }
}
