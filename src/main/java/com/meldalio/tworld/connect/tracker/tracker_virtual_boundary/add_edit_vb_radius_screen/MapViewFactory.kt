/*
 * Returns the one MapView it was given for any context, so the same view is reused.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.content.Context
import com.google.android.gms.maps.MapView

internal class MapViewFactory(
    private val mapView: MapView
):(Context)->MapView {

    override fun invoke(context: Context) = mapView

}
