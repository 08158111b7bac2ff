/*
 * Runnable that reports a failure status to a RadarApiHelper callback, choosing the status by
 * kind.
 */
package app.callbacks;

import io.radar.sdk.Radar;
import io.radar.sdk.RadarApiHelper;

public final class RadarErrorNotifier implements Runnable {
    public final int kind;
    public final RadarApiHelper.RadarApiCallback callback;

    public RadarErrorNotifier(RadarApiHelper.RadarApiCallback radarApiCallback, int kind) {
        this.kind = kind;
        this.callback = radarApiCallback;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 both report ERROR_SERVER; every other kind, such as 2 or -1, reports
        // ERROR_UNKNOWN.
        switch (this.kind) {
            case 0:
                RadarApiHelper.RadarApiCallback serverCallback = this.callback;
                // A null callback makes the task a no-op in every branch, so a task can be built
                // without a listener.
                if (serverCallback != null) {
                    // The second argument is null in each branch, so the callback receives a
                    // status only.
                    serverCallback.a(Radar.RadarStatus.ERROR_SERVER, null);
                    return;
                }
                return;
            case 1:
                RadarApiHelper.RadarApiCallback otherServerCallback = this.callback;
                if (otherServerCallback != null) {
                    otherServerCallback.a(Radar.RadarStatus.ERROR_SERVER, null);
                    return;
                }
                return;
            default:
                RadarApiHelper.RadarApiCallback unknownCallback = this.callback;
                if (unknownCallback != null) {
                    unknownCallback.a(Radar.RadarStatus.ERROR_UNKNOWN, null);
                    return;
                }
                return;
        }
    }
}
