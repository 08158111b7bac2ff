/*
 * Draws one star of a rating row as an icon: a full star when filled, otherwise an empty star
 * with, when halfFilled, a half star drawn over it. The type supplies each icon's size and tint.
 * TMOStarRating wraps each call in a Box, which lets the half star overlap the empty one.
 */
package com.valsaro.core.designsystem.view.rating

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal const val RatingWidth = 40f
/**
 * Size of the Box around each star in TMOStarRating; the icon inside is sized by the type's
 * iconSize.
 */
internal val StarSize = 16.dp

@Composable
internal fun RatingStar(
    filled: Boolean,
    halfFilled: Boolean,
    starRatingType: TMOStarRatingType
) {
    if (filled) {
        Icon(
            painter = iconPainter(TMOIcon.STAR_FILLED),
            contentDescription = null,
            modifier = Modifier.size(starRatingType.iconSize),
            tint = starRatingType.fullStarColor(),
        )
    } else {
        Icon(
            painter = iconPainter(
                when (starRatingType) {
                    // Static ratings draw empty stars with the filled shape, so only the empty
                    // tint sets them apart.
                    TMOStarRatingType.STATIC -> TMOIcon.STAR_FILLED
                    TMOStarRatingType.CONTROL_ENABLED, TMOStarRatingType.CONTROL_DISABLED -> TMOIcon.STAR_OUTLINED
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(starRatingType.iconSize),
            tint = starRatingType.emptyStarColor(),
        )

        // The half star is drawn on top of the empty star
        if (halfFilled) {
            // Reached only when filled is false, so a star never shows both full and half.
            Icon(
                painter = iconPainter(TMOIcon.STAR_FILLED_HALF),
                contentDescription = null,
                modifier = Modifier.size(starRatingType.iconSize),
                tint = starRatingType.halfStarColor(),
            )
        }
    }
}
