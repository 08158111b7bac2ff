/*
 * Builds static loading placeholders for the redemption screens by stacking TWShimmerBox blocks in
 * Columns, with Spacers setting the gaps between them. Each composable lays out its blocks from
 * top to bottom in a fixed order. Heights, widths and gaps all come from Dimens, so the
 * placeholder sizes stay tied to those shared values. The composables share no state and take no
 * data. Their only input is the caller's modifier, and the bottom-sheet variant also reads divider
 * and surface colours and the divider thickness from the theme locals.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import unnamed.Dimens

/**
 * The caller's modifier goes to the inner Column inside the card, not to the outer one. Padding
 * passed in therefore insets only the shimmer blocks, while the divider and the card still fill
 * the full width.
 */
@Composable
fun BottomSheetShimmerView(modifier: Modifier) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val twTheme = LocalTWTheme.current.currentColours()
        // The divider is drawn above the card, outside it, and its thickness and colour come from
        // the TW composition locals rather than from Dimens.
        HorizontalDivider(
            thickness = LocalTWValues.current.dividers.height,
            color = twTheme.divider.primary
        )
        // UI tests find the sheet placeholder by this test tag, and RectangleShape gives the card
        // square corners.
        Card(
            modifier = Modifier.testTag("tagBottomSheetView"),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = TMOTheme.colorScheme.surface.primary,
            ),
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWShimmerBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.sheetTitleShimmerHeight),
                )
                Spacer(
                    modifier = Modifier.height(Dimens.smallLineHeight)
                )
                TWShimmerBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.sheetBodyShimmerHeight),
                )
            }

        }
    }
}

/**
 * Arrangement.Bottom only changes the layout when the caller gives the column more height than its
 * three blocks need; the blocks then sit against the bottom edge.
 */
@Composable
fun RedemptionHeroViewShimmer(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .defaultMinSize()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.heroShimmerHeight),
        )
        Spacer(
            modifier = Modifier.height(Dimens.itemSpacing)
        )
        // These two lines use fixed widths instead of fillMaxWidth, which sets them apart from the
        // full-width block above.
        TWShimmerBox(
            modifier = Modifier
                .width(Dimens.heroTitleWidth)
                .height(Dimens.smallLineHeight),
        )
        Spacer(
            modifier = Modifier.height(Dimens.itemSpacing)
        )
        TWShimmerBox(
            modifier = Modifier
                .width(Dimens.heroSubtitleWidth)
                .height(Dimens.smallLineHeight),
        )
    }
}

@Composable
fun SnappableSheetCardShimmer(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.cardHeaderShimmerHeight),
        )
        Spacer(
            modifier = Modifier.height(Dimens.smallLineHeight)
        )
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.cardLineShimmerHeight),
        )
        // This gap uses sectionSpacing rather than smallLineHeight or itemSpacing, so the label
        // and the last line read as a separate group below the header.
        Spacer(
            modifier = Modifier.height(Dimens.sectionSpacing)
        )
        TWShimmerBox(
            modifier = Modifier
                .width(Dimens.cardLabelWidth)
                .height(Dimens.cardLabelHeight),
        )
        Spacer(
            modifier = Modifier.height(Dimens.itemSpacing)
        )
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.cardLineShimmerHeight),
        )
    }
}
