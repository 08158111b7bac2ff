/*
 * Holds a nullable duration and start-time string; @Parcelize generates its Parcelable read and
 * write code.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Friday(
    val duration: Double?,
    val startTime: String?
) : Parcelable
