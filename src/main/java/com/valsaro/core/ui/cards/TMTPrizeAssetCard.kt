/*
 * Renders one gallery item as a card: an image, a title, an optional description and an optional
 * pill tag laid over the image. The outer Box stacks two children at its top-start corner: the
 * Column holding the image and text, then the pill, which is pushed down by padding so it sits
 * across the image's lower edge. Link taps from any text go out through onLinkClick, and a tap on
 * the card goes out through onGalleryCardClick when the gallery has a location.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.Gallery
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.prizeAssetCardShape

@Composable
fun TMTPrizeAssetCard(
    gallery: Gallery,
    imageHeight: Float,
    onLinkClick: (String, String, String) -> Unit,
    onGalleryCardClick: (Location) -> Unit,
    cardPositionIndicator: String,
) {
    val dimensions = currentDimensions()
    val pillHeight = dimensions.pillHeight
    // The card is clickable only when a location exists; otherwise an empty Modifier is chained,
    // so there is no ripple and no click semantics.
    Box(
        modifier = Modifier
            .background(TMTTheme.colors.background, prizeAssetCardShape)
            .then(
                if (gallery.location != null) Modifier.clickable {
                    // The property is read again rather than smart cast; if it is null at tap time
                    // the callback is simply not called.
                    gallery.location?.let { onGalleryCardClick(it) }
                } else Modifier
            ).semantics(mergeDescendants = true) {
                // mergeDescendants joins the image and text into one accessibility node, and that
                // node is described by the position string.
                contentDescription = cardPositionIndicator
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Height is applied before padding, so the bottom padding is taken out of
                // imageHeight and the visible image ends contentPadding above the bottom of this
                // slot.
                TMTImageView(
                    modifier = Modifier
                        .height(imageHeight.dp)
                        .padding(start =dimensions.contentPadding, top = 0.dp, end =dimensions.contentPadding, bottom =dimensions.contentPadding)
                        .clip(shape = RoundedCornerShape(12))
                        .shadow(dimensions.itemSpacing),
                    assetModel = gallery.asset,
                    contentScale = ContentScale.FillHeight,
                )
            TMTTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top =dimensions.itemSpacing
                    )
                    .padding(horizontal = dimensions.horizontalPadding),
                text = gallery.title,
                onLinkClick = onLinkClick
            )
            // An empty description is left out entirely, so no textSpacing gap is added under the
            // title.
            if (gallery.description.value.isNotEmpty()) {
                TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start =dimensions.horizontalPadding,
                            end =dimensions.horizontalPadding,
                            top =dimensions.textSpacing
                        ),
                    text = gallery.description,
                    onLinkClick = onLinkClick
                )
            }
            // Gives the card bottom space under the last text, whether that is the title or the
            // description.
            Spacer(modifier = Modifier.height(dimensions.contentPadding))
        }
        // Declared after the Column, so the pill is drawn on top of the image.
        gallery.pill?.let {
            // With imageHeight 200, contentPadding 16 and pillHeight 24, the top padding is 200 -
            // 16 - 12 = 172dp, and the pill's centre lands at 184dp, the visible image's bottom
            // edge.
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensions.horizontalPadding,
                        // Vertically centres the pill on the bottom edge of the image
                        top = imageHeight.dp - dimensions.contentPadding - pillHeight / 2,
                        end = dimensions.horizontalPadding
                    )
                    .height(pillHeight)
                    .clip(RoundedCornerShape(50))
                    .background(it.style.backgroundColor.parseComposeColor()),
                contentAlignment = Alignment.Center
            ) {
                // Held to one line with an ellipsis so a long tag cannot grow past the fixed pill
                // height.
                TMTTextView(
                    modifier = Modifier
                        .padding(
                            horizontal =dimensions.contentPadding
                        ),
                    text = it.tag,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onLinkClick = onLinkClick
                )
            }
        }
    }
}
