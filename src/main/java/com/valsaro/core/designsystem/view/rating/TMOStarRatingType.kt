package com.valsaro.core.designsystem.view.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Colors are composable lambdas, so each is read from TMOTheme when the star is drawn rather than
 * fixed when the enum is created.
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
     * Half stars take the full-star color here and in CONTROL_ENABLED.
     */
    STATIC(
        iconSize = STAR_SIZE,
        emptyStarColor = { TMOTheme.getColorScheme().colors.ActionsSession },
        fullStarColor = {  TMOTheme.getColorScheme().colors.BaseTask },
        halfStarColor = {  TMOTheme.getColorScheme().colors.BaseTask }
    ),
    CONTROL_ENABLED(
        iconSize = RATING_WIDTH,
        emptyStarColor = { TMOTheme.getColorScheme().colors.StarRatingEmpty },
        fullStarColor = {  TMOTheme.getColorScheme().colors.NetworkDetails2 },
        halfStarColor = {  TMOTheme.getColorScheme().colors.NetworkDetails2 }
    ),
    /**
     * One color for all three states, so filled and empty stars look alike while disabled.
     */
    CONTROL_DISABLED(
        iconSize = RATING_WIDTH,
        emptyStarColor = { TMOTheme.getColorScheme().colors.StarRatingDisabled },
        fullStarColor = {  TMOTheme.getColorScheme().colors.StarRatingDisabled },
        halfStarColor = {  TMOTheme.getColorScheme().colors.StarRatingDisabled }
    )
}
