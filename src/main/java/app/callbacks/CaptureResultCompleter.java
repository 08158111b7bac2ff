/*
 * Watches camera capture results for a Camera2CameraControl and finishes the pending completer
 * stored in its field g when a result's request carries the matching tag. The completer is state
 * shared with that control object. On a match this listener clears the field before completing, so
 * a later result cannot match the same completer again.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultCompleter implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl camera2Control;

    public CaptureResultCompleter(Camera2CameraControl camera2Control) {
        this.camera2Control = camera2Control;
    }

    // Completes the pending completer once a capture result tagged with its hash code arrives.
    @Override
    public final boolean a(TotalCaptureResult captureResult) {
        CallbackToFutureAdapter.Completer annotationCompleter = camera2Control.g;
        CallbackToFutureAdapter.Completer captureResultCompleter = null;
        if (camera2Control.g != null) {
            Object tag = captureResult.getRequest().getTag();
            if (tag instanceof TagBundle) {
                TagBundle tagBundle = (TagBundle) tag;
                // The bundle entry under the key "Camera2CameraControl" must hold an Integer. For
                // example, when the completer's hashCode is 42, only a tag value of 42 matches.
                Object tagValue = tagBundle.a("Camera2CameraControl");
                if (tagValue != null) {
                    Integer tagInt = (Integer) tagValue;
                    if (tagInt.equals(Integer.valueOf(camera2Control.g.hashCode()))) {
                        captureResultCompleter = annotationCompleter;
                        camera2Control.g = null;
                    }
                }
            }
        }
        if (captureResultCompleter != null) {
            captureResultCompleter.b(null);
        }
        // The method returns false for every result, whether or not it matched.
        return false;
    }
}
