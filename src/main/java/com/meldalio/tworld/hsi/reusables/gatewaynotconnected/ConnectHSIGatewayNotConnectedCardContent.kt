/*
 * Draws a tappable card for a gateway that is not connected. On the left is a circular router
 * illustration, and on the right the network SSID above a tap-to-connect status banner. The caller
 * passes the router type, the illustration lookup, the SSID and the click callback, so the
 * composable holds no state of its own. Theme values, colours and strings are read once from
 * composition locals at the top and reused below.
 */
package com.meldalio.tworld.hsi.reusables.gatewaynotconnected

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWGatewayStatusBanner
import com.meldalio.tworld.reusables.banners.TWGatewayStatusBannerType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Which picture appears depends only on routerType, through
 * routerIllustrationsUtility.getRouterTypeIcon. The text shown is routerNetworkSsid exactly as
 * given.
 */
@Composable
fun ConnectHSIGatewayNotConnectedCardContent(
    routerType: RouterType,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    onItemClicked: () -> Unit,
    routerNetworkSsid: String
) {

    // These locals are read once per composition, so the layout below uses one consistent set of
    // theme values.
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    val strings = LocalLanguageService.current
    val paddings = values.paddings
    val literals = values.literals
    val margins = values.margins

    // Modifiers apply in order, so padding comes before clickable. The tappable area is the card
    // inside the padding, not the padded margin around it.
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = paddings.large,
                vertical = paddings.small
            )
            .clickable(onClick = onItemClicked),
        content = {

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings.mediumLarge)
            ) {
                // clip comes before background, so the background colour fills only the circle.
                // The illustration below is drawn inside this clip and is also cut to the circle.
                Box(
                    modifier = Modifier
                        .size(literals.illustrationSize)
                        .clip(CircleShape)
                        .background(colors.imageBackGround.background)
                        .align(Alignment.CenterVertically)
                ) {
                    TWIllustration(
                        routerIllustrationsUtility.getRouterTypeIcon(
                            type = routerType
                        ),
                        modifier = Modifier
                            .width(literals.illustrationSize)
                            .height(literals.illustrationSize)
                    )
                }
                Spacer(modifier = Modifier.width(margins.xxSmall))
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // The SSID is shown as given. An empty string leaves the title line blank.
                    TWText(
                        text = routerNetworkSsid,
                        modifier = Modifier.semanticModifier(testTag = "hsi_overview_label_network_ssid_"),
                        style = getButtonTextStyle()
                    )
                    Spacer(modifier = Modifier.height(margins.small))
                    // The banner type and text are always the tap-to-connect variant, whatever
                    // routerType or SSID is passed in.
                    TWGatewayStatusBanner(
                        type = TWGatewayStatusBannerType.TAP_TO_CONNECT,
                        text = strings.getFormattedString(R.string.TAP_TO_CONNECT)
                    )

                }
            }
        }
    )
}
