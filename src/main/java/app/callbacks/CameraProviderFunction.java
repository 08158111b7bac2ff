/*
 * Links a future chain to a CameraX instance. Each apply reads the j field afresh, so the caller
 * gets whatever future that field holds at that moment.
 */
package app.callbacks;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraProviderFunction implements AsyncFunction {
   public final CameraX  camera;

    public CameraProviderFunction(CameraX camera) {
        this.camera = camera;
    }
    // Ignores the input and returns the future held by the CameraX instance.
    @Override
    public final ListenableFuture apply(Object input) {
        ProcessCameraProvider provider = ProcessCameraProvider.f;
       return camera.j;
    }
}
