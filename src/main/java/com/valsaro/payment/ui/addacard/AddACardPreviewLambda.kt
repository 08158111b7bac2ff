package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import app.callbacks.ComposeHelpers

/**
 * Previewer Screen
 */
@Composable
internal fun AddACardPreview() = androidx.compose.runtime.CompositionLocalProvider(
    ComposeHelpers.provideTheme(LocalTWTheme)
) {
    // Rendered inside the provider from ComposeHelpers so that LocalTWTheme reads resolve in
    // the preview.
    ComposableSingletonsAddACardScreenKt.addACardPreview()
}
