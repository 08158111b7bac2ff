/*
 * Holds a one-off task schedule: string start date and time, an integer duration and an optional
 * completion status.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaskScheduleSingle(
    val startDate: String,
    val startTime: String,
    val duration : Int,
    val taskCompletionStatus: String?,
) : Parcelable
