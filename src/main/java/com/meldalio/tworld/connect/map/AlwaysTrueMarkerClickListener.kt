/*
 * Marker click handler that ignores the marker and always returns true, consuming the click.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker

object AlwaysTrueMarkerClickListener : Function1<Marker, Boolean> {
    override fun invoke(p1: Marker): Boolean {
        return true
    }

}
