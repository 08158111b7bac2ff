/*
 * Shows an error inside a card with a close button in the top-right corner. When errorMessageData
 * is present, the card also shows its drawable image centered, then its title and its description.
 * The composable keeps no state of its own: tapping close only calls onClosureRequest, and the
 * caller decides whether to remove the card. When errorMessageData is null, the card shows only
 * the close button.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.rewards.common.APIErrorHelper
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.common.ext.drawColoredShadow
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun ErrorSnappableCard(
    errorMessageData: APIErrorHelper?,
    onClosureRequest: () -> Unit
) {
    // Read once so every padding below comes from the same dimension set.
    val currentDimensions = currentDimensions()
    // The padding comes after the shadow modifier in the chain, so it insets the card inside the
    // bounds that modifier receives. wrapContentHeight lets the card take the height of its
    // content.
    val cardModifier = Modifier
        .drawColoredShadow(
            color = TMOTheme.colorScheme.surface.primary
        ).padding(
            start = currentDimensions.horizontalPadding,
            top = currentDimensions.verticalSpacing,
            end = currentDimensions.horizontalPadding,
            bottom = currentDimensions.spacingMedium
        ).wrapContentHeight()
    // The container uses the same surface color that is passed to the shadow modifier.
    Card(
        modifier = cardModifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = TMOTheme.colorScheme.surface.primary
        )
    ) {
        // horizontalPadding is applied on all four sides, vertical ones included, so the inset is
        // even.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = currentDimensions.horizontalPadding,
                top = currentDimensions.horizontalPadding,
                end = currentDimensions.horizontalPadding,
                bottom = currentDimensions.horizontalPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The Box fills the width so the button's TopEnd alignment puts it at the right edge.
            // The button's own align overrides the box's TopStart alignment.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = currentDimensions.verticalSpacing,
                    top = currentDimensions.horizontalPadding,
                    end = currentDimensions.verticalSpacing,
                    bottom = currentDimensions.spacingSmall
                ),
                contentAlignment = Alignment.TopStart){
                // The button calls the callback directly, with no local state, so it can fire
                // again on every tap while the card is shown.
                IconButton(
                    onClick = onClosureRequest,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(currentDimensions.iconSize)) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "",
                        tint = TMOTheme.colorScheme.content.primary
                    )
                }
            }
            if (errorMessageData != null) {
                // imageUrl is passed as the id of a drawable resource, because painterResource
                // loads a local resource by id and not from a URL.
                val painter = painterResource(id = errorMessageData.imageUrl)
                // The ColumnScope align centers only the image and overrides the column's Start
                // alignment.
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Crop
                )
            }
            // The title gets medium top spacing and the description gets small top spacing, so the
            // description sits closer to the title.
            errorMessageData?.let {
                TWTextView(
                    Text(value = it.title),
                    TMOTheme.typeScheme.titleStyle,
                    TMOTheme.colorScheme.content.primary,
                    Modifier.padding(top = currentDimensions.spacingMedium)
                )
                TWTextView(
                    Text(value = it.description),
                    TMOTheme.typeScheme.bodyStyle,
                    TMOTheme.colorScheme.content.primary,
                    Modifier.padding(top = currentDimensions.spacingSmall)
                )
            }
        }
    }

}
