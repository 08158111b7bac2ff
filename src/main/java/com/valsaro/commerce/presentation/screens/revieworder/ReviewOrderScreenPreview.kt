package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl

/**
 * Provides the app theme (TWThemeImpl) as LocalTWTheme; the body currently renders nothing.
 */
@Composable
fun ReviewOrderScreenPreview() {
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
    }
}
