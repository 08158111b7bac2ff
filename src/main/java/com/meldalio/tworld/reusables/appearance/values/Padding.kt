package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Steps double from 2dp to 16dp, and medium (12dp) falls between small and default.
 */
data class Padding(
    val xxSmall: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 12.dp,
    val default: Dp = 16.dp,
    val large: Dp = 24.dp,
    val xLarge: Dp = 32.dp,
    val xxLarge: Dp = 48.dp,
    val xxxLarge: Dp = 56.dp,
) {
    val standard: Dp get() = default
    val regular: Dp get() = default
    val horizontal: Dp get() = default
    val vertical: Dp get() = default
    val content: Dp get() = default
    val contentPadding: Dp get() = default
    val screen: Dp get() = default
    val screenPadding: Dp get() = default
    val screenHorizontal: Dp get() = default
    val padding: Dp get() = default
    val spacing: Dp get() = small
    val itemSpacing: Dp get() = small
    val verticalSpacing: Dp get() = small
    val buttonSpacing: Dp get() = medium
    val button: Dp get() = medium
    val sectionSpacing: Dp get() = large
    val extraLarge: Dp get() = xLarge
}
