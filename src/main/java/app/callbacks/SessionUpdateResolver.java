/*
 * Turns a wait for a camera session update id into a future. When the adapter calls d, a
 * CaptureResultWaiter holding the id and the completer is handed to the control's i method. The
 * returned string serves as the future's debug label, for example waitForSessionUpdateId:7 for id
 * 7.
 */
package app.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SessionUpdateResolver implements CallbackToFutureAdapter.Resolver {
    public final Camera2CameraControlImpl control;
    public final long updateId;

    public SessionUpdateResolver(Camera2CameraControlImpl camera2CameraControlImpl, long id) {
        control = camera2CameraControlImpl;
        updateId = id;
    }

    @Override
    public final Object d(CallbackToFutureAdapter.Completer completer) {
        Camera2CameraControlImpl camera2CameraControlImpl = control;
        camera2CameraControlImpl.getClass();
        StringBuilder sb = new StringBuilder("waitForSessionUpdateId:");
        long id = updateId;
        sb.append(id);
        camera2CameraControlImpl.i(new CaptureResultWaiter(id, completer));
        return sb.toString();
    }
}
