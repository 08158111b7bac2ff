/*
 * Draws a full-screen preview of a horizontally scrolling strip of group members. It shows two
 * hard-coded cards, each with a placeholder avatar in a rounded, outlined square above the name
 * "Alex". Every size, gap, corner radius and the outline colour comes from the theme and value
 * composition locals, so the preview follows whatever values the surrounding theme provides. It
 * takes no parameters and keeps no state.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getXSmallTextStyle

@Composable
internal fun GroupMembersListPreview() {
    // The theme colours and spacing values are read once per composition, and padding is only a
    // shorter alias for values.paddings.
    val colors = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    val padding = values.paddings
    TWSurface(
        modifier = Modifier.fillMaxSize()
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // Leaves a padding.xLarge gap between the top of the surface and the member strip.
            Spacer(modifier = Modifier.height(padding.xLarge))

            // The row fills the available width and scrolls horizontally once the cards are wider
            // than it; each item block below becomes one lazily composed entry.
            LazyRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The first card starts with a padding.xLarge spacer so the strip is inset from
                // the start edge. It ends with a margins.large spacer that acts as the gap before
                // the next card.
                item {

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(
                            modifier = Modifier
                                .width(padding.xLarge)
                        )

                        // Horizontal centring keeps the avatar square centred above the
                        // fixed-width name.
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // The width plus aspectRatio(1f) makes a square with sides of
                            // imageSizes.xMedium. The clip and the border use the same
                            // cornerRadius.xLarge shape, so the outline follows the rounded
                            // corners.
                            Box(
                                modifier = Modifier
                                    .width(values.imageSizes.xMedium)
                                    .aspectRatio(1f)
                                    .background(Color.Transparent)
                                    .clip(RoundedCornerShape(values.cornerRadius.xLarge))
                                    .border(1.dp, colors.interactive, RoundedCornerShape(values.cornerRadius.xLarge)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The placeholder icon is an imageSizes.small square that the Box
                                // centres. Fit scales it without cropping, and the null
                                // contentDescription leaves it without a spoken label.
                                Image(
                                    painter = painterResource(R.drawable.icon_user_image_place_holder),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .width(values.imageSizes.small)
                                        .aspectRatio(1f)
                                )
                            }

                            // A margins.small vertical gap separates the avatar from the name.
                            Spacer(modifier = Modifier.height(values.margins.small))

                            // The fixed width of values.sizes.xxxLarge gives every card the same
                            // column width, whatever the length of the name.
                            TWText(
                                modifier = Modifier
                                    .width(values.sizes.xxxLarge),
                                text = "Alex",
                                textStyle = getXSmallTextStyle()
                            )
                        }

                        Spacer(
                            modifier = Modifier
                                .width(values.margins.large)
                        )
                    }
                }
                // The last card has no leading spacer because the first card's trailing gap
                // already separates the two. It ends with padding.xLarge instead, so the end of
                // the scrolled strip mirrors the start inset.
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Box(
                                modifier = Modifier
                                    .width(values.imageSizes.xMedium)
                                    .aspectRatio(1f)
                                    .background(Color.Transparent)
                                    .clip(RoundedCornerShape(values.cornerRadius.xLarge))
                                    .border(1.dp, colors.interactive, RoundedCornerShape(values.cornerRadius.xLarge)),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_user_image_place_holder),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .width(values.imageSizes.small)
                                        .aspectRatio(1f)
                                )
                            }

                            Spacer(modifier = Modifier.height(values.margins.small))

                            TWText(
                                modifier = Modifier
                                    .width(values.sizes.xxxLarge),
                                text = "Alex",
                                textStyle = getXSmallTextStyle()
                            )
                        }

                        Spacer(
                            modifier = Modifier
                                .width(padding.xLarge)
                        )
                    }

                }
            }
        }
    }
}
