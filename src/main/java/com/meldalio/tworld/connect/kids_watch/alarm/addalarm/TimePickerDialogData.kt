/*
 * Groups whether the time picker is showing with the hour and minute it opens at.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

data class TimePickerDialogData(
    val isTimePickerDialogShowing: Boolean,
    val initialHour: Int,
    val initialMin: Int
)
