package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Stable

import java.time.DayOfWeek

/**
 * Represents a week day option in the schedule
 */
@Stable
data class WeekDayData(var isSelected: Boolean, val title: String, val dayOfWeek: DayOfWeek)
