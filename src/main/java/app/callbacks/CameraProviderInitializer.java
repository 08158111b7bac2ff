/*
 * Maps an initialized CameraX instance to the process-wide camera provider: apply stores the
 * CameraX into the shared ProcessCameraProvider.f instance, passes the held context to
 * ContextUtil.a, and returns that same shared provider.
 */
package app.callbacks;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraProviderInitializer implements Function {

   public final Context context;

   public CameraProviderInitializer(Context context) {
      this.context = context;
   }

   @Override
   public final Object apply(Object obj) {
      CameraX cameraX = (CameraX) obj;
      ProcessCameraProvider providerLeakGuard = ProcessCameraProvider.f;
      // Assigned before returning so the caller receives a provider already holding this CameraX;
      // a later apply overwrites it.
      providerLeakGuard.e = cameraX;
      ContextUtil.a(context);
      return providerLeakGuard;
   }
}
