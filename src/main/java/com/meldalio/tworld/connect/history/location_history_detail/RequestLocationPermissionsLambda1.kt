/*
 * Adapts a no-argument callback into a handler for a permission-result map, which it does not
 * read.
 */
package com.meldalio.tworld.connect.history.location_history_detail

@Suppress("FunctionNaming")
private fun RequestLocationPermissionsLambda1(
    onPermissionGranted: () -> Unit,
) = { _: Map<String, Boolean> ->
    onPermissionGranted()
}
