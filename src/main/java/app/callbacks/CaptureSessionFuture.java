/*
 * Chains the opening of a camera capture session onto an earlier future: as an AsyncFunction,
 * apply runs once the upstream result is ready and returns a new ListenableFuture from
 * captureSession.a. The device, session configuration and output list are fixed at construction,
 * so every apply call opens against the same device and configuration.
 */
package app.callbacks;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class CaptureSessionFuture implements AsyncFunction {

   public final WaitForRepeatingRequestStart.OpenCaptureSession captureSession;
   public final CameraDevice device;
   public final SessionConfigurationCompat sessionConfig;
   public final List outputs;

   public CaptureSessionFuture(androidx.camera.camera2.internal.x captureSession, CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat, List list) {
      this.captureSession = captureSession;
      this.device = cameraDevice;
      this.sessionConfig = sessionConfigurationCompat;
      this.outputs = list;
   }

   @Override
   public final ListenableFuture apply(Object collection) {
      List list = (List) collection;
      SessionConfigurationCompat sessionConfigurationCompat = this.sessionConfig;
      List list2 = this.outputs;
      // The returned future becomes the outcome of the chained step, so its failure or
      // cancellation carries through to whoever waits on the chain.
      return captureSession.a(this.device, sessionConfigurationCompat, list2);
   }
}
