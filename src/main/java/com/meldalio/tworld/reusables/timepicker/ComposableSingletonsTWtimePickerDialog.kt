package com.meldalio.tworld.reusables.timepicker

import androidx.compose.runtime.Composable

/**
 * Fixed English labels; confirm and dismiss do nothing, and the content slot is empty.
 */
val timePickerDialogLambda = @Composable {
    TWTimePickerDialog(
        title = "Select time",
        inputModeTitle = "Enter time",
        submitBtnText = "Ok",
        cancelBtnText = "Cancel",
        onConfirm = { _, _, _ -> },
        onDismiss = {},
    ) {

    }
}
