package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import app.callbacks.PreviewThemeProvider

/**
 * Previewer Screen
 */
@Composable
internal fun AddACardPreview() = androidx.compose.runtime.CompositionLocalProvider(
    PreviewThemeProvider.provide(LocalTWTheme)
) {
    // Rendered inside the provider from PreviewThemeProvider so that LocalTWTheme reads resolve in
    // the preview.
    screenPreviewLambda()
}
