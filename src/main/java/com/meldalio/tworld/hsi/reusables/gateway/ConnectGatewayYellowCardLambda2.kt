/*
 * Draws the body of a gateway status card: a top row with the router name, the network name or a
 * loading shimmer, a POOR strength banner and the router image, then a divider and a tappable
 * troubleshoot row. Every input comes through the constructor. invoke reads spacing, sizes and
 * colours from LocalTWValues and LocalTWTheme, so it must run inside a composition that provides
 * those locals. The only outward signal is onTroubleShootClick, which fires when the bottom row is
 * tapped.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.R as RsTwCore
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds the card's inputs so the card can be drawn later by a no-argument invoke call; routerImage
 * must be a drawable resource id, because painterResource loads it directly.
 */
internal class ConnectGatewayYellowCardLambda2(
    private val onTroubleShootClick: () -> Unit,
    private val routerImage: Int,
    private val routerName: String,
    private val isNetworkLoading: Boolean,
    private val networkName: String,
    private val youROnlineText: String,
    private val troubleshootButtonText: String,
) {
    @Composable
    operator fun invoke() {
        // Stacks three parts top to bottom: the status row, the divider and the troubleshoot row.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The test tag covers only this top row, not the whole card. Its large horizontal
            // padding matches the divider and the bottom row, so all three line up at the same
            // inset.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = LocalTWValues.current.paddings.large, vertical = LocalTWValues.current.paddings.medium).semanticModifier(testTag = "home_hsi_widget_view_card"),
                verticalAlignment = Alignment.Companion.CenterVertically,
            ) {
                // The text column takes 60% of the row width, and the router image gets what is
                // left. For a 300dp row, the column gets 180dp and the image at most 120dp.
                Column(
                    modifier = Modifier.fillMaxWidth(fraction = 0.6f).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Companion.Start,
                ) {
                    TWText(
                        modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "home_hsi_widget_label_router"),
                        text = routerName,
                        style = getBodyTextStyle().copy(lineHeight = LocalTWValues.current.literals.bodyLineHeight),
                        color = LocalTWTheme.current.colors().text.secondary,
                    )
                    Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))
                    // While loading, a 20dp shimmer bar stands in for the network name. The
                    // spacers on both sides stay, so the banner keeps its place.
                    if (isNetworkLoading) {
                        Box(modifier = Modifier.fillMaxWidth().height(20.dp).shimmer(show = true))
                    } else {
                        // A blank network name is not shown at all
                        (if (networkName.isBlank()) {
                            null
                        } else {
                            networkName
                        })?.let {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Companion.CenterVertically,
                            ) {
                                // A long network name is cut to one line and ends in an ellipsis
                                // instead of wrapping.
                                TWText(
                                    modifier = Modifier.semanticModifier(testTag = "home_hsi_widget_label_primary_network"),
                                    text = it,
                                    style = getBodyTextStyle().copy(lineHeight = LocalTWValues.current.literals.bodyLineHeight),
                                    color = LocalTWTheme.current.colors().text.primary,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))
                    // The banner type is fixed at POOR whatever the inputs, and only its text
                    // comes from youROnlineText.
                    TWStrengthInfoBanner(modifier = Modifier, type = TWStrengthInfoBannerType.POOR, text = youROnlineText)
                }
                // A null contentDescription makes accessibility services skip the router image.
                // ContentScale.Fit keeps its aspect ratio inside the given height.
                Image(
                    painter = painterResource(id = routerImage),
                    contentDescription = null,
                    modifier = Modifier.height(LocalTWValues.current.literals.imageHeight).fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            TWDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.large))
            // clickable comes after padding in the chain, so only the area inside the large
            // padding responds to taps. A tap on either the icon or the text calls
            // onTroubleShootClick.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.large, vertical = LocalTWValues.current.paddings.large).clickable { onTroubleShootClick() },
            ) {
                Image(
                    painter = painterResource(id = RsTwCore.drawable.ic_tw_lightning),
                    contentDescription = LocalLanguageService.current.getFormattedString(key = RsTwCore.string.tw_expand_icon_text),
                    modifier = Modifier.size(size = LocalTWValues.current.literals.iconSize),
                )
                // The label starts a medium gap after the icon, is centred vertically against it
                // and stays on one line.
                TWText(
                    modifier = Modifier.padding(start = LocalTWValues.current.paddings.medium).align(Alignment.CenterVertically),
                    text = troubleshootButtonText,
                    style = getButtonTextStyle().copy(lineHeight = LocalTWValues.current.literals.buttonLineHeight),
                    color = LocalTWTheme.current.colors().text.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

}
