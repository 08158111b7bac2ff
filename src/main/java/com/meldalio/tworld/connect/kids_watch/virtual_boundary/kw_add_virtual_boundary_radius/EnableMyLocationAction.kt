/*
 * Turns on the my-location layer of the shared map, and does nothing before a map is stored.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

object EnableMyLocationAction: () -> Unit {

    override fun invoke() {
        googleMap?.isMyLocationEnabled = true
    }
}
