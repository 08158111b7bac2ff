/*
 * Draws a static, full-screen preview of a group-members screen with Jetpack Compose, taking its
 * colours, spacing, corner radii and avatar size from the passed-in colours, padding and values
 * objects. The layout stacks a title-less top bar, an invite card, a scrolling member list and a
 * primary button pinned at the bottom. The text and images are fixed literals and the click
 * lambdas are empty, so the preview holds no state and needs no call order.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Padding
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle

/** Content of the group members list preview: invite button, sample member list and done button. */
@Composable
internal fun GroupMembersListPreviewContent(
    colours: TWColours,
    padding: Padding,
    values: TWValues
) {
    // The outer column fills the screen and paints the primary screen background behind
    // everything, including the app bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colours.screenBackground.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title lambda leaves the app bar's title slot blank.
        TWTopAppBar(
            configuration = TWAppBarConfiguration(title = {})
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The side and bottom padding come from padding.large, but there is no top padding,
        // because the 16dp spacer above already separates this column from the app bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = padding.large, end = padding.large,
                    bottom = padding.large
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tonal button is styled as a card, with the card corner radius and card
            // background colour. The small vertical padding sits outside the button, while the
            // extraLarge content padding sits inside it.
            FilledTonalButton(
                onClick = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = padding.small),
                shape = RoundedCornerShape(values.cards.cornerRadius),
                colors = ButtonDefaults.filledTonalButtonColors(containerColor = colours.card.background),
                contentPadding = PaddingValues(padding.extraLarge)
            ) {
                // The row aligns its children to the top, but the text below overrides this with
                // CenterVertically so that it centres against the 64dp image.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // FillBounds stretches the drawable to the 64dp square before the circular
                    // clip, so a non-square image is distorted rather than cropped.
                    Image(
                        painter = painterResource(id = 2131233854),
                        contentDescription = "Round Image",
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(values.margins.small))
                    TMText(
                        text = "Invite a new person",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        style = getMediumAltTextStyle()
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives the list only the height left after the invite card and the done
            // button are measured, so the button stays on screen and the list scrolls within that
            // space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
            ) {
                // The list contains exactly one item, which renders one sample member row.
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The divider comes first, so each member entry starts with a separator
                        // followed by 16dp of space.
                        TWDivider(
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The avatar is a square of values.images.avatarSize, and makeCircular
                            // is passed so that it is drawn round.
                            NetworkImage(
                                modifier = Modifier.size(values.images.avatarSize),
                                imageUrl = "groupMember.avatar",
                                placeHolder = 2131234237,
                                makeCircular = true
                            )
                            Spacer(modifier = Modifier.width(values.margins.small))
                            // In the row, weight(1f) limits the name to the width left after the
                            // avatar, two spacers and the fixed 100dp button, so a long name
                            // cannot push the button out of the row.
                            TMText(
                                text = "Jane Doe",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1.0f),
                                style = getBodyTextStyle()
                            )
                            Spacer(modifier = Modifier.width(values.margins.small))
                            // The fixed 100x40dp size keeps the invite button the same size
                            // regardless of the length of the name beside it.
                            TWOutlinedButtonConnect(
                                text = "Invite",
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(40.dp),
                                onClickAction = {}
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
            // The extraLarge bottom padding adds to the column's padding.large, which lifts the
            // done button further above the screen edge.
            TWPrimaryButton(
                text = "Done for now",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = padding.extraLarge),
                onClick = {}
            )
        }
    }
}
