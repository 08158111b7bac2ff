package com.valsaro.core.designsystem.view.rating

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import java.text.DecimalFormat
import kotlin.math.ceil

/**
 * A rating control that values from 0 to 5 stars.
 *
 * The control displays star icons to represent the rating. Users can interact with the control by
 * tapping on individual stars or dragging across them to change the selected value — the number of filled stars
 * (0 to 5).
 *
 * @param value The current rating value, from 0 to 5.
 * If the value is outside this range, it will be clamped.
 * @param onValueChange A lambda called when the user selects a new rating.
 * Receives the updated value (0 to 5).
 * @param modifier [Modifier] used to adjust the layout or behavior of this composable.
 * @param enabled Controls whether the rating control can be interacted with. If false, users cannot change the value,
 * and the control appears to be disabled.
 */
@Composable
fun TMOStarRatingControl(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val rating = value.coerceIn(0, 5)

    // Total width of the five 56.dp star boxes. It must stay in step with the star width below, or
    // drag positions map to the wrong star.
    val targetWidthPx = with(LocalDensity.current) {
        (56.dp * 5).roundToPx()
    }

    val ratingType = if (enabled) {
        TMOStarRatingType.CONTROL_ENABLED
    } else {
        TMOStarRatingType.CONTROL_DISABLED
    }

    // Not keyed, so it starts at the rating from first composition and is then updated by drags
    // and resynced to the rating after each composition.
    val lastValue = remember {
        mutableIntStateOf(rating)
    }
    SideEffect {
        lastValue.intValue = rating
    }

    val contentDescription = stringResource(
        R.string.star_rating_content_description,
        DecimalFormat("#.#").format(rating),
        "5"
    )

    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                // The qualifier is required because the local contentDescription value shadows the
                // semantics property of the same name.
                this@semantics.contentDescription = contentDescription
            }
            .pointerInput(Unit) {
                // Maps the pointer's x to the star under it: each star spans targetWidthPx / 5
                // pixels. At density 2 that is 112 px, so x = 150 gives ceil(1.34) = 2. Positions
                // left of the row clamp to 1, so a drag never reports 0.
                detectHorizontalDragGestures { change, _ ->
                    // Maps the horizontal pointer position to the star under it.
                    val newRating = ceil(change.position.x / (targetWidthPx / 5)).toInt().coerceIn(1, 5)

                    // Reports only when the star under the pointer changes, so one drag sends one
                    // callback per star crossed rather than one per move event.
                    if (newRating != lastValue.intValue) {
                        lastValue.intValue = newRating
                        onValueChange(newRating)
                    }
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        repeat(5) { index ->
            val starRating = index + 1

            val starDescription = pluralStringResource(
                R.plurals.star_content_description,
                starRating,
                starRating
            )

            // Shared by the selectable and space-key modifiers, so both show the same press
            // indication.
            val interactionSource = remember {
                MutableInteractionSource()
            }

            // Width must match the 56.dp used for targetWidthPx.
            val starModifier = Modifier
                .size(
                    width = 56.dp,
                    height = 48.dp
                )
                .semantics(mergeDescendants = true) { this.contentDescription = starDescription }
                .selectable(
                    selected = starRating == rating,
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = false,
                        radius = 28.dp,
                    ),
                    enabled = enabled,
                    role = Role.Button,
                    onClick = { onValueChange(starRating) }
                )
                .spaceKeyClickModifier(
                    enabled = enabled,
                    source = interactionSource
                ) { onValueChange(starRating) }

            Box(
                modifier = starModifier,
                contentAlignment = Alignment.Center
            ) {
                // Every star at or below the rating is filled. The fill change fades over 200 ms.
                Crossfade(
                    targetState = starRating <= rating,
                    animationSpec = tween(200),
                    label = "starRatingCrossfade"
                ) { newRating ->
                    RatingStar(filled = newRating, halfFilled = false, starRatingType = ratingType)
                }
            }
        }
    }
}

@Composable
internal fun StarRatingControlEnabledPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOStarRatingControl(value = 3, onValueChange = {})
    }
}

@Composable
internal fun StarRatingControlDisabledPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOStarRatingControl(value = 3, onValueChange = {}, enabled = false)
    }
}
