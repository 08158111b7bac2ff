/*
 * Parcelable holder of an optional snooze-until time, kept as text.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SnoozeDateTime(
    val snoozeUntil: String?
) : Parcelable
