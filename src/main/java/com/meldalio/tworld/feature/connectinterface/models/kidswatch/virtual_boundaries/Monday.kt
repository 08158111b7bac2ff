/*
 * Parcelable pair of nullable start time string and duration for one day.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Monday(
    val duration: Double?,
    val startTime: String?
) : Parcelable
