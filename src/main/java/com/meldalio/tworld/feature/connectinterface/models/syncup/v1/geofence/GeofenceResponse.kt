/*
 * Holds one geofence record that Gson reads from JSON and that Android components can pass to each
 * other as a Parcelable. Both timestamps are parsed by ISO8601DateAdapter. After construction,
 * only status, active and address can be reassigned.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class GeofenceResponse(
    val id: String,
    val name: String,
    val product: Product,
    val userId: String,
    val partnerId: String,
    var status: Status,
    val geofence: GeofenceData,
    val deviceIds: List<String>,
    val allThings: Boolean,
    val thingIds: List<String>,
    val timeZone: String?,
    val deviceGeofenceStates: HashMap<String, DeviceGeofenceState>,
    val deviceGeofenceStatesInfo: HashMap<String, DeviceSourceGeofenceStates>,
    val placeDisplayZoomLevel: Double?,
    val placeName: String?,
    val placeDescription: String?,
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?,
    @JsonAdapter(ISO8601DateAdapter::class) val createdDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class) val modifiedDateTime: Date,
    var active: Boolean,
    var address: String = ""
) : Parcelable
