/*
 * Bundles a new place's name, address, radius, zoom and per-thing entries; only the coordinates
 * are nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

data class AddPlaceRequest(
    val name: String,
    val address: String,
    val addressName: String,
    val latitude: Double?,
    val longitude: Double?,
    val radius: Float,
    val displayZoomLevel: Float,
    val disabledThings: List<AddPlaceGroupNotification>,
)
