/*
 * View factory that ignores the given Context and always returns the one remembered MapView.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.content.Context
import com.google.android.gms.maps.MapView

internal class GoogleMapUiViewFactory(
    private val rememberMapView: MapView
) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return rememberMapView
    }
}
