package com.valsaro.core.designsystem.view.rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * TMO Star Rating Composable function.
 * A rating composable that shows the value in the Stars.
 *
 * @param value value of type Float representing the selected rating.
 *
 * @param modifier Composable's modifier to be applied to the layout
 */
@Composable
fun TMOStarRating(
    value: Float,
    modifier: Modifier = Modifier
) {
    // Values outside 0..5 show as zero or five stars.
    val clampedValue = value.coerceIn(0f, 5f)
    // Round to the nearest half star
    val intermediateValue = (clampedValue * 2).roundToInt() /2f
    // Example: 3.7 becomes 7 half steps, giving 3.5, three full stars and a half star.
    val fullStars = floor(intermediateValue)
    // Exact comparison holds because the value is always a multiple of 0.5.
    val hasHalfStar = intermediateValue % 1 == 0.5f
    // Drops a trailing zero, so 4.0 reads "4", using the default locale's separator.
    val formattedAverage = DecimalFormat("#.#").format(intermediateValue)
    val contentDescription = stringResource(
        R.string.average_rating_description,
        formattedAverage,
        "5",
    )


    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            this.contentDescription = contentDescription
        },
    ) {
        repeat(5) {
            Box(modifier = Modifier.size(StarSize)) {
                // Star it+1 is full up to fullStars; the half star takes position fullStars+1.
                RatingStar((it + 1) <= fullStars, hasHalfStar && it + 1 == fullStars.toInt() + 1, TMOStarRatingType.STATIC)
            }
        }
    }
}

@TMOScreenPreviews
@Composable
fun RatingsStaticPreview(style: PreviewStyle) {
    PreviewTheme(
        style = style,
        content = {
            ratingStarsPreview()
        }
    )
}

@TMOScreenPreviews
@Composable
fun RatingsDecorativePreview(style: PreviewStyle) {
    PreviewTheme(
        style = style,
        content = {
            ratingLabelPreview()
        }
    )
}
