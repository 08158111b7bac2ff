package com.meldalio.tworld.connect.history.location_history_detail

/**
 * Has the same permission-result map shape as the granting callback.
 */
@Suppress("FunctionNaming")
fun RequestLocationPermissionsLambda2() = { _: Map<String, Boolean> ->
    // The permission result is ignored here
}
