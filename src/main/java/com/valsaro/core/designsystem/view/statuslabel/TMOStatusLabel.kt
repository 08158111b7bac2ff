package com.valsaro.core.designsystem.view.statuslabel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewBackgroundFill
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The maximum width of status labels.
 */
private val maxWidth = 160.dp

/**
 * Preview group for dot style status labels.
 *
 * @param fillColor how the component's background is filled.
 * @param style theme style to use when displaying this preview.
 */
@Composable
private fun StatusLabelDotStylePreviewGroup(
    fillColor: TMOStatusLabelFillColor,
    style: PreviewStyle
) {
    PreviewTheme(
        style = style,
        previewBackgroundFill = if (fillColor == TMOStatusLabelFillColor.PRIMARY) {
            PreviewBackgroundFill.Secondary
        } else {
            PreviewBackgroundFill.Primary
        }
    ) {
        val shortLabel = "AutoPay On"
        // Long enough to exceed maxWidth and show the text wrapping onto several lines.
        val longLabel = "This status is so cool that it needs to take up multiple lines"

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.POSITIVE,
            fillColor = fillColor,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small)
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.POSITIVE,
            fillColor = fillColor
        )

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.CAUTION,
            fillColor = fillColor
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.CAUTION,
            fillColor = fillColor
        )

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.CRITICAL,
            fillColor = fillColor
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.CRITICAL,
            fillColor = fillColor,
            modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.small)
        )
    }
}

/**
 * Scenarios 1 and 2 differ only in fill color; 3 shows icon style; 4 shows the dot form with its
 * default fill.
 */
@Composable
fun StatusLabelScenario1(style: PreviewStyle) {
    StatusLabelDotStylePreviewGroup(TMOStatusLabelFillColor.PRIMARY, style)
}

@Composable
fun StatusLabelScenario2(style: PreviewStyle) {
    StatusLabelDotStylePreviewGroup(TMOStatusLabelFillColor.SECONDARY, style)
}

@Composable
fun StatusLabelScenario3(style: PreviewStyle) {
    StatusLabelIconStylePreviewGroup(style)
}

@Composable
fun StatusLabelScenario4(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        TMOStatusLabel(
            label = "AutoPay On",
            status = TMOStatusLabelStatus.POSITIVE
        )
    }
}

/**
 * Preview group for icon style status labels.
 *
 * @param style theme style to use when displaying this preview.
 */
@Composable
private fun StatusLabelIconStylePreviewGroup(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        val shortLabel = "AutoPay On"
        val longLabel = "This status is so cool that it needs to take up multiple lines"

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.POSITIVE,
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small)
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.POSITIVE,
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.CAUTION,
            icon = TMOIcon.INFO_CIRCLE_FILLED
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.CAUTION,
            icon = TMOIcon.INFO_CIRCLE_FILLED
        )

        TMOStatusLabel(
            label = shortLabel,
            status = TMOStatusLabelStatus.CRITICAL,
            icon = TMOIcon.ERROR_FILLED
        )
        TMOStatusLabel(
            label = longLabel,
            status = TMOStatusLabelStatus.CRITICAL,
            icon = TMOIcon.ERROR_FILLED,
            modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.small)
        )
    }
}

/**
 * Displays a small label with a status dot.
 *
 * @param label message indicating the status.
 * @param status state of the label, indicating the style to apply to the component.
 * @param fillColor how the component's background is filled.
 * @param modifier to be applied to the layout of the corresponding composable
 */
@Composable
fun TMOStatusLabel(
    label: String,
    status: TMOStatusLabelStatus,
    modifier: Modifier = Modifier,
    fillColor: TMOStatusLabelFillColor = TMOStatusLabelFillColor.SECONDARY
) {
    // The dot form defaults to SECONDARY fill when no fillColor is passed.
    TMOStatusLabel(
        label = label,
        status = status,
        style = TMOStatusLabelStyle.Dot(fillColor),
        modifier = modifier
    )
}

/**
 * Displays a small label with a status icon.
 *
 * @param label message indicating the status.
 * @param status state of the label, indicating the style to apply to the component.
 * @param icon show on the component.
 * @param modifier to be applied to the layout of the corresponding composable.
 */
@Composable
fun TMOStatusLabel(
    label: String,
    status: TMOStatusLabelStatus,
    icon: TMOIcon,
    modifier: Modifier = Modifier
) {
    // Icon style carries no fill color; its background is always transparent.
    TMOStatusLabel(
        label = label,
        status = status,
        style = TMOStatusLabelStyle.Icon(icon),
        modifier = modifier
    )
}

/**
 * Displays a small label with a status indicator.
 *
 * @param label message indicating the status.
 * @param status state of the label, indicating the style to apply to the component.
 * @param style decoration used to further differentiate a status within the parent [status].
 * @param modifier to be applied to the layout of the corresponding composable.
 */
@Composable
private fun TMOStatusLabel(
    label: String,
    status: TMOStatusLabelStatus,
    style: TMOStatusLabelStyle,
    modifier: Modifier = Modifier
) {
    // The single source of the status hue: it colors the dot, tints the icon, and for Icon style
    // also colors the text.
    val statusColor = when (status) {
        TMOStatusLabelStatus.POSITIVE -> TMOTheme.colorScheme.fill.positive
        TMOStatusLabelStatus.CAUTION -> TMOTheme.colorScheme.fill.caution
        TMOStatusLabelStatus.CRITICAL -> TMOTheme.colorScheme.fill.critical
    }

    val backgroundColor: Color
    val textColor: Color
    // Both vals must be assigned in every branch. A new style that leaves either unset will not
    // compile.
    when (style) {
        is TMOStatusLabelStyle.Dot -> {
            textColor = TMOTheme.colorScheme.text.primary
            backgroundColor = when (style.fillColor) {
                TMOStatusLabelFillColor.PRIMARY -> TMOTheme.colorScheme.fill.primary
                TMOStatusLabelFillColor.SECONDARY -> TMOTheme.colorScheme.fill.secondary
            }
        }

        is TMOStatusLabelStyle.Icon -> {
            // With no fill behind it, the text takes the status color to match the icon tint.
            backgroundColor = Color.Transparent
            textColor = statusColor
        }
    }

    // clip comes before background so the fill follows the rounded corners; in the other order the
    // background would paint square corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(TMOTheme.borderScheme.cornerRadius))
            .background(backgroundColor)
            .semantics(mergeDescendants = true) {}
            .widthIn(max = maxWidth)
            .padding(horizontal = if (style is TMOStatusLabelStyle.Dot) TMOTheme.spacingScheme.small else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (style) {
            is TMOStatusLabelStyle.Dot -> {
                // Fixed 8dp dot, smaller than the 16dp icon used by Icon style.
                Canvas(
                    modifier = Modifier.size(8.dp)
                ) {
                    drawCircle(color = statusColor)
                }
            }

            is TMOStatusLabelStyle.Icon -> Icon(
                painter = iconPainter(style.icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = statusColor
            )
        }

        Text(
            text = label,
            modifier = Modifier.padding(vertical = 6.dp),
            style = TMOTheme.typeScheme.label,
            color = textColor
        )
    }
}
