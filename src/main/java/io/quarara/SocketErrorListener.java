/*
 * Listens for CBOR socket errors, and kind decides how much it does. Kind 0 logs a notification
 * socket error and may drop the device's socket; other kinds only log, using the String tag as a
 * label.
 */
package io.quarara;

import android.util.Log;

import okhttp3.Response;

public final class SocketErrorListener implements CBORSocket.ErrorListener {
    public final Object tag;
    public final int kind;

    public SocketErrorListener(Object t, int k) {
        kind = k;
        tag = t;
    }

    @Override
    public final void onSocketError(Throwable th, Response response) {
        switch (kind) {
            case 0:
                final Device device = (Device) tag;
                Log.e("QuararaIO", "Notification socket error " + th);
                if (response != null) {
                    Log.e("QuararaIO", "Response code = " + response.code());
                }
                // Client errors are not retried, so the socket is dropped.
                if (response != null && response.code() >= 400 && response.code() < 500 && device.notificationSocket != null) {
                    device.notificationSocket.close();
                    device.notificationSocket = null;
                }
                break;
            default:
                Log.i("QuararaIO", "Socket error (" + (String) tag + ") " + th);
                break;
        }
    }
}
