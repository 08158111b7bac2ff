/*
 * Draws one campaign tile as a card: a 40dp circular icon beside the tile title, a description of
 * at most two lines, a call-to-action button and, only when one is present, a legal note. All
 * content comes from the tile carried by the given CampaignType.TileType. User input goes back
 * through that same object's listener. Taps on the column report onTileClick, and the button
 * reports onTileAction, both with the same tile. When the listener is null the card still draws,
 * but no tap reaches anything.
 */
package com.meldalio.tworld.campaign.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.campaign.R
import com.meldalio.tworld.campaign.compose.utils.CardWithPadding
import com.meldalio.tworld.campaign.compose.utils.getThemeImageUrl
import com.meldalio.tworld.campaign.compose.utils.noRippleClickable
import com.meldalio.tworld.campaign.compose.utils.semanticModifier
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle

/**
 * The single Column lays the card out from top to bottom, so the order of the blocks below is the
 * order shown on screen, and moving a block reorders the card.
 */
@Composable
internal fun TileCard(
    tileType: CampaignType.TileType,
    modifier: Modifier,
) {

    // The click handlers below capture these two values, which are read once each time the
    // function runs.
    val tile = tileType.tile
    val tileListener = tileType.listener
    CardWithPadding(isFromOfferCard = false) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .noRippleClickable {
                        // The safe call makes a tap do nothing when the TileType has no listener.
                        // The handler sits on the whole column, so taps on the icon, title,
                        // description or legal text all report the tile, while taps the button
                        // handles itself go to its own onClick.
                        tileListener?.onTileClick(tile)
                    },
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
            ) {
                // The Box is a 40dp square with a circular lobster-coloured background. The image
                // is also 40dp and centred, and ContentScale.Fit keeps all of it visible inside
                // that square, so any area it leaves uncovered shows the circle colour.
                Box(
                    Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .background(
                            colorResource(id = R.color.tw_reusables_lobster),
                            shape = CircleShape,
                        ),
                ) {
                    // The URL comes from getThemeImageUrl applied to tile.imageUrls. The title
                    // doubles as the content description, so the icon and the title are announced
                    // with the same text.
                    NetworkImage(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .width(40.dp)
                                .height(40.dp),
                        imageUrl = getThemeImageUrl(tile.imageUrls),
                        contentScale = ContentScale.Fit,
                        contentDescription = tile.title,
                    )
                }
                // Centred vertically against the 40dp icon and set 12dp to its right. With a font
                // size of 14sp, 0.18em of letter spacing adds about 2.5sp between letters.
                TWText(
                    text = tile.title,
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.SansSerif,
                            letterSpacing = 0.18.em,
                        ),
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 12.dp),
                )
            }
            // maxLines = 2 caps the description's height, so longer text stops after two lines.
            // The start padding is 0, so the text lines up with the icon's left edge, and the end
            // margin keeps it off the card's right side.
            TWText(
                text = tile.description,
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif,
                        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.None),
                    ),
                maxLines = 2,
                modifier =
                    Modifier
                        .padding(
                            start = 0.dp,
                            top = dimensionResource(id = R.dimen.tw_general_margin_normal),
                            end = dimensionResource(id = R.dimen.tw_general_margin_normal),
                            bottom = dimensionResource(id = R.dimen.tw_general_margin_small),
                        ),
            )

            // ctaTitle serves as both the visible label and the content description. On tap the
            // listener receives the whole tile, and a null listener makes the button do nothing.
            TWPrimaryButton(
                text = tile.ctaTitle,
                contentDescription = tile.ctaTitle,
                onClick = {
                    tileListener?.let {
                        // The CTA id is read but not passed on to the listener
                        tile.ctaId
                        it.onTileAction(tile)
                    }
                },
                modifier =
                    Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.tw_general_margin_normal)),
            )

            // The value is copied into a local so that, after the isNullOrEmpty check, it can be
            // passed on as a non-null String. A null or empty value skips the whole block, so no
            // blank space or padding is added.
            val legalDescription = tile.legalDescription
            if (!legalDescription.isNullOrEmpty()) {
                // The legal text is also handed to semanticModifier. Its bottom margin matches the
                // button's, so the spacing below each element stays the same.
                TWText(
                    text = legalDescription,
                    style =
                        getLargeBodyTextStyle().copy(
                            color = MaterialTheme.colorScheme.onSurface,
                        ),
                    modifier =
                        Modifier
                            .semanticModifier(legalDescription)
                            .align(Alignment.Start)
                            .padding(bottom = dimensionResource(id = R.dimen.tw_general_margin_normal)),
                )
            }
        }
    }
}
