/*
 * Parcelable task-creation request in which every field except the silentMode and reminders flags
 * is nullable, including both schedule models and the reward ID.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateTaskRequest(
    val thingId: String?,
    val title: String?,
    val message: String?,
    val rewardId: String?,
    val scheduleSingle: TaskScheduleSingle?,
    val scheduleRecurring: TaskScheduleRecurring?,
    val silentMode: Boolean,
    val reminders: Boolean,
    val status: String?
) : Parcelable
