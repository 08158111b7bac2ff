/*
 * Mutable latitude, longitude and radius values, parcelable so they can travel in Android intents
 * and bundles.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationSensor(
    var latitude: Double,
    var longitude: Double,
    var radius: Double
) : Parcelable
