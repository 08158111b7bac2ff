package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Device source geofence state.
 *
 * @property device Geofence state derived from the device.
 * @property cloud Geofence state derived from the cloud.
 */
@Parcelize
data class DeviceSourceGeofenceStates(
    val cloud: GeofenceStateInfo?,
    val device: GeofenceStateInfo?
) : Parcelable
