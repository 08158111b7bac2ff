/*
 * Lays out a dynamic card: an outer TWCard, inset horizontally by the theme's card spacing, holds
 * a Box. The Box may draw a network image and then always draws a Column holding the caller's
 * content. The card spec drives each choice. Its variation decides whether the image is drawn, its
 * image alignment and size pick the inner padding, and its background picks the Column colour. Its
 * arrangement and alignment go straight to the Column. All sizes come from LocalTWValues, so a
 * provider must be present in the composition.
 */
package com.valsaro.dynamiccards.shared.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.shared.tags.DynamicBackground
import com.valsaro.dynamiccards.shared.tags.DynamicCardImageAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicCardSize
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec
import com.valsaro.dynamiccards.shared.tags.DynamicCardVariation

@Composable
fun DynamicCardBox(
    imageUrl: String?,
    dynamicCardSpec: DynamicCardSpec,
    modifier: Modifier,
    content: @Composable () -> Unit
) {

    val lv = LocalTWValues.current
    // Only full-image cards draw the image as the card background
    var backgroundImageUrl: String? = null
    // These defaults hold whenever imageUrl is null or empty, since the checks below are skipped:
    // no image is drawn and every side gets cardPadding.
    var paddingStartEnd = lv.literals.cardPadding
    var paddingTop = lv.literals.cardPadding
    var paddingBottom = lv.literals.cardPadding

    if (!imageUrl.isNullOrEmpty()) {

        if (dynamicCardSpec.cardSpec.variation == DynamicCardVariation.FULL_IMAGE) {
            backgroundImageUrl = imageUrl
            paddingStartEnd = lv.literals.imagePadding
            paddingTop = lv.literals.imagePadding
            paddingBottom = lv.literals.imagePadding
        }
        // Later checks overwrite earlier ones. Example: a card that is not full-image, not SMALL,
        // and has any alignment other than IMAGE_BOTTOM ends with imagePadding on start, end and
        // top, while the bottom keeps cardPadding. IMAGE_BOTTOM keeps cardPadding on top instead.
        if (dynamicCardSpec.cardSpec.imageAlign == DynamicCardImageAlignment.IMAGE_BOTTOM) {
            paddingStartEnd = lv.literals.imagePadding
            paddingBottom = lv.literals.imagePadding
        } else {
            paddingStartEnd = lv.literals.imagePadding
            paddingTop = lv.literals.imagePadding
        }
        // SMALL is checked last, so it replaces every padding set above, including the full-image
        // values.
        if (dynamicCardSpec.cardSpec.cardSize == DynamicCardSize.SMALL) {
            paddingStartEnd = lv.literals.smallCardPadding
            paddingTop = lv.literals.smallCardPadding
            paddingBottom = lv.literals.smallCardPadding
        }
    }


    val horizontalPadding = lv.cards.spacing

    // The caller's modifier goes to the inner Box, not here; this outer card gets only the fill
    // and horizontal spacing.
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .padding(horizontal = horizontalPadding)
            .background(Color.Unspecified)
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
        ) {
            // The image is drawn first in the Box, so the Column below is laid on top of it, and a
            // bgColor other than Color.Unspecified paints over it.
            if (backgroundImageUrl != null) {
                val context  = LocalContext.current
                val request = createRequestBuilder(context)
                    .data(backgroundImageUrl)
                    .crossfade(true)
                    .build()
                // The image scales to the full width with its height following its own ratio; a
                // null contentDescription leaves it undescribed for accessibility.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Background values not listed here fall back to Color.Unspecified, the same colour the
            // card itself uses.
            val bgColor = when (dynamicCardSpec.cardSpec.background) {
                DynamicBackground.BACKGROUND_COLOR_BLACK -> TMOTheme.colorScheme.base.dark
                DynamicBackground.BACKGROUND_COLOR_WHITE -> TMOTheme.colorScheme.base.light
                DynamicBackground.BACKGROUND_COLOR_MAGENTA -> TMOTheme.colorScheme.brand.primary

                else -> Color.Unspecified
            }
            // Background comes before padding in the chain, so the colour also fills the padded
            // area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .background(bgColor)
                    .padding(start = paddingStartEnd, top = paddingTop, end = paddingStartEnd, bottom = paddingBottom),

                verticalArrangement = dynamicCardSpec.cardSpec.verticalArrange,
                horizontalAlignment = dynamicCardSpec.cardSpec.horizontalAlign
            ) {
                content()
            }
        }
    }
}
