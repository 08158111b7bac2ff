package com.meldalio.tworld.reusables.timepicker

import androidx.compose.runtime.Composable

/**
 * Fixed English labels; confirm, dismiss and mode changes do nothing.
 */
val timePickerDialogLambda = @Composable {
    TWTimePickerDialog(
        titleText = "Select time",
        titleTextEnterTime = "Enter time",
        rightButtonText = "Ok",
        leftButtonText = "Cancel",
        onConfirmButtonClick = { _, _, _ -> },
        onDismissRequest = {},
        onPickerModeChange = {}
    )
}
