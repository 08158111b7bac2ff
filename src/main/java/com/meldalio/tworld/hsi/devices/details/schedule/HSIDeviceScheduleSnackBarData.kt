package com.meldalio.tworld.hsi.devices.details.schedule

/**
 * Data class to hold snackbar information
 */
data class HSIDeviceScheduleSnackBarData(
    val message: String,
    val leftIconRes: Int?,
    val leftIconType: Int?
)
