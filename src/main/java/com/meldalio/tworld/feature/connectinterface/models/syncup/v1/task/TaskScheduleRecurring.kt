/*
 * Holds one optional TaskRecurringSchedule per weekday, Sunday through Saturday, describing a
 * recurring task's weekly schedule.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaskScheduleRecurring(
    val sunday: TaskRecurringSchedule?,
    val monday: TaskRecurringSchedule?,
    val tuesday: TaskRecurringSchedule?,
    val wednesday: TaskRecurringSchedule?,
    val thursday: TaskRecurringSchedule?,
    val friday: TaskRecurringSchedule?,
    val saturday: TaskRecurringSchedule?,
) : Parcelable
