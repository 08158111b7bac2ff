/*
 * Holds one history entry: id, coordinates, display date and a selection flag that can change in
 * place.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.android.gms.maps.model.LatLng

data class LocationHistoryDetailUIData(
    val id: Int,
    var selectedState: Boolean,
    val latLng: LatLng,
    val dateString: String,
)
