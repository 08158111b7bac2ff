/*
 * Draws a pill-shaped selectable chip with a text label and an optional leading icon, in a box at
 * least 48dp tall. Selection animates three things: a transparent, outlined look changes to an
 * inverse fill with no border, and the text and icon color changes to match. Selection also tells
 * nested content, through LocalBackgroundColorInverted, that it sits on an inverted background.
 * When the chip is unavailable, a diagonal line is drawn across the label and an extra phrase is
 * added to the single merged accessibility description.
 */
package com.valsaro.core.designsystem.view.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.minWidthAtLeastHeight
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.LocalBackgroundColorInverted
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Holds no state of its own: the caller passes in selection, focus and availability. isFocused
 * only feeds tmoNativeFocusBackground.
 */
@Composable
fun TMOChipContent(
    label: String,
    isSelected: Boolean,
    isFocused: Boolean,
    modifier: Modifier = Modifier,
    isUnavailable: Boolean = false,
    leadingIcon: TMOIcon? = null,
) {
    // Icon width in dp while selected. Unselected, the icon is set to 0dp wide, and
    // animateContentSize animates the change.
    val iconSize = 24f

    // Both color animations share this 200ms spec. The border width uses its own 250ms tween, so
    // it finishes 50ms after the colors.
    val animationSpec = tween<Color>(
        durationMillis = 200,
        easing = FastOutSlowInEasing,
    )

    val backgroundColor = animateColorAsState(
        targetValue = if (isSelected) TMOTheme.colorScheme.fillColors.inverse else Color.Transparent,
        animationSpec = animationSpec,
        label = "chipBackgroundColorAnimation",
    )

    val contentColor = animateColorAsState(
        targetValue = if (isSelected) TMOTheme.colorScheme.text.inverse else TMOTheme.colorScheme.text.primary,
        animationSpec = animationSpec,
        label = "chipContentColorAnimation",
    )

    // The border shrinks to 0dp when selected so the inverse fill has no outline. Its color (105)
    // turns transparent at once, while the width still animates.
    val borderSize = animateDpAsState(
        targetValue = if (isSelected) 0.dp else TMOTheme.borderScheme.thin,
        animationSpec = tween(
            durationMillis = 250,
        ),
        label = "chipBorderSizeAnimation",
    )

    val unavailableDescription = if (isUnavailable) {
        stringResource(R.string.description_chip_button_unavailable)
    } else {
        ""
    }

    // The whole chip announces this one string, with the unavailable phrase after the label and a
    // comma.
    val viewDescription = "$label, $unavailableDescription"

    // mergeDescendants works with the Text's clearAndSetSemantics below. Together they make screen
    // readers announce only viewDescription, not the label a second time.
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = viewDescription
            },
        contentAlignment = Alignment.Center,
    ) {
        // Lets nested components pick colors meant for the inverse fill whenever the chip is
        // selected.
        CompositionLocalProvider(
            LocalBackgroundColorInverted provides isSelected,
        ) {
            // Modifier order matters here. The background is drawn first and the focus background
            // over it; both are clipped to the circle shape. The border is drawn last, and padding
            // is applied inside all of them.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(backgroundColor.value, shape = CircleShape)
                    .tmoNativeFocusBackground(isFocused)
                    .border(
                        width = borderSize.value,
                        color = if (isSelected) {
                            Color.Transparent
                        } else {
                            TMOTheme.colorScheme.borderColors.primary
                        },
                        shape = CircleShape,
                    )
                    .padding(horizontal = TMOTheme.spacingScheme.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative because the label already describes the chip. Its tint
                // follows the same animated color as the text.
                leadingIcon?.let { icon ->
                    Icon(
                        painter = iconPainter(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .animateContentSize()
                            .width(if (isSelected) iconSize.dp else 0.dp)
                            .padding(end = TMOTheme.spacingScheme.small),
                        tint = contentColor.value,
                    )
                }
                // The strike-through uses the same thickness as the unselected border.
                val strikeThroughWeight = TMOTheme.borderScheme.thin
                Text(
                    text = label,
                    modifier = Modifier
                        .minWidthAtLeastHeight()
                        .drawBehind {
                            // Diagonal strike-through across the label when the chip is unavailable
                            if (isUnavailable) {
                                val offset = 5.dp.toPx()
                                // drawBehind sits outside the vertical padding, so this size
                                // includes the 9dp padding. For example, at density 2, a 100x40px
                                // label gives a 40px square and an offset of 10px. The line then
                                // runs from (20,-10) to (80,50), a 45° stroke centered on the
                                // label.
                                val diagonalLength = size.minDimension
                                val startOffset = Offset(
                                    size.width / 2 - diagonalLength / 2 - offset,
                                    0f - offset,
                                )
                                val endOffset = Offset(
                                    size.width / 2 + diagonalLength / 2 + offset,
                                    diagonalLength + offset,
                                )

                                drawLine(
                                    color = contentColor.value,
                                    start = startOffset,
                                    end = endOffset,
                                    strokeWidth = strikeThroughWeight.toPx(),
                                )
                            }
                        }
                        .padding(vertical = 9.dp)
                        .clearAndSetSemantics { },
                    color = contentColor.value,
                    style = TMOTheme.typeScheme.label,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
