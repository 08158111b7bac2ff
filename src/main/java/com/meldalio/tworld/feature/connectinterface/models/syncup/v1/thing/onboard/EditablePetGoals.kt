/*
 * Parcelable wrapper holding one editable daily activity goal as a Long.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditablePetGoals(
    val dailyActivityGoal: Long
) : Parcelable
