/*
 * Supplies CameraX with a Camera2-backed device surface manager built from the context, the camera
 * factory object and the set of available camera ids.
 */
package app.callbacks;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class Camera2SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override // androidx.camera.core.impl.CameraDeviceSurfaceManager.Provider
    public final Camera2DeviceSurfaceManager a(Context context, Object cameraFactory, Set availableCameraIds) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, cameraFactory, availableCameraIds);
        } catch (CameraUnavailableException e) {
            // An unreachable camera during construction is rethrown as an InitializationException,
            // the only checked exception this method declares, with the original kept as its
            // cause.
            throw new InitializationException(e);
        }
    }
}
