/*
 * Holds a pet's activity-goal notification state: a locale and two Long timestamps, the last goal
 * hit and the next threshold, passed as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.Locale
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PetActivityNotification(
    val locale: Locale,
    val lastGoalHitDateTime: Long,
    val nextGoalHitDateTimeThreshold: Long
) : Parcelable
