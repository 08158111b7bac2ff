/*
 * Holds a device's activity history as a Parcelable value: earliest and latest activity strings, a
 * nullable daily list, and weekly and monthly average lists.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * dailyActivity alone has no default, so every constructor call must pass it, possibly null.
 */
@Keep
@Parcelize
data class DeviceActivity(
    val latestActivity : String = "",
    val earliestActivity: String = "",
    /*daily*/
    val dailyActivity: List<DailyActivityItem>?,

    /*weekly*/
    val weeklyAverages : List<WeeklyAverage> = listOf(),

    /*monthly*/
    val monthlyAverages : List<MonthlyAverage> = listOf()

): Parcelable
