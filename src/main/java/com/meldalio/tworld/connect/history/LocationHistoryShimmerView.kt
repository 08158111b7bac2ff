/*
 * Draws the shimmering placeholder cards for location history. Each card wrapper adds a top gap
 * and a full-width card with side padding. It then passes its three width fractions to a row
 * composable that lays out an icon beside a title bar and a subtitle bar. Both row composables
 * apply shimmer(isShimmering) after clip, so the effect is confined to the circle or rounded
 * shape. The second row adds a wide rounded bar after the text column. All spacing, corner sizes
 * and tints come from LocalTWValues and LocalTWTheme.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle

/**
 * Takes its fractions in the order icon, subtitle, title, which differs from SecondItemWithCard.
 * Positional callers must follow this order: (0.2f, 0.8f, 0.7f) gives a 0.7 title bar and a 0.8
 * subtitle bar.
 */
@Composable
fun FirstItemWithCard(
    fraction2: Float,
    fraction8: Float,
    fraction7: Float
) {
    // The gap sits outside the card, so consecutive cards in a column are separated by a medium
    // padding.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    TWCard(
        modifier = Modifier
            .fillMaxWidth(),
        cornerRadius = LocalTWValues.current.corners.small
    ) {
        // The card content is padded only horizontally here; the vertical breathing room comes
        // from the spacers inside the row composable.
        Column(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The texts are empty and isShimmering is true, so only the clipped shimmering shapes
            // are seen.
            FirstRowItem(
                title = "",
                subtitle = "",
                isShimmering = true,
                fraction2 = fraction2,
                fraction8 = fraction8,
                fraction7 = fraction7
            )
        }
    }
}

/**
 * Uses the same card shell as FirstItemWithCard, but its fractions are ordered icon, title,
 * subtitle. As a result, (0.2f, 0.7f, 0.8f) here yields the same widths as (0.2f, 0.8f, 0.7f)
 * there.
 */
@Composable
fun SecondItemWithCard(
    fraction2: Float,
    fraction7: Float,
    fraction8: Float
) {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    TWCard(
        modifier = Modifier
            .fillMaxWidth(),
        cornerRadius = LocalTWValues.current.corners.small
    ) {
        Column(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondRowItem(
                title = "",
                subtitle = "",
                isShimmering = true,
                fraction2 = fraction2,
                fraction7 = fraction7,
                fraction8 = fraction8
            )
        }
    }
}

// The fractions are the parts of the available width taken by the icon, title and subtitle placeholders.
@Composable
fun FirstRowItem(
    title: String,
    subtitle: String,
    isShimmering: Boolean = false,
    fraction2: Float,
    fraction8: Float,
    fraction7: Float,
) {
    // The medium spacers above and below the row give the card its top and bottom inset.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before fillMaxWidth, so fraction2 is taken of the row width minus the
            // small side padding, which is then added back around the icon. With a 300-wide row
            // and padding ignored, 0.2 gives about 60.
            Icon(
                painter = painterResource(R.drawable.location_bd),
                contentDescription = null,
                modifier = Modifier
                        .padding(horizontal = LocalTWValues.current.paddings.small)
                        .fillMaxWidth(fraction2)
                        .clip(CircleShape)
                    .shimmer(isShimmering),
                tint = LocalTWTheme.current.currentColours.icons.primary
            )
            // Row measures this column after the icon, using the width that is left. This makes
            // fraction7 and fraction8 shares of that remainder, roughly 0.7 × 240 = 168 for the
            // title in the 300 example.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because clip comes before shimmer, the shimmer draws only inside the pill shape.
                // The two bars use the footnote and caption styles, so their heights follow those
                // styles' line heights.
                TWText(
                    text = title,
                    style = footnoteTextStyle(),
                    modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxWidth(fraction7)
                    .shimmer(isShimmering)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                TWText(
                    text = subtitle,
                    style = captionTextStyle(),
                    modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxWidth(fraction8)
                    .shimmer(isShimmering)
                )
            }
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}
/**
 * Lays out the same icon and text column as FirstRowItem, followed by a wide bar. Here the title
 * fraction comes before the subtitle fraction in the parameter list.
 */
@Composable
fun SecondRowItem(
    title: String,
    subtitle: String,
    isShimmering: Boolean = false,
    fraction2: Float,
    fraction7: Float,
    fraction8: Float,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.location_bd),
                contentDescription = null,
                modifier = Modifier
                        .padding(horizontal = LocalTWValues.current.paddings.small)
                        .fillMaxWidth(fraction2)
                        .clip(CircleShape)
                    .shimmer(isShimmering),
                tint = LocalTWTheme.current.currentColours.icons.primary
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = title,
                    style = footnoteTextStyle(),
                    modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxWidth(fraction7)
                    .shimmer(isShimmering)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                TWText(
                    text = subtitle,
                    style = captionTextStyle(),
                    modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxWidth(fraction8)
                    .shimmer(isShimmering)
                )
            }
            // Given only a height, this spacer takes no width in the Row and is centred vertically
            // like its siblings.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // fillMaxWidth() fills whatever width the first icon and the text column leave, and
            // the fixed height from buttons.verticalPadding makes the result a thin bar.
            // RoundedCornerShape(5) rounds each corner by 5 percent of the shape's smaller side.
            Icon(
                painter = painterResource(R.drawable.location_bd),
                contentDescription = null,
                modifier = Modifier
                        .padding(horizontal = LocalTWValues.current.paddings.small)
                        .fillMaxWidth()
                        .height(LocalTWValues.current.buttons.verticalPadding)
                        .clip(RoundedCornerShape(5))
                    .shimmer(isShimmering),
                tint = LocalTWTheme.current.currentColours.icons.primary
            )
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}
