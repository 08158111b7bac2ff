/*
 * Bundles the location-history map screen's state: current position, marker targets, map type,
 * location points, date text and complete address.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType

/**
 * Only loading is a var; changing any other field needs copy(), which yields a new state object.
 */
data class LocationHistoryMapUIState (
    val currentLatLng: LatLng?,
    val updateMarkerData: LocationHistoryDetailUIData?,
    val centerMarkerOnMap: LocationHistoryDetailUIData?,
    val mapType: MapType,
    val locationData: List<LocationHistoryDetailUIData>?,
    val locationDate:String,
    var loading :Boolean,
    val completeAddress :String
    )
