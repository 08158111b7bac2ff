/*
 * Renders a tappable card telling the user that their gateway router is not connected. The caller
 * passes the router's type, name and optional network SSID. The card shows the name, the SSID when
 * it has text, a fixed disconnected banner and an illustration chosen from the router type, then a
 * divider and a call-to-action row. Spacing, colours and localized strings come from composition
 * locals, and the illustration id comes from the injected utility. Tapping the card or the
 * call-to-action row runs the same onClick callback.
 */
package com.meldalio.tworld.hsi.reusables.gatewaynotconnected

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Singleton
import javax.inject.Inject

/**
 * Keeps no state of its own apart from the injected illustration utility, so one instance can
 * render cards for any number of routers.
 */
@Singleton
class HSIGatewayNotConnectedCardImpl @Inject constructor(
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IHSIGatewayNotConnectedCard {

    /**
     * Must be called from composition because it reads composition locals and resource painters.
     * Everything shown is built from the arguments on each call, with nothing cached between
     * calls.
     */
    @Composable
    override fun showGatewayNotConnected(
        routerType: RouterType?,
        routerName: String,
        networkSsid: String?,
        fromLayout: String,
        onClick: () -> Unit
    ) {
        // A null SSID becomes an empty string so that one blank check below can hide the network
        // row; null, "" and "   " all leave the row out.
        val primaryNetwork = networkSsid ?: ""
        // The returned id goes straight to painterResource below, so it has to be a drawable id
        // for every router type that can reach this method, including null.
        val routerImageInt = routerIllustrationsUtility.getRouterTypeIcon(routerType)
        // Read once per composition and shared by all the padding, elevation, corner and size
        // values below, so a change to these locals recomposes the whole card.
        val twValues = LocalTWValues.current
        val languageService = LocalLanguageService.current

        // Makes the whole card surface clickable; the call-to-action row further down calls the
        // same onClick as well.
        TWCard(
            Modifier.fillMaxWidth(),
            twValues.cards.elevation,
            twValues.cards.cornerRadius,
            onClick = { onClick.invoke() }
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // name + primary network
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = twValues.paddings.large,
                            vertical = twValues.paddings.medium
                        )
                        .semanticModifier(testTag = "home_hsi_widget_view_card"),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Limits the text, banner and illustration to 60% of the row's width, leaving
                    // the rest of the row empty because nothing else is placed in it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // router name
                        TWText(
                            text = routerName,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(testTag = "home_hsi_widget_label_router"),
                            color = LocalTWTheme.current.currentColours().textColors.primary,
                            style = getFootnoteAltTextStyle()
                                .copy(lineHeight = twValues.literals.footnoteLineHeight)
                        )
                        // Vertical padding on an empty Spacer adds the amount above and below, so
                        // the gap is twice the small padding; with 4.dp it would be 8.dp.
                        Spacer(modifier = Modifier.padding(vertical = twValues.paddings.small))

                        // The row is composed only when the SSID has non-blank text; otherwise the
                        // next element follows straight after the spacer above.
                        primaryNetwork.takeIf { it.isNotBlank() }?.let {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // primary network name
                                TWText(
                                    text = primaryNetwork,
                                    modifier = Modifier
                                        .semanticModifier(testTag = "home_hsi_widget_label_primary_network"),
                                    color = LocalTWTheme.current.currentColours().textColors.secondary,
                                    style = getFootnoteAltTextStyle()
                                        .copy(lineHeight = twValues.literals.footnoteLineHeight),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }

                        // strength info banner
                        Spacer(modifier = Modifier.padding(vertical = twValues.paddings.small))
                        // Shown on every call with the disconnected type and a fixed localized
                        // message; no argument changes its content.
                        TWStrengthInfoBanner(
                            modifier = Modifier,
                            type = TWStrengthInfoBannerType.GATEWAY_DISCONNECTED,
                            text = languageService.getFormattedString(R.string.app_common_reconnect_to_gateway_router_banner_text)
                        )

                        // Has a null content description, so accessibility services skip it. Fit
                        // scales the drawable to fit within the fixed height and the column's
                        // width without cropping, keeping its aspect ratio.
                        Image(
                            painter = painterResource(id = routerImageInt),
                            contentDescription = null,
                            modifier = Modifier
                                .height(twValues.literals.routerImageHeight)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                // divider
                TWDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = twValues.paddings.large)
                )
                // text cta
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = twValues.paddings.large,
                            vertical = twValues.paddings.large
                        )
                        .clickable { onClick.invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike the router illustration, this icon carries a localized content
                    // description, so screen readers announce what the call-to-action does.
                    Image(
                        painter = painterResource(id = R.drawable.tw_config_page_icon),
                        contentDescription = languageService.getFormattedString(R.string.app_common_reconnect_to_gateway_router_cta_content_description),
                        modifier = Modifier.size(twValues.literals.iconSize)
                    )
                    // Overrides the row's Top alignment so the label is centred against the icon;
                    // the label stays on one line and ends with an ellipsis when it is too long.
                    TWText(
                        text = languageService.getFormattedString(R.string.app_common_reconnect_to_gateway_router_cta_text),
                        modifier = Modifier
                            .padding(start = twValues.paddings.medium)
                            .align(Alignment.CenterVertically),
                        color = LocalTWTheme.current.currentColours().textColors.secondary,
                        style = getHintTextStyle()
                            .copy(lineHeight = twValues.literals.hintLineHeight),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
