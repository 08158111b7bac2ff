/*
 * Previews the warning banner with a one-word message that fits on a single line.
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
fun TWWarningBannerPreviewShort() {

    // The same theme setup as the long preview, so the two previews differ only in message length.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        TWWarningBanner(warningMessage = AnnotatedString("Warning"))
    }
}
