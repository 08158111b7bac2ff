/*
 * Previews the warning banner with a long message, to show how the wrapped text lays out beside
 * the icon.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl

@Preview
@Composable
fun TWWarningBannerPreviewLong() {
    // The banner reads its colours from LocalTWTheme, so the preview supplies a TWThemeImpl.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        TWWarningBanner(
            warningMessage = AnnotatedString(
                "This is a longer warning message that spans across several lines of the banner."
            )
        )
    }
}
