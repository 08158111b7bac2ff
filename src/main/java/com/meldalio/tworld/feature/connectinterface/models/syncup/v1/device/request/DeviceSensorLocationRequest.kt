/*
 * Holds one location reading as an immutable value that @Parcelize lets Android pass inside a
 * Bundle or Intent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * Latitude and longitude use BigDecimal, the other measures use Double, and the timestamp stays an
 * unparsed string.
 */
@Parcelize
data class DeviceSensorLocationRequest(
    val latitude: BigDecimal,
    val longitude: BigDecimal,
    val altitude: Double,
    val radius: Double,
    val speed: Double,
    val timestamp: String
) : Parcelable
