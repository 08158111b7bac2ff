/*
 * Holds an optional duration and start-time text for Thursday; @Parcelize generates the Parcel
 * code from both nullable fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Thursday(
    val duration: Double?,
    val startTime: String?
) : Parcelable
