/*
 * Holds margin and spacing sizes in dp, plus getter aliases derived from them.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Margin(
    val default: Dp = 16.dp,
    val xxSmall: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 20.dp,
    val large: Dp = 24.dp,
) {
    /**
     * The aliases read default or small, so copy(small = 12.dp) moves every small-based name too;
     * the two border widths stay at 1.dp and 2.dp.
     */
    val horizontal: Dp get() = default
    val itemSpacing: Dp get() = small
    val cornerRadius: Dp get() = small
    val borderWidth: Dp get() = 1.dp
    val accentBorderThick: Dp get() = 2.dp
    val standard: Dp get() = default
    val textSpacing: Dp get() = small
    val horizontalSpacing: Dp get() = default
    val defaultSize: Dp get() = default
    val verticalSpacing: Dp get() = small
    val avatarSpacing: Dp get() = small
}
