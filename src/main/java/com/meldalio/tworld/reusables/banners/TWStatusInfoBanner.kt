/*
 * Draws a full-width banner on a rectangular surface, laying out in one row an info icon, a fixed
 * gap, the message text, and an optional tappable close icon. Colours default to the banner
 * colours from LocalTWTheme, while sizes and spacing come from LocalTWValues. Whether the close
 * icon appears depends only on closeIcon differing from DEFAULT_ICON, so callers enable it by
 * passing any other drawable.
 */
package com.meldalio.tworld.reusables.banners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle

// Drawable resource used as the default icon; a close icon equal to it is not shown.
private const val DEFAULT_ICON = 2131234324

/**
 * Both icon parameters default to DEFAULT_ICON, but only closeIcon compares against it; the info
 * icon is always drawn.
 */
@Composable
fun TWStatusInfoBanner(
    infoMessage: String,
    modifier: Modifier = Modifier,
    @DrawableRes optionalInfoIcon: Int = DEFAULT_ICON,
    textColor: Color = LocalTWTheme.current.currentColours.banner.titleColor,
    @DrawableRes closeIcon: Int = DEFAULT_ICON,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = LocalTWTheme.current.currentColours.banner.backgroundColor,
) {
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = backgroundColor,
    ) {
        val density = LocalDensity.current
        val values = LocalTWValues.current
        // Starts at the themed text height and is overwritten with the measured height after each
        // layout pass; remember keeps the value across recompositions.
        var textHeight by remember { mutableStateOf(values.literals.textHeight) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = values.literals.spacing,
                    vertical = values.paddings.vertical
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = optionalInfoIcon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(values.literals.iconSize),
                tint = LocalTWTheme.current.currentColours.banner.iconColor,
            )
            // Uses the same width as the row's horizontal padding, so the gap between icon and
            // text matches the banner's side margins.
            Spacer(
                modifier =
                    Modifier
                        .width(values.literals.spacing)
                        .alpha(0f)
            )

            // weight(1f) gives the text all width left after the icons, so a long message wraps
            // instead of pushing the close icon out of the row; the measured pixel height is
            // converted to dp through density.
            TWText(
                text = infoMessage,
                modifier =
                    Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            textHeight = with(density) { coordinates.size.height.toDp() }
                        },
                style = getLabelTextStyle().copy(
                    color = textColor
                )
            )

            // With closeIcon left at its default, the comparison is false and no close icon is
            // drawn; passing the same drawable as the default also hides it.
            if (closeIcon != DEFAULT_ICON) {
                Icon(
                    painter = painterResource(id = closeIcon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(values.literals.iconSize)
                            .clickable {
                                // If onClick is null the icon still receives the click but nothing
                                // runs.
                                onClick?.invoke()
                            },
                    tint = LocalTWTheme.current.currentColours.banner.titleColor,
                )
            }
        }
    }
}
