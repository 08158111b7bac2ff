/*
 * Runs one of three result handlers chosen by kind, and each reads owner, context and extra as
 * different types. Kind 0 finishes a device refresh. Kind 1 starts screen capture once it is given
 * Boolean.TRUE. Kind 2, set by the three-argument constructor, merges a REST JSON reply into a
 * resource.
 */
package io.quarara;

import android.content.Intent;
import android.view.Display;

import org.json.JSONObject;

public final class ResultCallback2 implements Callback {
    public final Object owner;
    public final Object context;
    public final Object extra;
    public final int kind;

    /**
     * Note the argument order: the callback goes to extra and obj goes to context, which kind 2
     * hands back on success.
     */
    public ResultCallback2(RESTResource rESTResource, Callback callback, Object obj) {
        kind = 2;
        this.owner = rESTResource;
        this.extra = callback;
        this.context = obj;
    }

    public ResultCallback2(Object owner, int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = owner;
        this.context = obj;
        this.extra = obj2;
    }

    @Override
    public final void onResult(Error error, Object obj) {
        Callback callback;

        switch (kind) {
            case 0:
                final Device device = (Device) this.owner;
                final Device device2 = (Device) this.context;
                callback = (Callback) this.extra;
                final Device device3 = (Device) obj;
                if (error == null) {
                    // Locking on the device makes this check-and-replace of notificationSocket one
                    // step for any code that also locks it. With both notification settings
                    // present the socket is connected; if either is missing, an existing socket is
                    // closed and cleared.
                    synchronized (device2) {
                        if ((String) device2.get(String.class, "notification_token") == null || (String) device2.get(String.class, "notification_url") == null) {
                            if (device2.notificationSocket != null) {
                                device2.notificationSocket.close();
                                device2.notificationSocket = null;
                            }
                        } else {
                            device2.connectNotifications();
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(error, device3);
                }

                // Listeners of the owner device are told of the update even when the request
                // failed, and only after the caller's callback has run.
                for (Device.Listener deviceUpdated : device.listeners) {
                    deviceUpdated.onDeviceUpdated();
                }

                return;
            case 1:
                FullDeviceFrameSource fullDeviceFrameSource = (FullDeviceFrameSource) this.owner;
                Display display = (Display) this.context;
                Intent intent = (Intent) this.extra;
                Boolean bool = (Boolean) obj;
                // Short-circuit: a null or false flag reports failure without attempting capture.
                if (!Boolean.TRUE.equals(bool) || !fullDeviceFrameSource.startCapture(display, intent)) {
                    fullDeviceFrameSource.delegate.onStartFailed();
                    return;
                } else {
                    fullDeviceFrameSource.delegate.onStarted();
                    return;
                }
            default:
                RESTResource rESTResource = (RESTResource) this.owner;
                callback = (Callback) this.extra;
                JSONObject jSONObject = (JSONObject) obj;
                if (error != null) {
                    if (callback != null) {
                        callback.onResult(error, null);
                    }
                } else {
                    if (jSONObject != null) {
                        rESTResource.update(ObjectMapper.fromJSON(jSONObject));
                    }
                    if (callback != null) {
                        // Success passes back the stored context object, not the parsed JSON.
                        callback.onResult(null, this.context);
                    }
                }

        }
    }
}
