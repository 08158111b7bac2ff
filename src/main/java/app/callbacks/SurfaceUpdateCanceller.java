/*
 * Runnable that cancels a pending surface update for CameraX video capture. It checks that it is
 * on the main thread, sets a shared AtomicBoolean to true, and then calls n on a
 * SessionConfig.Builder with a capture callback.
 */
package app.callbacks;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.video.VideoCapture;
import androidx.core.util.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SurfaceUpdateCanceller implements Runnable {
   /**
    * The fields are typed Object and cast back in run; callback must be a CameraCaptureCallback or
    * run throws ClassCastException.
    */
   public final Object cancelled;
   public final Object builder;
   public final Object callback;

   public SurfaceUpdateCanceller(AtomicBoolean atomicBoolean, SessionConfig.Builder sessionConfigBuilder, Object callback) {
      this.cancelled = atomicBoolean;
      this.builder = sessionConfigBuilder;
      this.callback = callback;
   }

   @Override
   public final void run() {
      AtomicBoolean cancelled = (AtomicBoolean)this.cancelled;
      SessionConfig.Builder builder = (SessionConfig.Builder)this.builder;
      CameraCaptureCallback callback = (CameraCaptureCallback)this.callback;
      VideoCapture.Defaults videoCaptureDefaults = VideoCapture.y;
      // The main-thread check runs before any state changes, so a call from another thread leaves
      // the flag and the builder untouched.
      Preconditions.g(Threads.b(), "Surface update cancellation should only occur on main thread.");
      // The flag is set before the builder call, so it reads true even if n throws.
      cancelled.set(true);
      builder.n(callback);
   }
}
