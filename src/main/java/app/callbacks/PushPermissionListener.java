/*
 * Permission status listener for a PushManager that reacts only to DISPLAY_NOTIFICATIONS, calling
 * manager.x.i(2) and then manager.u(); changes to any other permission are ignored.
 */
package app.callbacks;

import com.urbanairship.permission.OnPermissionStatusChangedListener;
import com.urbanairship.permission.Permission;
import com.urbanairship.push.PushManager;

import java.util.concurrent.ExecutorService;

public final class PushPermissionListener implements OnPermissionStatusChangedListener {
   public final PushManager pushManager;

   public PushPermissionListener(PushManager pushManager) {
      this.pushManager = pushManager;
   }

   @Override
   public final void a(Permission permission) {
      ExecutorService executorService = PushManager.E;
      PushManager manager = this.pushManager;
      manager.getClass();
      if(permission == Permission.DISPLAY_NOTIFICATIONS) {
         manager.x.i(2);
         manager.u();
      }
   }
}
