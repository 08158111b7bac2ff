/*
 * A callback that does nothing, for places that require a () -> Unit.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

object TripScreenEmptyLambda : () -> Unit {
    override fun invoke() {}
}
