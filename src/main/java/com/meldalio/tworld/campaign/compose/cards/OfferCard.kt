/*
 * Renders a campaign offer as a tappable card holding a title, a description, an optional
 * call-to-action button and optional legal text, with a network image drawn over its top-right
 * corner. The offer and an optional listener both come from the CampaignType.OfferType passed in.
 * A tap anywhere on the card reports onOfferClick, while the button reports onOfferDetailsClick.
 * Both the card column and the image sit in one Box, so the image is placed after the column and
 * paints on top of it. The image's content description follows the system dark-theme setting.
 */
package com.meldalio.tworld.campaign.compose.cards

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.campaign.compose.utils.CardWithPadding
import com.meldalio.tworld.campaign.compose.utils.getThemeImageUrl
import com.meldalio.tworld.campaign.compose.utils.noRippleClickable
import com.meldalio.tworld.campaign.compose.utils.semanticModifier
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle

/**
 * The caller's modifier is applied only to the outer Box; every inner element builds its own
 * Modifier from scratch.
 */
@Composable
fun OfferCard(offerType: CampaignType.OfferType, modifier: Modifier) {
    val offer = offerType.offer
    // The listener may be null, and every callback below is made through a safe call, so with no
    // listener the taps do nothing.
    val listener = offerType.listener
    Box(modifier = modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .noRippleClickable {
            // This handler sits on the outer Box, so it covers the card and the image alike and
            // passes the whole offer to the listener.
            listener?.onOfferClick(offer)
        },
        contentAlignment = Alignment.TopStart){
        // The top padding shifts the card down from the Box's top edge, while the image stays
        // aligned to TopEnd of the Box, so the image overhangs the card's top.
        Column(
            modifier = Modifier.padding(top= dimensionResource(com.meldalio.tworld.R.dimen.w3dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardWithPadding(isFromOfferCard = true) {
                // wrapContentHeight lets the card grow with its text, while defaultMinSize keeps
                // it at least w300dp tall even when the title and description are short.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .defaultMinSize(minHeight = dimensionResource(com.meldalio.tworld.R.dimen.w300dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The title is capped at two lines and cut with an ellipsis; its bottom
                    // padding separates it from the description.
                    TWText(
                        text = offer.title,
                        modifier = Modifier.padding(
                            end = dimensionResource(com.meldalio.tworld.R.dimen.w12dp),
                            bottom = dimensionResource(com.meldalio.tworld.R.dimen.w20dp)
                        ),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif,
                            ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The description may take up to five lines before it is ellipsized.
                    TWText(
                        text = offer.description,
                        modifier = Modifier.padding(
                            end = dimensionResource(com.meldalio.tworld.R.dimen.w12dp),
                            bottom = dimensionResource(com.meldalio.tworld.R.dimen.w8dp)
                        ),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.Serif,
                        ),
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis
                    )
                    // An empty ctaTitle hides the button entirely, so offers without a call to
                    // action show only text.
                    if (offer.ctaTitle.isNotEmpty()) {
                        TWPrimaryButton(
                            text = offer.ctaTitle,
                            modifier = Modifier.padding(bottom = dimensionResource(com.meldalio.tworld.R.dimen.w20dp)),
                            onClick = {
                                listener?.onOfferDetailsClick(offer)
                            }, contentDescription = offer.ctaTitle
                        )
                    }
                    // legalDescription is nullable, and both null and empty strings skip the legal
                    // caption.
                    offerType.offer.legalDescription?.let {
                        if (it.isNotEmpty()) {
                            TWText(
                                text = it,
                                modifier = Modifier
                                    .semanticModifier(it)
                                    .align(Alignment.Start)
                                    .padding(bottom = dimensionResource(com.meldalio.tworld.R.dimen.w20dp)),
                                style = getCaptionAltTextStyle().copy(color = MaterialTheme.colorScheme.onSurface)
                            )
                        }
                    }
                }
            }
        }
        // getThemeImageUrl receives the whole imageUrls object and returns the URL to load.
        val imageUrls = offer.imageUrls
        // The image has a fixed 80 by 125 dp box, and ContentScale.Fit scales it to fit inside
        // that box.
        NetworkImage(modifier = Modifier
            .padding(end = dimensionResource(id = com.meldalio.tworld.R.dimen.w2dp))
            .height(80.dp)
            .width(125.dp)
            .align(Alignment.TopEnd),
            imageUrl = getThemeImageUrl(imageUrls),
            contentScale = ContentScale.Fit,
            contentDescription = if (isSystemInDarkTheme()) {
                // In dark theme the description is darkText, otherwise lightText; a null value
                // falls back to an empty string, so a description is always passed.
                imageUrls.darkText ?: ""
            } else {
                imageUrls.lightText ?: ""
            }
        )
    }
}
