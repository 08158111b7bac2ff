/*
 * Grant kinds; only Approximate carries a callback to request precise access.
 */
package com.meldalio.tworld.twcore.permission

sealed class PermissionType {
    object Regular: PermissionType()

    object Precise : PermissionType()

    data class Approximate(val askPrecise : () -> Unit) : PermissionType()
}
