/*
 * Draws a loading skeleton of three full-width themed cards with a medium gap after each. Each
 * card holds a centred column with two pill-shaped shimmering bars on top, then a spacer, then a
 * bordered section with one more bar. Colours come from the current theme, and sizes come from
 * TWValues.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.shimmers.shimmer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.utils.semanticModifier

// Placeholder cards shown while the accessories are loading.
@Composable
fun AccessoriesShimmerCard() {
    // The spacer follows every card, including the last, so a medium gap trails the third card.
    repeat(3) {
        // All three cards carry the same test tag, so a lookup by that tag matches three nodes.
        TWCard(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().semanticModifier(testTag = "me_hsi_widget"),
            backgroundColor = LocalTWTheme.current.currentColours().backgrounds.card,
            borderColor = LocalTWTheme.current.currentColours().shimmer.baseColor,
            content = { AccessoriesShimmerCardContent() },
        )
        Spacer(modifier = Modifier.height(TWValues.paddings.medium))
    }
}

@Composable
private fun AccessoriesShimmerCardContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Each bar is preceded by a spacer whose size is just its small top padding, so the bars
        // are separated by that amount.
        repeat(2) {
            Spacer(modifier = Modifier.padding(top = TWValues.paddings.small))
            // The shimmer is shown on every bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(TWValues.literals.shimmerHeight)
                    .clip(RoundedCornerShape(100))
                    .shimmer(true)
            )
        }
        // This spacer takes up twice the medium padding vertically, which separates the bars from
        // the bordered section.
        Spacer(
            modifier =
            Modifier.padding(
                vertical = TWValues.paddings.medium,
                horizontal = TWValues.paddings.default
            )
        )
        // The border comes before the padding in the chain, so it is drawn around the full-width
        // box and the padding falls inside it.
        Column(
            modifier = Modifier
                .border(1.dp, LocalTWTheme.current.currentColours().divider.color)
                .fillMaxWidth()
                .padding(
                    top = TWValues.paddings.medium,
                    bottom = TWValues.paddings.small,
                    start = TWValues.paddings.default,
                    end = TWValues.paddings.default,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The single bar of the bordered section uses the same size and shape as the two bars
            // above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(TWValues.literals.shimmerHeight)
                    .clip(RoundedCornerShape(100))
                    .shimmer(true)
            )


        }
    }
}
