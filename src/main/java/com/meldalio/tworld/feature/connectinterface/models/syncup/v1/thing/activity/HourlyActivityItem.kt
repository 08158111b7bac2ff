/*
 * Records one period's steps and seconds applied to a goal.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Gson maps the JSON key "hour" onto temporalPeriod.
 */
@Parcelize
data class HourlyActivityItem(
    @SerializedName("hour") val temporalPeriod: Int = 0,
    val secondsAppliedToGoal: Int,
    val steps : Int = 0
) : Parcelable
