/*
 * Holds one geofence record with its shape data, owning user and partner, linked device IDs,
 * status and timestamps; unlike its sibling models, it is not Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

data class Geofence(
    var createdDateTime: String,
    var deviceIds: List<String>,
    var geofence: GeofenceData,
    var id: String,
    var modifiedDateTime: String,
    var partnerId: String,
    var status: String,
    var userId: String
)
