/*
 * Sealed permission-request outcome: allowed with a grant type, rationale with a retry callback,
 * or blocked with a settings callback.
 */
package com.meldalio.tworld.twcore.permission

sealed class PermissionResult {
    data class Allowed(val permission: String, val permissionType : PermissionType) : PermissionResult()
    data class Rationale(val permission: String, val askAgain: () -> Unit) : PermissionResult()
    data class Blocked(val permission: String, val redirectSettings: () -> Unit) : PermissionResult()
}
