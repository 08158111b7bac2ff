/*
 * Holds one day of activity as a Parcelable: a date, an optional hourly breakdown, a step count
 * and goal figures.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only date and steps have defaults; the other three must be passed, though each may be null.
 */
@Parcelize
data class DailyActivityItem(val date: String = "",val hourlyActivity: List<HourlyActivityItem>?,
                             val secondsAppliedToGoal: Int?, val steps: Int = 0,
                             val dailyGoal: Int?
                            ) : Parcelable
