/*
 * Wraps TMOSnackbar so that callers supply only a message, a modifier and a dismiss callback, and
 * its preview draws a sample inside TWThemeWrapper.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.core.designsystem.view.snackbar.TMOSnackbar

@Composable
fun TWSnackBar(
    message: String,
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    // The action slot always gets an empty label, and clicking it runs onDismiss.
    TMOSnackbar(
        label = message,
        actionLabel = "",
        actionOnClick = onDismiss,
        modifier = modifier,
    )
}

@Preview
@Composable
fun TWSnackBarPreview() {
    TWThemeWrapper {
        TWSnackBar(
            message = "Snackbar message",
            modifier = Modifier,
            onDismiss = {},
        )
    }
}
