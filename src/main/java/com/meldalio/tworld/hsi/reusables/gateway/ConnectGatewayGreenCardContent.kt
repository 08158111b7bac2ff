/*
 * Builds the body of the online gateway card as two rows split by a divider. The upper row puts a
 * text column at 60% of the width beside the router image, which fills the rest. The lower row is
 * a tappable share row. All data and both callbacks come in through the constructor, so the class
 * keeps no state of its own. Content reads dimensions, theme colours and the language service from
 * composition locals, so it must be called inside a composition that provides them.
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
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.R as StringsR

/**
 * Internal helper class that encapsulates the content layout for a green (online) connect gateway card.
 *
 * Displays gateway name, image, network info, and Wi-Fi password sharing option.
 * Content is shown inside [ConnectGatewayGreenCard].
 */
internal class ConnectGatewayGreenCardContent(
    private val onShareWifiClick: () -> Unit,
    private val routerImage: Int,
    private val routerName: String,
    private val isNetworkLoading: Boolean,
    private val networkName: String,
    private val youROnlineText: String,
    private val shareWifiPassText: String
) {

    /**
     * Renders the content column of the green card.
     *
     * Includes gateway name, image, current network info,
     * a status banner indicating the device is online,
     * and a tappable row to share Wi-Fi password.
     */
    @Composable
    fun Content() {
        // The dimensions are read once per composition and reused for every padding, height and
        // line height below, so they all follow whichever LocalTWValues provider encloses the
        // call.
        val dimensions = LocalTWValues.current

        // Top arrangement and start alignment stack the info row, the divider and the share row
        // downward from the top-left corner.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // ----------------------------------
            // Gateway Info Row Begins Here
            // ----------------------------------

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensions.paddings.large, vertical = dimensions.paddings.medium)
                    .semanticModifier(tag = "home_hsi_widget_view_card"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // Left: Router info (name, network name, online status banner).
                Column(
                    modifier = Modifier.fillMaxWidth(0.6f).fillMaxHeight(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {

                    // The router name has no maxLines or overflow setting, unlike the network name
                    // below, so a long name can wrap onto several lines inside the 60% column.
                    TWText(
                        text = routerName,
                        modifier = Modifier.fillMaxWidth().semanticModifier(tag = "home_hsi_widget_label_router"),
                        color = LocalTWTheme.current.colors().textColors.secondary,
                        style = getFootnoteAltTextStyle().copy(lineHeight = dimensions.literals.footnoteLineHeight)
                    )

                    // This spacer gets its size from vertical padding, not from a height, so its
                    // height is twice paddings.small.
                    Spacer(modifier = Modifier.padding(vertical = dimensions.paddings.small))

                    // Show a shimmering placeholder while the primary network name is loading.
                    if (isNetworkLoading) {
                        // The shimmer flag is hard-wired to true; whether the placeholder appears
                        // depends only on isNetworkLoading in the enclosing branch.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensions.literals.shimmerHeight)
                                .shimmer(show = true)
                        )
                    } else {
                        // Otherwise render the actual network name when available.
                        networkName.takeIf { it.isNotBlank() }?.let { text ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // This text is reached only when the name is not blank. An empty
                                // or whitespace-only networkName renders nothing here, leaving
                                // just the two spacers between the router name and the banner. One
                                // line with an ellipsis keeps a long network name from growing the
                                // column.
                                TWText(
                                    text = text,
                                    modifier = Modifier.semanticModifier(tag = "home_hsi_widget_label_primary_network"),
                                    color = LocalTWTheme.current.colors().textColors.primary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = getFootnoteAltTextStyle().copy(lineHeight = dimensions.literals.footnoteLineHeight)
                                )
                            }
                        }
                    }

                    // Same spacing as above, so the network line or shimmer sits evenly between
                    // the name and the banner.
                    Spacer(modifier = Modifier.padding(vertical = dimensions.paddings.small))

                    // The banner type is always GOOD, whatever isNetworkLoading or networkName
                    // hold, so the online banner shows even while the network name is still
                    // loading.
                    TWStrengthInfoBanner(type = TWStrengthInfoBannerType.GOOD, text = youROnlineText)
                }


                // Right: Router image.
                Image(
                    painter = painterResource(id = routerImage),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.height(dimensions.literals.routerImageHeight).fillMaxWidth()
                )
            }

            // The divider is inset by medium padding, which is narrower than the large horizontal
            // padding of the two rows around it.
            TWDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = dimensions.paddings.medium))

            // ----------------------------------
            // Share Router Info Row Begins Here
            // ----------------------------------

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensions.paddings.large, vertical = dimensions.paddings.large)
                    .clickable(onClick = onShareWifiClick)
            ) {

                // Because clickable follows padding in the row modifier, the tappable area is the
                // row inside its large padding, not the padded margin. The icon comes from this
                // module's R, while its content description is looked up through the language
                // service using the aliased StringsR key.
                Image(
                    painter = painterResource(R.drawable.ic_connect_me_gateway_card_share_tappable),
                    contentDescription = LocalLanguageService.current.getFormattedString(StringsR.string.th_allgemein_alt_tippen),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(dimensions.literals.iconSize)
                )

                // The row sets no vertical alignment, so the text centres itself beside the icon.
                // One line with an ellipsis stops a long label from wrapping under the icon.
                TWText(text = shareWifiPassText,
                    modifier = Modifier
                        .padding(start = dimensions.paddings.medium)
                        .align(Alignment.CenterVertically),
                    color = LocalTWTheme.current.colors().textColors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getHintTextStyle().copy(lineHeight = dimensions.literals.hintLineHeight)
                )
            }
        }
    }

}
