/*
 * Stores a dialog's title, text, button title and both callbacks, then shows LaunchSettingDialog
 * with them when invoked from a composable.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.runtime.Composable

internal class LaunchSettingDialogRestart(
    private val title: String,
    private val text: String,
    private val buttonTitle: String,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        LaunchSettingDialog(
            title = title,
            text = text,
            buttonTitle = buttonTitle,
            onClick = onClick,
            onDismiss = onDismiss,
        )
    }
}
