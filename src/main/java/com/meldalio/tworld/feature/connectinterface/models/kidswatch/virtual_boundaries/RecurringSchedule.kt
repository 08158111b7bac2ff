/*
 * Bundles seven nullable per-day entries into one Parcelable; @Parcelize needs each day type
 * Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecurringSchedule(
    val friday: Friday?,
    val monday: Monday?,
    val saturday: Saturday?,
    val wednesday: Wednesday?,
    val sunday: Sunday?,
    val thursday: Thursday?,
    val tuesday: Tuesday?
) : Parcelable
