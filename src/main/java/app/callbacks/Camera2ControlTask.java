/*
 * Packages a call to a Camera2CameraControl with a future completer as a Runnable, so the
 * control's b method can run later on whatever executor receives the task.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2ControlTask implements Runnable {

   public final int kind;
   public final Camera2CameraControl control;
   /**
    * Completer of the CallbackToFutureAdapter future the caller waits on; run hands it to b
    * unchanged.
    */
   public final CallbackToFutureAdapter.Completer completer;

   public Camera2ControlTask(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
      this.kind = i;
      this.control = camera2CameraControl;
      this.completer = completer;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
         this.control.b(this.completer);
         break;
         default:
         this.control.b(this.completer);
      }
   }
}
