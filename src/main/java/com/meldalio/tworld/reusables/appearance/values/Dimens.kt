package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

/**
 * Dimensions screens read as dimens: the 4dp-grid steps, the float sizes (floatN is N dp) and a
 * few component sizes.
 */
data class Dimens(
    val tiny: Dp = 2.dp,
    val float4: Dp = 4.dp,
    val spacingSmall: Dp = 8.dp,
    val float10: Dp = 10.dp,
    val regular: Dp = 12.dp,
    val float14: Dp = 14.dp,
    val medium: Dp = 16.dp,
    val spacing: Dp = 16.dp,
    val float16: Dp = 16.dp,
    val large: Dp = 24.dp,
    val iconSize: Dp = 24.dp,
    val spacingL: Dp = 24.dp,
    val titleTopSpacing: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val huge: Dp = 48.dp,
    val stroke: Dp = 1.dp,
    val snackBar: Dp = 56.dp,
    val illustrationWidth: Dp = 200.dp,
)

/**
 * Corner radii.
 */
data class Corners(
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val radius: Dp = 8.dp,
    val l: Dp = 12.dp,
    val sheet: Dp = 16.dp,
)

/**
 * Text sizes, in sp.
 */
data class FontSizes(
    val xSmall: TextUnit = TextUnit(10f, TextUnitType.Sp),
    val caption: TextUnit = TextUnit(12f, TextUnitType.Sp),
    val body: TextUnit = TextUnit(16f, TextUnitType.Sp),
    val headline: TextUnit = TextUnit(20f, TextUnitType.Sp),
    val title: TextUnit = TextUnit(24f, TextUnitType.Sp),
)

/**
 * Shapes built from the card corner radii.
 */
class Shapes(cards: Card) {
    val card = RoundedCornerShape(cards.cornerRadius)
    val featureCard = RoundedCornerShape(cards.cornerRadiusMedium)
    val medium = RoundedCornerShape(cards.cornerRadiusSmall)
}
