/*
 * Draws a shimmering placeholder for the map drawer, picking how many placeholder cards to show
 * from the authorization level string and the location permission flag in ConnectMapUIState.
 * AllContentShimmerView loops over three sections, and each section gets a header bar, sometimes
 * one large card from FirstItemWithCard, and some number of small cards from SecondItemWithCard.
 * Those card wrappers add a gap and a TWCard, then hand off to FirstRowItem or SecondRowItem,
 * which lay out blank text bars and a placeholder icon, each clipped and passed through shimmer.
 * Nothing here is remembered, so the layout is rebuilt from uiState on every recomposition.
 */
package com.meldalio.tworld.connect.map.globaldrawershimmerview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.R
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle

@Composable
fun AllContentShimmerView(
    uiState: ConnectMapUIState,
    containerHeightDp: Float
) {
    // The height is held between the marker dimension and the container height minus the map
    // bottom padding and the drawer offset. For example, an 800dp container with 100dp of padding
    // and a 50dp offset allows at most 650dp.
    Column(
        modifier = Modifier
            .heightIn(
                uiState.getMarkerDimension(),
                containerHeightDp.dp - uiState.getMapBottomPadding() - TWValues.Default.dimensions.drawerOffset
            )
            .padding(start = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.paddings.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Three sections are drawn, and the lambda's it (0, 1 or 2) is the section index that the
        // branches below read.
        repeat(3) {
            // A single space gives the header bar one line of text height, and it is clipped to a
            // pill 20% of the width wide.
            TWText(
                text = " ",
                modifier = Modifier.fillMaxWidth(0.2f).clip(CircleShape).shimmer(true),
                style = getSmallTextStyle()
            )
            // For LOA0 every section gets the large card, whatever the permission. For LOA2 with
            // permission only sections 0 and 1 get it. Any other level, or LOA2 without
            // permission, gets no large card.
            if (uiState.getAuthorizationLevel == "LOA0") {
                FirstItemWithCard(0.5f, 0.7f, 10)
            } else {
                if (uiState.getAuthorizationLevel == "LOA2" && uiState.locationPermissionGranted) {
                    if (it != 2) {
                        FirstItemWithCard(0.5f, 0.7f, 10)
                    }
                }
            }
            // These branches are tested in order, so LOA0 section 0 always gets exactly one small
            // card, even without permission. LOA0 with permission then gets none in section 1 and
            // five in section 2, while LOA2 with permission gets 2, 3 and 5. Any other case gets
            // no small cards.
            if (uiState.getAuthorizationLevel == "LOA0" && it == 0) {
                // The section index 0 is passed as the card index here, and since it never equals
                // 2 this card has no third line.
                SecondItemWithCard(it, 2, 0.2f, 0.7f)
            }else if(uiState.getAuthorizationLevel == "LOA0" && uiState.locationPermissionGranted){
                val itemCount = when (it) {
                    0 -> 1
                    1 -> 0
                    2 -> 5
                    else -> 0
                }
                // The inner it shadows the section index and counts cards from 0, so in a
                // five-card section only the card at index 2 gets the extra line. A two-card
                // section has no card at index 2.
                repeat(itemCount) {
                    SecondItemWithCard(it, 2, 0.2f, 0.7f)
                }
            }else if(uiState.getAuthorizationLevel == "LOA2" && uiState.locationPermissionGranted) {
                val itemCount = when (it) {
                    0 -> 2
                    1 -> 3
                    2 -> 5
                    else -> 0
                }
                repeat(itemCount) {
                    SecondItemWithCard(it, 2, 0.2f, 0.7f)
                }
            }

            // The large gap follows every section, the last one included.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
    }
}

/**
 * Wraps one large placeholder in a card after a medium gap, always shimmering with empty texts.
 * The two fractions and the corner percentage pass straight through to FirstRowItem.
 */
@Composable
fun FirstItemWithCard(fraction5: Float, fraction7: Float, cornerRoundPercentage: Int) {
    Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
    TWCard(
        modifier = Modifier.fillMaxWidth(1f),
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        Column(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FirstRowItem("", "", true, fraction5, fraction7, cornerRoundPercentage)
        }
    }
}

/**
 * Wraps one small placeholder in a card after a medium gap. The third text line appears only when
 * it equals itemCountTwo, and the shown callers pass 2.
 */
@Composable
fun SecondItemWithCard(it: Int, itemCountTwo: Int, fraction2: Float, fraction7: Float) {
    Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
    TWCard(
        modifier = Modifier.fillMaxWidth(1f),
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        Column(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondRowItem(
                "", "", true, it == itemCountTwo, fraction2, fraction7
            )
        }
    }
}

/**
 * Lays out the text column on the left and the icon on the right. fraction5 sets the width of the
 * first and third bars and fraction7 the second. cornerRoundPercentage is read as a percentage by
 * RoundedCornerShape and rounds the third bar and the icon.
 */
@Composable
fun FirstRowItem(
    title: String, subtitle: String, isShimmering: Boolean = false, fraction5: Float, fraction7: Float, cornerRoundPercentage: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Column for Title and Subtitle
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = title,
                    modifier = Modifier.clip(CircleShape).fillMaxWidth(fraction5).shimmer(isShimmering),
                    style = getSmallTextStyle()
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.small))
                TWText(
                    text = subtitle,
                    modifier = Modifier.clip(CircleShape).fillMaxWidth(fraction7).shimmer(isShimmering),
                    style = getSmallTextStyle()
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
                TWText(
                    text = subtitle,
                    modifier = Modifier.clip(RoundedCornerShape(cornerRoundPercentage)).fillMaxWidth(fraction5).shimmer(isShimmering),
                    style = getFootnoteTextStyle()
                )
            }
            // Row measures its children in order, so this icon is measured after the text column
            // and fills the space left to it.
            Icon(
                painterResource(id = R.drawable.tw_placehoder_image),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.small).fillMaxSize().clip(RoundedCornerShape(cornerRoundPercentage)).shimmer(isShimmering),
                tint = LocalTWTheme.current.currentColours.iconColours.primary
            )
        }
        // This gap matches the one at the top so the content sits evenly inside the card.
        Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

/**
 * Lays out a round icon on the left, fraction2 of the row width, with the text column beside it.
 * The column holds a footnote bar at fraction7 and two or three full-width lines.
 */
@Composable
fun SecondRowItem(
    title: String,
    subtitle: String,
    isShimmering: Boolean = false,
    isShowThirdRow: Boolean = false,
    fraction2: Float,
    fraction7: Float
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Being first in the Row, the icon takes fraction2 of the row width before the text
            // column is measured. The text bars' fillMaxWidth then covers only the width that is
            // left.
            Icon(
                painterResource(id = R.drawable.tw_placehoder_image),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.small).fillMaxWidth(fraction2).clip(CircleShape).shimmer(isShimmering),
                tint = LocalTWTheme.current.currentColours.iconColours.primary
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = title,
                    modifier = Modifier.clip(CircleShape).fillMaxWidth(fraction7).shimmer(isShimmering),
                    style = getFootnoteTextStyle()
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.small))
                TWText(
                    text = subtitle,
                    modifier = Modifier.clip(CircleShape).fillMaxWidth().shimmer(isShimmering),
                    style = getSmallTextStyle()
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.small))
                TWText(
                    text = subtitle,
                    modifier = Modifier.clip(CircleShape).fillMaxWidth().shimmer(isShimmering),
                    style = getSmallTextStyle()
                )
                // Only this optional line changes the card's height, which makes the card at index
                // 2 taller than the cards around it.
                if (isShowThirdRow) {
                    Spacer(Modifier.height(LocalTWValues.current.paddings.small))
                    TWText(
                        text = subtitle,
                        modifier = Modifier.clip(CircleShape).fillMaxWidth().shimmer(isShimmering),
                        style = getSmallTextStyle()
                    )
                }
            }
        }
        Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
    }
}
