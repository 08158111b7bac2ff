/*
 * Draws the loading placeholder for the messages screen: a full-size, vertically scrollable column
 * on the theme's primary background, stacking a fixed number of promotion shimmer cards, each
 * followed by the theme's item spacing.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.inappmessages.components.TWPromotionShimmer
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun MessagesShimmerScreen(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so its own size or padding applies before
    // this background, fill and scroll.
    Column(
        modifier = modifier
            .background(TMOTheme.colors.background.primary, RectangleShape)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Placeholder items shown while the messages load
        repeat(3) {
            TWPromotionShimmer()
            // A spacer follows every card, the last one included, so three cards give three gaps,
            // with one left below the final card.
            Spacer(modifier = Modifier.height(currentDimensions().itemSpacing))
        }
    }
}
