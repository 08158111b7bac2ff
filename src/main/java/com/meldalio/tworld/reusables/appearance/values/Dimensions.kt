package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dimensions the screens read by name: spacings on the 4dp grid, corner radii, icon sizes and dialog text sizes.
 */
data class Dimensions(
    val borderRadius: Dp = 8.dp,
    val borderWidth: Dp = 1.dp,
    val bottomSpacing: Dp = 16.dp,
    val buttonCornerRadius: Dp = 16.dp,
    val buttonSpacing: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val deviceIconSize: Dp = 16.dp,
    val dialogBodyFontSize: TextUnit = 16.sp,
    val dialogHighlightFontSize: TextUnit = 16.sp,
    val dialogTitleFontSize: TextUnit = 16.sp,
    val dotSize: Dp = 8.dp,
    val drawerOffset: Dp = 16.dp,
    val extraSmallSpacing: Dp = 8.dp,
    val fabPadding: Dp = 16.dp,
    val fieldTopPadding: Dp = 16.dp,
    val headerSpacing: Dp = 16.dp,
    val height580: Dp = 580.dp,
    val horizontal: Dp = 16.dp,
    val iconSize: Dp = 24.dp,
    val illustrationWidth: Dp = 16.dp,
    val lineHeight: Dp = 16.dp,
    val m: Dp = 16.dp,
    val padding: Dp = 16.dp,
    val progressLabelOffset: Dp = 16.dp,
    val s: Dp = 8.dp,
    val shimmerTextWidth: Dp = 16.dp,
    val shortLineWidth: Dp = 16.dp,
    val smallIconSize: Dp = 16.dp,
    val spacer: Dp = 16.dp,
    val spacing16: Dp = 16.dp,
    val spacing40: Dp = 40.dp,
    val spacing8: Dp = 8.dp,
    val spacingLarge: Dp = 24.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingSmall: Dp = 8.dp,
    val textLineHeight: TextUnit = 16.sp,
    val textLineHeightSmall: TextUnit = 8.sp,
    val textSpacing: Dp = 16.dp,
    val textTopPadding: Dp = 16.dp,
    val width366: Dp = 366.dp,
    val xl: Dp = 32.dp,
    val xs: Dp = 4.dp,
    val xxl: Dp = 40.dp,
    val zero: Dp = 0.dp,
)
