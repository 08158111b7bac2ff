/*
 * Renders TWDurationPickerDialog with fixed sample labels, an initial time of "20:00", 8 hours and
 * 30 minutes, the clear button disabled, and no-op callbacks from the sibling preview files.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.runtime.Composable

@Composable
internal fun TWDurationPickerDialogPreview() {
    TWDurationPickerDialog(
        leftButtonText = "CANCEL",
        clearButtonText = "CLEAR",
        rightButtonText = "DONE",
        initialTime = "20:00",
        initialHour = 8,
        initialMinute = 30,
        onConfirmButtonClick = TWDurationPickerDialogPreviewConfirm,
        onClearButtonClick = TWDurationPickerDialogPreviewClear,
        onDismissRequest = TWDurationPickerDialogPreviewDismiss,
        isClearEnabled = false,
    )
}
