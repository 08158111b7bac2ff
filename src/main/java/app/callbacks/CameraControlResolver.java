/*
 * Bridges Camera2CameraControl to a future: attachCompleter builds a Camera2ControlTask holding
 * the future's completer and queues it on the control's executor d instead of running it on the
 * caller's thread.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlResolver implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2CameraControl control;

    public CameraControlResolver(Camera2CameraControl camera2CameraControl, int i) {
        this.mode = i;
        this.control = camera2CameraControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int mode = this.mode;
        Camera2CameraControl camera2CameraControl = this.control;
        // Mode 0 builds the task with variant 1 and the clearCaptureRequestOptions label; any
        // other mode uses variant 0 and the add label.
        switch (mode) {
            case 0: {
                Camera2ControlTask camera2ControlTask = new Camera2ControlTask(camera2CameraControl, completer, 1);
                camera2CameraControl.d.execute(camera2ControlTask);
                // The returned string serves only as the future's debug tag.
                return "clearCaptureRequestOptions";
            }
            default: {
                Camera2ControlTask camera2ControlTask = new Camera2ControlTask(camera2CameraControl, completer, 0);
                camera2CameraControl.d.execute(camera2ControlTask);
                return "addCaptureRequestOptions";
            }
        }
    }
}
