/*
 * Immutable snapshot of what the step view shows: loading, label and edit flags, the selected tab
 * and tab list, steps versus goal with progress, goal-met days, and chart counts and labels. It
 * also holds hourly and daily activity lists, the raw device activity and the month start. As a
 * data class it supports copy, and equality compares every field.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DailyActivityItem
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.HourlyActivityItem
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import java.util.Calendar

data class KidStepUIState(
    val showLoading: Boolean,
    val selectedStepTab: String,
    val updateLabels: Boolean,
    val showEditIcons: Boolean,
    val stepsLabel: String,
    val stepsCount: Int,
    val stepsGoalCount: Int,
    val goalProgress: Int,
    val metGoalDays: Int,
    val graphMonthCount: Int,
    val graphDaysCount: Int,
    val graphWeeksCount: Int,
    val hourlyActivityList: List<HourlyActivityItem>,
    val deviceActivity: DeviceActivity?,
    val weeklyAverage: List<String>,
    val maxStepCount: Int,
    val dailyActivityList: List<DailyActivityItem>,
    val chartLabel: String,
    val tabList: List<TWAppBarTabDestination>,
    val monthStartDate: Calendar?,
    val isDataLoaded: Boolean
)
