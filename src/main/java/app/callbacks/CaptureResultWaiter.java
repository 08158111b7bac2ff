/*
 * Listens to camera capture results and hands null to its future completer when a result passes
 * the static check against the stored sessionId; onCaptureResult returns true only in that case
 * and false otherwise.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultWaiter implements Camera2CameraControlImpl.CaptureResultListener {
    /**
     * Fixed at construction and compared with every capture result this listener receives.
     */
    public final long sessionId;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureResultWaiter(long sessionId, CallbackToFutureAdapter.Completer completer) {
        this.sessionId = sessionId;
        this.completer = completer;
    }

    @Override // androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        boolean matched;
        // Completes once a capture result for the awaited session arrives
        if (Camera2CameraControlImpl.q(totalCaptureResult, this.sessionId)) {
            this.completer.b(null);
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }
}
