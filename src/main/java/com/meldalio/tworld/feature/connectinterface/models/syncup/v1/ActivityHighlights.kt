/*
 * Parcelable holder for a total step count, which may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityHighlights(
    val totalStepCount: Double?
): Parcelable
