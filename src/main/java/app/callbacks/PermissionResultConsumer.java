/*
 * androidx Consumer holding two objects whose roles depend on mode. Mode 0 releases a Surface and
 * a SurfaceTexture when a SurfaceRequest result arrives, whatever that result is. Mode 1 forwards
 * a permission status to PermissionsManager.f with the stored Permission. Other modes handle a
 * push notification permission status for a PushManager and may run or pass on a callback.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionStatus;
import com.urbanairship.permission.PermissionsManager;
import com.urbanairship.push.PushManager;

import java.util.concurrent.ExecutorService;

public final class PermissionResultConsumer implements Consumer {
   public final int mode;
   public final Object first;
   public final Object second;

   /**
    * Mode comes first in this constructor; first and second must have the types the chosen mode
    * casts them to.
    */
   public PermissionResultConsumer(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0: {
            Object surface = this.first;
            Object surfaceTexture = this.second;
            // The result is cast but not inspected, so both objects are released on every outcome.
            SurfaceRequest.Result result = (SurfaceRequest.Result)value;
            ((Surface)surface).release();
            ((SurfaceTexture)surfaceTexture).release();
            return;
         }
         case 1: {
            Object permissionsManager = this.first;
            Object permission = this.second;
            ((PermissionsManager)permissionsManager).f(((Permission)permission), ((PermissionStatus)value));
            return;
         }
         default: {
            PushManager pushManager = (PushManager)this.first;
            Runnable cb = (Runnable)this.second;
            PermissionStatus status = (PermissionStatus)value;
            ExecutorService executorService = PushManager.E;
            pushManager.getClass();
            // On GRANTED, REQUEST_PERMISSION_KEY is written as false through pushManager.l.o, and
            // then the callback runs if one was given.
            if(status == PermissionStatus.GRANTED) {
               pushManager.l.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", false);
               if(cb != null) {
                  cb.run();
               }
            }
            else {
               // count is 1 only when all seven checks pass, and && stops at the first one that
               // fails. The preference reads default to false for USER_NOTIFICATIONS_ENABLED and
               // to true for REQUEST_PERMISSION_KEY.
               int count = pushManager.p.d(4) && pushManager.c() && pushManager.m.b() && pushManager.B && pushManager.l.b("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false) && pushManager.l.b("com.urbanairship.push.REQUEST_PERMISSION_KEY", true) && pushManager.g.a().D ? 1 : 0;
               if(count != 0) {
                  // DISPLAY_NOTIFICATIONS and false are passed to pushManager.i.e, with the
                  // callback wrapped in com.urbanairship.job.a_2 with mode 2 instead of being run
                  // here.
                  pushManager.i.e(Permission.DISPLAY_NOTIFICATIONS, false, new com.urbanairship.job.a_2(cb, 2));
                  // The key is written as false right after the call, as on the granted path.
                  pushManager.l.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", false);
               }
               else if(cb != null) {
                  cb.run();
               }
            }
         }
      }
   }
}
