package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Stable

/**
 * Data class to control time picker dialog
 */
@Stable
data class TimePickerDialogData(
    val isTimePickerDialogShowing: Boolean,
    val initialHour: Int,
    val initialMin: Int
)
