/*
 * Draws a loading skeleton for an accessory item as one full-width column. The top row places a
 * square shimmer tile beside three stacked bars. A divider follows. The footer row places three
 * more bars beside a static frame image. Each bar is a Box given a fixed height, clipped to
 * rounded corners and then passed to shimmer. Bars differ only by their end padding, which makes
 * the lines stop at different points. All sizes come from LocalTWValues except the divider
 * padding.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer

internal val accessoriesShimmerContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(LocalTWValues.current.paddings.paddingMedium)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // Width and height both use shimmerWidthLarge, so the tile is square. clip comes
            // before shimmer so that whatever shimmer draws is confined to the rounded shape.
            Box(
                modifier = Modifier
                    .width(
                        LocalTWValues.current.literals.shimmerWidthLarge
                    )
                    .height(
                        LocalTWValues.current.literals.shimmerWidthLarge
                    )
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                    .shimmer(true),
            )
            Spacer(
                modifier = Modifier.width(
                    LocalTWValues.current.paddings.paddingMedium
                )
            )
            // This column has no weight. The Row measures it after the tile and spacer, so its
            // fillMaxWidth bars get only the width that is left.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The end padding is applied before clip and shimmer. It shortens the visible
                    // bar by shimmerTop rather than adding a gap inside the rounded shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(
                                end = LocalTWValues.current.literals.shimmerTop
                            )
                            .height(
                                LocalTWValues.current.literals.shimmerHeight
                            )
                            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                            .shimmer(true),
                    )
                }
                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.paddings.lineSpacing
                    )
                )
                // Without end padding, this bar spans the full remaining width and is the longest
                // of the three.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(
                            LocalTWValues.current.literals.shimmerHeight
                        )
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .shimmer(true),
                )
                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.paddings.blockSpacing
                    )
                )
                // Because padding precedes fillMaxWidth, the bar fills the width left after
                // detailLineEndPadding. It therefore stops that far short of the right edge.
                Box(
                    modifier = Modifier
                        .padding(
                            end = LocalTWValues.current.literals.detailLineEndPadding
                        )
                        .fillMaxWidth()
                        .height(
                            LocalTWValues.current.literals.shimmerHeight
                        )
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .shimmer(true),
                )
            }
        }
        // paddingXSmall of vertical space separates the top block from the divider.
        Spacer(
            modifier = Modifier.height(
                LocalTWValues.current.paddings.paddingXSmall
            )
        )
        // This bottom padding reads TWValues.Default directly rather than LocalTWValues.current,
        // so a theme-provided value does not change this gap.
        TWDivider(
            modifier = Modifier.padding(
                bottom = TWValues.Default.paddings.paddingXSmall
            ),
        )
        // The footer row places the weighted bar column first and the fixed-size image last. With
        // SpaceBetween, the image is pushed to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, true) makes the column take all the width left after the spacer and image
            // are measured. The image therefore always keeps its full shimmerIconSize width.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // End padding equal to shimmerIconSize shortens this bar by the width of the icon.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(end = LocalTWValues.current.literals.shimmerIconSize)
                        .height(LocalTWValues.current.literals.shimmerHeight)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .shimmer(true),
                )
                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.paddings.lineSpacing
                    )
                )
                // footerLineEndPadding gives the second footer line its own end point, distinct
                // from the lines above and below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(end = LocalTWValues.current.literals.footerLineEndPadding)
                        .height(LocalTWValues.current.literals.shimmerHeight)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .shimmer(true),
                )
                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.paddings.lineSpacing
                    )
                )
                // footerShortLineEndPadding sets where the last footer line ends. Padding comes
                // before fillMaxWidth, as in the top block's final bar.
                Box(
                    modifier = Modifier
                        .padding(end = LocalTWValues.current.literals.footerShortLineEndPadding)
                        .fillMaxWidth()
                        .height(LocalTWValues.current.literals.shimmerHeight)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .shimmer(true),
                )
            }
            Spacer(
                modifier = Modifier.width(
                    LocalTWValues.current.paddings.paddingXSmall
                )
            )
            // The frame image is static, with no clip or shimmer. A null contentDescription keeps
            // it out of accessibility output. Its square size matches the first footer bar's end
            // padding.
            Image(
                painter = painterResource(id = R.drawable.twui_shimmerframe_glyphs),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(
                        LocalTWValues.current.literals.shimmerIconSize
                    )
                    .height(
                        LocalTWValues.current.literals.shimmerIconSize
                    )
            )
        }
    }
}
