/*
 * Renders a gallery entry as a card: an image, a title and an optional description are stacked in
 * a column on a theme-dependent background. An optional pill tag is layered over the image's lower
 * edge. The card is clickable only when the gallery has a location, and that location is passed to
 * onGalleryCardClick. Screen readers hear the whole card as one element, labelled with
 * cardPositionIndicator.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.theme.PrizeAssetCardShape
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.Gallery

@Composable
fun TWPrizeAssetCard(
    gallery: Gallery,
    imageHeight: Dp,
    onLinkClick: (String, String, String) -> Unit,
    onGalleryCardClick: (location: Location) -> Unit,
    cardPositionIndicator: String,
) {
    // The pill height is read once so the same value sets both the pill's height and its top
    // offset below.
    val pillHeight = TMOTheme.spacingScheme.xLarge
    Box(
        modifier = Modifier
            .background(
                if (isSystemInDarkTheme()) {
                    // The background colour follows the system dark mode, not the app theme, and
                    // is painted in the card's own shape.
                    TMOTheme.colorScheme.base.dark
                } else TMOTheme.colorScheme.base.light,
                PrizeAssetCardShape
            )
            .then(
                if (gallery.location != null) {
                    // Without a location the card gets no clickable modifier at all, so it shows
                    // no ripple and is not announced as a button.
                    Modifier.clickable {
                        // The click lambda reads gallery.location again and calls the callback
                        // only if it is non-null.
                        gallery.location?.let {
                            onGalleryCardClick(it)
                        }
                    }
                } else {
                    Modifier
                }
            )
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the image and text semantics into this node, and the
                // description set here gives the card its spoken label.
                contentDescription = cardPositionIndicator
            }
    ) {
        // The column is the first child of the Box, so the pill added after it is drawn on top of
        // it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // size() makes the image area a square with imageHeight on each side, and the padding
            // inside it shrinks the drawn image. The clip is applied before the shadow.
            TWImageView(
                modifier = Modifier
                    .size(imageHeight)
                    .padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium,
                        bottom = TMOTheme.spacingScheme.medium,
                    )
                    .clip(RoundedCornerShape(TMOTheme.spacingScheme.small))
                    .shadow(
                        elevation = TMOTheme.spacingScheme.xSmall,
                    ),
                assetModel = gallery.asset,
                contentScale = ContentScale.FillHeight
            )

            Text(
                text = gallery.title.value,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium
                    ),
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.title,
            )
            // An empty description adds no Text, which also drops its xxSmall top padding.
            if (gallery.description.value.isNotEmpty()) {
                Text(
                    text = gallery.description.value,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = TMOTheme.spacingScheme.medium,
                            top = TMOTheme.spacingScheme.xxSmall,
                            end = TMOTheme.spacingScheme.medium
                        ),
                    color = TMOTheme.colorScheme.text.primary,
                    style = TMOTheme.typeScheme.body,
                )
            }
            // The spacer adds a medium gap below the last text line, inside the card background.
            Spacer(
                modifier = Modifier.size(TMOTheme.spacingScheme.medium)
            )
        }
        // The pill is only composed when the gallery has one.
        gallery.pill?.let {
            // Worked example: with imageHeight 200dp, medium 16dp and pillHeight 32dp, the top
            // padding is 200 − 16 − 16 = 168dp. The pill then spans 168 to 200dp, and its centre
            // sits at 184dp, where the image's bottom padding begins.
            Box(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacingScheme.large,
                        // Centres the pill vertically on the bottom edge of the image
                        top = imageHeight - TMOTheme.spacingScheme.medium - pillHeight / 2,
                        end = TMOTheme.spacingScheme.large,
                    )
                    .height(pillHeight)
                    .clip(RoundedCornerShape(50))
                    .background(TMOTheme.colorScheme.base.accent),
                contentAlignment = Alignment.Center
            ) {
                // The tag stays on a single line and is cut with an ellipsis when it is wider than
                // the pill allows.
                Text(
                    text = it.tag.value,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacingScheme.medium,
                            end = TMOTheme.spacingScheme.medium,
                        ),
                    color = TMOTheme.colorScheme.base.light,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TMOTheme.typeScheme.body,
                )
            }
        }
    }
}
