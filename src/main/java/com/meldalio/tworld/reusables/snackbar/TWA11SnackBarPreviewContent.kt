/*
 * Shows the accessibility snackbar with a sample error message, a "Close" label and a no-op
 * action.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.runtime.Composable

@Composable
private fun TWA11SnackBarPreview() {
    TWAccessibilitySnackBar(
        message = "Some content couldn't be loaded. Please try again.",
        actionLabel = "Close",
        performAction = {},
    )
}
