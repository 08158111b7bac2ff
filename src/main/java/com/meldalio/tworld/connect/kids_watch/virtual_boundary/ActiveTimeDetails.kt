/*
 * Holds one time window for a virtual boundary: start and end times, a flag per weekday, a
 * one-time option with start date, and silent-mode and reminder flags.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary

data class ActiveTimeDetails(
    val startTime: String? = null,
    val endTime: String? = null,
    val isSilentMode: Boolean = false,
    val isSundaySelected: Boolean = false,
    val isMondaySelected: Boolean = false,
    val isTuesdaySelected: Boolean = false,
    val isWednesdaySelected: Boolean = false,
    val isThursdaySelected: Boolean = false,
    val isFridaySelected: Boolean = false,
    val isSaturdaySelected: Boolean = false,
    val isOneTimeSelected: Boolean = false,
    val startDate: String? = null,
    val hasReminder: Boolean = false,
)
