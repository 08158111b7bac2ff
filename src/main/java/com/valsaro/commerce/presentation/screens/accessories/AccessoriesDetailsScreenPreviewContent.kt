/*
 * Composable wrapper that previews the details screen under the app theme.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import app.callbacks.ThemeProviders

class AccessoriesDetailsScreenPreviewContent {
    @Composable
    operator fun invoke() {
        // Binds the supplied theme to LocalTWTheme so DetailScreenPreviewContent and everything it
        // draws resolve that theme.
        CompositionLocalProvider(ThemeProviders.provideTheme(LocalTWTheme)) {
            DetailScreenPreviewContent()
        }
    }
}
