/*
 * Lays out a gateway card for the unknown or error state: a top row with the router name, an
 * optional network name and an offline banner beside the router image, then a divider, then a
 * tappable retry row. Spacing, colours and line heights are read from LocalTWValues and
 * LocalTWTheme at the point of composition. The only interaction is onCardClicked, which is
 * attached to the retry row rather than to the whole card.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * routerImage is a drawable resource id passed to painterResource. serverIssueText fills the
 * offline banner and retryText fills the clickable bottom row.
 */
@Composable
fun ConnectGatewayUnknownOrErrorCardContent(
    onCardClicked: () -> Unit,
    routerImage: Int,
    routerName: String,
    networkName: String,
    serverIssueText: String,
    retryText: String,
) {
    // These are read on each recomposition, so they follow whatever values and theme are current
    // for the caller.
    val padding = LocalTWValues.current.paddings
    val cl = LocalTWTheme.current.currentColours
    // These line heights replace the text styles' own, so labels keep the theme's line spacing
    // whichever base style is used.
    val bodyLineHeight = LocalTWValues.current.literals.bodyLineHeight
    val hintLineHeight = LocalTWValues.current.literals.hintLineHeight

    Column {
        // The test tag sits on this top row only, so the divider and the retry row are outside the
        // tagged node.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = padding.large, vertical = padding.medium)
                .semanticModifier(testTag = "home_hsi_widget_view_card"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes 60% of the row width and leaves the rest for the image.
            // fillMaxHeight with SpaceEvenly spreads its children over the row's height.
            Column(
                modifier = Modifier.fillMaxWidth(0.6f).fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                TWText(
                    text = routerName,
                    modifier = Modifier.fillMaxWidth()
                        .semanticModifier(testTag = "home_hsi_widget_label_router"),
                    style = getFootnoteAltTextStyle().copy(lineHeight = bodyLineHeight),
                    color = cl.textColours.title
                )

                // The gap is vertical padding on an empty Spacer, so its height is twice
                // padding.small. For example, a small padding of 4.dp gives an 8.dp gap.
                Spacer(modifier = Modifier.padding(vertical = padding.small))

                // The network row is only shown for a non-blank network name
                networkName.ifBlank { null }?.let { name ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A single line with an ellipsis keeps a long network name from wrapping
                        // and pushing the banner down.
                        TWText(
                            text = name,
                            modifier = Modifier.semanticModifier(testTag = "home_hsi_widget_label_primary_network"),
                            style = getFootnoteAltTextStyle().copy(lineHeight = bodyLineHeight),
                            color = cl.textColours.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // This spacer is emitted even when the network row is skipped, so the two gaps
                // then sit back to back.
                Spacer(modifier = Modifier.padding(vertical = padding.small))

                // The banner type is always OFFLINE, whichever of the unknown or error states the
                // caller is showing.
                TWStrengthInfoBanner(
                    modifier = Modifier,
                    type = TWStrengthInfoBannerType.OFFLINE,
                    text = serverIssueText
                )
            }

            // A null contentDescription treats the image as decorative. The fixed size sets its
            // box, and Fit scales the drawable inside it without cropping.
            Image(
                painter = painterResource(id = routerImage),
                contentDescription = null,
                modifier = Modifier.size(LocalTWValues.current.literals.gatewayImageSize).wrapContentSize(),
                contentScale = ContentScale.Fit
            )
        }

        // The divider is inset by medium padding, which is a different inset from the large
        // horizontal padding on the rows.
        TWDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = padding.medium))

        // Because clickable comes after padding in the chain, only the area inside the large
        // padding takes taps and shows the ripple.
        Row (modifier = Modifier.fillMaxWidth()
            .padding(horizontal = padding.large, vertical = padding.large)
            .clickable(onClick = onCardClicked),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // align(CenterVertically) overrides the row's Top alignment for this text. Its start
            // padding adds to the row's own horizontal padding.
            TWText(
                text = retryText,
                modifier = Modifier.padding(start = padding.medium)
                    .align(Alignment.CenterVertically),
                style = getHintTextStyle().copy(lineHeight = hintLineHeight),
                color = cl.textColours.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
