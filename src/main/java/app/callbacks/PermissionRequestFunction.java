/*
 * androidx Function that, given a PermissionDelegate, starts an asynchronous permission operation
 * for a fixed PermissionsManager and Permission and returns its PendingResult at once. Mode 0
 * yields a PermissionStatus; every other mode yields a PermissionRequestResult. The pending result
 * is stored against the delegate in one of the manager's maps under that map's lock, and a
 * PermissionRequestTask is then posted through manager.e. A null delegate instead gets
 * NOT_DETERMINED passed straight to the result's g method.
 */
package app.callbacks;

import androidx.arch.core.util.Function;

import com.urbanairship.PendingResult;
import com.urbanairship.UALog;
import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionDelegate;
import com.urbanairship.permission.PermissionRequestResult;
import com.urbanairship.permission.PermissionStatus;
import com.urbanairship.permission.PermissionsManager;

public final class PermissionRequestFunction implements Function {
   public final int mode;
   public final PermissionsManager manager;
   public final Permission permission;

   public PermissionRequestFunction(PermissionsManager manager, Permission permission, int mode) {
      this.mode = mode;
      this.manager = manager;
      this.permission = permission;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.mode) {
      case 0:
         PermissionsManager statusManager = this.manager;
         Permission statusPermission = this.permission;
         PermissionDelegate statusDelegate = (PermissionDelegate)input;
         statusManager.getClass();
         PendingResult statusResult = new PendingResult();
         // Without a delegate, nothing is stored in the map and no task is posted.
         if (statusDelegate == null) {
            UALog.d("No delegate for permission %s", new Object[]{statusPermission});
            statusResult.g(PermissionStatus.NOT_DETERMINED);
         }
         else {
            // The map is locked on itself, so concurrent puts do not interleave; a second call
            // with the same delegate replaces the earlier entry.
            synchronized(statusManager.h) {
               statusManager.h.put(statusDelegate, statusResult);
            }

            // The entry is stored before the task is posted, so it is already in the map when the
            // task runs.
            statusManager.e.post(new PermissionRequestTask(0, statusResult, statusPermission, statusDelegate, statusManager));
         }

         return statusResult;
      default:
         PermissionsManager permissionsManager = this.manager;
         Permission permission = this.permission;
         PermissionDelegate permissionDelegate = (PermissionDelegate)input;
         permissionsManager.getClass();
         PendingResult pendingResult = new PendingResult();
         if (permissionDelegate == null) {
            UALog.d("No delegate for permission %s", new Object[]{permission});
            // The request variant pairs NOT_DETERMINED with false as the second constructor
            // argument.
            pendingResult.g(new PermissionRequestResult(PermissionStatus.NOT_DETERMINED, false));
            return pendingResult;
         }

         // Requests use map g, separate from map h used by mode 0, so one delegate can have an
         // entry in each map at once.
         synchronized(permissionsManager.g) {
            permissionsManager.g.put(permissionDelegate, pendingResult);
         }

         permissionsManager.e.post(new PermissionRequestTask(1, pendingResult, permission, permissionDelegate, permissionsManager));
         return pendingResult;
      }
   }
}
