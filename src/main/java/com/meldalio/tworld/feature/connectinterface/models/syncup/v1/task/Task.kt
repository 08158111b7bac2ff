/*
 * Holds one task's text, reward reference, optional schedules and status flags as a parcelable
 * value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every field except active is read-only; silentMode and reminders are the only fields that cannot
 * be null.
 */
@Parcelize
data class Task(
        val id: String?,
        val thingId: String?,
        val title: String?,
        val message: String?,
        val rewardId: String?,
        val scheduleSingle: TaskScheduleSingle?,
        val scheduleRecurring: TaskScheduleRecurring?,
        val silentMode: Boolean,
        val reminders: Boolean,
        val status: String?,
        var active: Boolean?
) : Parcelable
