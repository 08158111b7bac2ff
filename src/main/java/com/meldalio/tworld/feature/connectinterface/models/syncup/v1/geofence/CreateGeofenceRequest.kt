package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import kotlinx.android.parcel.Parcelize

/**
 * Create Geofence
 *
 * @property name name
 * @property product The product the geofence is created for.
 * @property status Status.
 * @property geofence Geofence Data.
 * @property deviceIds Devices.
 * @property allThings All Things.
 * @property thingIds Things.
 * @property placeDisplayZoomLevel Place Display Zoom Level.
 * @property placeName Place Name.
 * @property placeDescription Place Description.
 */
@Parcelize
data class CreateGeofenceRequest(
    val name: String,
    val product: Product,
    val status: Status,
    val geofence: GeofenceData,
    val deviceIds: List<String>,
    val allThings: Boolean,
    val thingIds: List<String>,
    val placeDisplayZoomLevel: Double?,
    val placeName: String?,
    val placeDescription: String?,
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig? ,
    val active: Boolean?
) : Parcelable
