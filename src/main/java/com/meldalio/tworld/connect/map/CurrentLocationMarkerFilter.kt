/*
 * Accepts every marker: invoke returns true whatever Marker it receives.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker

private object CurrentLocationMarkerFilter : Function1<Marker, Boolean> {
    override fun invoke(marker: Marker): Boolean = true
}
