/*
 * Wraps the Material 3 circular progress indicator so its colour comes from the current TW theme,
 * with a device preview.
 */
package com.meldalio.tworld.reusables.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.previews.DevicePreviews

@Composable
fun TWCircularProgressIndicator(
    modifier: Modifier = Modifier,
) {
    // No progress value is passed, so the indicator is indeterminate and spins until removed.
    CircularProgressIndicator(
        modifier = modifier,
        color = LocalTWTheme.current.currentColours().progressIndicator.indicatorColor
    )
}

@DevicePreviews
@Composable
internal fun TWCircularProgressIndicatorPreview() {
    TWCircularProgressIndicator()
}
