/*
 * View factory that ignores the context and returns the same MapView it was built with on every
 * call.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.content.Context
import com.google.android.gms.maps.MapView

internal class MapViewFactory(
    private val mapView: MapView,
) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return mapView
    }
}
