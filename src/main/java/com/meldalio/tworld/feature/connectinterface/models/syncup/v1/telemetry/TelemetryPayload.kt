/*
 * Holds one telemetry message (type string, optional location reading, event number), every field
 * nullable, and Parcelable so it can travel in Android bundles and intents.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.telemetry

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor's properties only.
 */
@Parcelize
data class TelemetryPayload(
  val d2cType: String?,
  val locationTelemetry: LocationTelemetry?,
  val eventNumber: Int?,
) : Parcelable {

  /**
   * The nested location reading is parcelled the same way, so the outer payload can write it as a
   * field.
   */
  @Parcelize
  data class LocationTelemetry(
    val accuracy: Int?,
    val altitude: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val source: String?,
    val speed: Double?,
    val timestamp: Long?,
  ) : Parcelable
}
