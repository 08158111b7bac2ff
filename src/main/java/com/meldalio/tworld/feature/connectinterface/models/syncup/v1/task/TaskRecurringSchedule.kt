/*
 * Pairs a recurring schedule's start time with an optional duration, parcelable for Android.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Callers may omit taskCompletionStatus, which then stays null.
 */
@Parcelize
data class TaskRecurringSchedule(val startTime: String,
                                 val duration: Int?,
                                 val taskCompletionStatus: String? = null) : Parcelable
