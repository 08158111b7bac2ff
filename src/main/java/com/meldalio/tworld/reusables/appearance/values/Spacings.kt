package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacings between the parts of a screen, from extraSmall (4dp) to extraLarge (32dp).
 */
data class Spacings(
    val betweenButtons: Dp = 16.dp,
    val bottomOffset: Dp = 16.dp,
    val button_padding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val divider: Dp = 1.dp,
    val dividerBottom: Dp = 16.dp,
    val dividerBottomPadding: Dp = 16.dp,
    val dividerVertical: Dp = 16.dp,
    val extraLarge: Dp = 32.dp,
    val extraSmall: Dp = 4.dp,
    val horizontal: Dp = 16.dp,
    val iconPadding: Dp = 16.dp,
    val imagePadding: Dp = 16.dp,
    val itemSpacing: Dp = 16.dp,
    val l: Dp = 24.dp,
    val large: Dp = 24.dp,
    val medium: Dp = 16.dp,
    val regular: Dp = 16.dp,
    val s: Dp = 8.dp,
    val screenTop: Dp = 16.dp,
    val sectionSpacing: Dp = 16.dp,
    val sheetBottom: Dp = 16.dp,
    val small: Dp = 8.dp,
    val smallSpacing: Dp = 8.dp,
    val spacing: Dp = 16.dp,
    val spacingLarge: Dp = 24.dp,
    val spacingSmall: Dp = 8.dp,
    val textToButton: Dp = 16.dp,
    val titleBottom: Dp = 16.dp,
    val titleTop: Dp = 16.dp,
    val vertical: Dp = 16.dp,
)
