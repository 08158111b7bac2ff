/*
 * Turns on the my-location layer of the shared map, if one is stored.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal object EnableMyLocationCallback: ()->Unit {
    override fun invoke() {
        googleMap?.isMyLocationEnabled = true
    }

}
