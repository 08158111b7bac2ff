/*
 * Renders ConnectDeviceScheduleBottomSheetContent in the Compose preview with the sheet open, a
 * fixed 12:00 AM to 11:59 PM range and an empty week-day list.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ConnectDeviceScheduleBottomSheetContentPreview() {
    val timeLine = mutableListOf<WeekDayData>()
    val timePickerDialogData = TimePickerDialogData(
        false,0,0
    )

    // The three trailing lambdas do nothing, so taps in the preview have no effect.
    ConnectDeviceScheduleBottomSheetContent(
        isOpen = true,
        bsState = HSIDeviceScheduleBSState(
            "12:00 AM",
            "11:59 PM",
            timeLine,
            isForAddSchedule = true,
            timePickerDialogData = timePickerDialogData
        ),
        {},
        {},
        { _: String, _: String, _: String, _: String, _: HashMap<String,String> ->})
}
