/*
 * Pairs a required daily activity goal with an optional, nullable recommendation as one Parcelable
 * value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityGoals(val dailyActivityGoal: Int,
                         val dailyActivityGoalRecommendation: Int?) : Parcelable
