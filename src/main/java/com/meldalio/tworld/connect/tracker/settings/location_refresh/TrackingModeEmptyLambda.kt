/*
 * A shared no-op callback for anywhere a () -> Unit is required.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

internal object TrackingModeEmptyLambda : () -> Unit {
    override fun invoke() {}
}
