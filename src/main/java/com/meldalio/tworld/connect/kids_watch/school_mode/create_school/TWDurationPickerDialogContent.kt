/*
 * Composable entry point for the duration picker dialog that forwards every label, initial value,
 * callback and the clear flag unchanged to TWDurationPickerDialog, adding no state or defaults of
 * its own.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.runtime.Composable

@Composable
internal fun TWDurationPickerDialogContent(
    leftButtonText: String,
    clearButtonText: String,
    rightButtonText: String,
    initialTime: String,
    initialHour: Int,
    initialMinute: Int,
    onConfirmButtonClick: (Int, Int) -> Unit,
    onClearButtonClick: (Int, Int) -> Unit,
    onDismissRequest: () -> Unit,
    isClearEnabled: Boolean,
) {
    // Arguments are passed by name, so any parameter added to or renamed in TWDurationPickerDialog
    // must also be changed here.
    TWDurationPickerDialog(
        leftButtonText = leftButtonText,
        clearButtonText = clearButtonText,
        rightButtonText = rightButtonText,
        initialTime = initialTime,
        initialHour = initialHour,
        initialMinute = initialMinute,
        onConfirmButtonClick = onConfirmButtonClick,
        onClearButtonClick = onClearButtonClick,
        onDismissRequest = onDismissRequest,
        isClearEnabled = isClearEnabled
    )
}
