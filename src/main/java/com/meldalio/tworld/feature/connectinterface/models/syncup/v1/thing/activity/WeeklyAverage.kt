/*
 * Pairs a week's start date-time string with its average value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WeeklyAverage(
    val weekStartDateTime: String,
    val average : Double
) : Parcelable
