/*
 * Turns on the shared map's my-location layer when a map exists.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal object EnableMyLocation : () -> Unit {
    override fun invoke() {
        googleMap?.isMyLocationEnabled = true
    }
}
