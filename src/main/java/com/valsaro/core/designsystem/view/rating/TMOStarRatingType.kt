/*
 * Three star-rating styles, each pairing an icon size with theme-driven colors for empty, full and
 * half stars. Colors are composable lambdas, so they are read from TMOTheme's color scheme only
 * when invoked during composition.
 */
package com.valsaro.core.designsystem.view.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Each color parameter must be called from a composable context, and every call reads the current
 * theme.
 */
enum class TMOStarRatingType(
    /**
     * Size of Star Icon
     */
    val iconSize: Dp,

    /**
     * Color for empty star
     */
    val emptyStarColor: @Composable () -> Color,

    /**
     * Color for full star
     */
    val fullStarColor: @Composable () -> Color,

    /**
     * Color for half star
     */
    val halfStarColor: @Composable () -> Color,
) {
    /**
     * Full and half stars share one color, so they differ only by the icon drawn.
     */
    STATIC(
        iconSize = StarSize,
        emptyStarColor = { TMOTheme.getColorScheme().fill.tertiary },
        fullStarColor = {  TMOTheme.getColorScheme().icon.rating },
        halfStarColor = {  TMOTheme.getColorScheme().icon.rating }
    ),
    /**
     * Sized from RatingWidth rather than StarSize, unlike STATIC.
     */
    CONTROL_ENABLED(
        iconSize = RatingWidth.dp,
        emptyStarColor = { TMOTheme.getColorScheme().icon.tint },
        fullStarColor = {  TMOTheme.getColorScheme().brand.primary },
        halfStarColor = {  TMOTheme.getColorScheme().brand.primary }
    ),
    /**
     * All three states use the same disabled color, so filled and empty stars differ only in
     * shape.
     */
    CONTROL_DISABLED(
        iconSize = RatingWidth.dp,
        emptyStarColor = { TMOTheme.getColorScheme().text.disabled },
        fullStarColor = {  TMOTheme.getColorScheme().text.disabled },
        halfStarColor = {  TMOTheme.getColorScheme().text.disabled }
    )
}
