/*
 * Runs one of two permission-delegate calls, chosen by kind, for a PermissionsManager. Both paths
 * build a PermissionStatusCallback from the same kind, pending result, permission, delegate and
 * manager. They then pass the manager's field a and that callback to the delegate: kind 0 calls
 * delegate.a, and any other kind calls delegate.b.
 */
package app.callbacks;

import com.urbanairship.PendingResult;
import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionDelegate;
import com.urbanairship.permission.PermissionsManager;

public final class PermissionRequestTask implements Runnable {
    /**
     * Also passed on to the callback: 0 here gives a callback of kind 0, and any other value gives
     * kind 1.
     */
    public final int kind;

    public final PermissionDelegate delegate;

    public final PendingResult result;

    public final Permission permission;

    public final PermissionsManager manager;

    /**
     * The argument order differs from the field order: the result is the second argument and the
     * manager is the last.
     */
    public PermissionRequestTask(int ordinal, PendingResult pendingResult, Permission permission, PermissionDelegate permissionDelegate, PermissionsManager permissionsManager) {
        this.kind = ordinal;
        this.manager = permissionsManager;
        this.delegate = permissionDelegate;
        this.permission = permission;
        this.result = pendingResult;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PermissionsManager permissionsManager = this.manager;
        switch (i) {
            case 0: {
                PermissionDelegate permissionDelegate = this.delegate;
                Permission permission = this.permission;
                PendingResult pendingResult = this.result;
                // getClass() throws NullPointerException on a null manager before any callback is
                // built.
                permissionsManager.getClass();
                PermissionStatusCallback callback = new PermissionStatusCallback(0, pendingResult, permission, permissionDelegate, permissionsManager);
                permissionDelegate.a(permissionsManager.a, callback);
                return;
            }
            default: {
                PermissionDelegate permissionDelegate2 = this.delegate;
                Permission permission2 = this.permission;
                PendingResult pendingResult2 = this.result;
                permissionsManager.getClass();
                PermissionStatusCallback callback = new PermissionStatusCallback(1, pendingResult2, permission2, permissionDelegate2, permissionsManager);
                permissionDelegate2.b(permissionsManager.a, callback);
            }
        }
    }
}
