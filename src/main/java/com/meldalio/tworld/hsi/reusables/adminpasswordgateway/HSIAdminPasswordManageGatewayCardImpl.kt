/*
 * Draws a tappable card that asks the user to enter the gateway admin password for one router. The
 * composable subscribes to that router's state through the communication manager and works out
 * which network name to show. The top row holds the router name, the network name (or a shimmer
 * while networks load) and an admin-password banner, with a router illustration beside them. A
 * divider separates it from a bottom row with an arrow and a call-to-action label. Tapping
 * anywhere on the card runs the caller's callback.
 */
package com.meldalio.tworld.hsi.reusables.adminpasswordgateway

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton that keeps no mutable state of its own, so each card's data comes only
 * from the observeRouter stream it reads while composing.
 */
@Singleton
internal class HSIAdminPasswordManageGatewayCardImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager, private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IHSIAdminPasswordManageGatewayCard {

    /**
     * The router is observed by routerUniqueId, while the illustration is chosen by routerType, so
     * these two arguments should describe the same router.
     */
    @Composable
    override fun EnterAdminPasswordGatewayCard(
        routerType: RouterType?,
        routerName: String,
        connectedNetworkSsid: String,
        routerUniqueId: String,
        fromLayout: String,
        onEnterPasswordClick: (() -> Unit),
    ) {
        // This overload of collectAsStateWithLifecycle needs a StateFlow, so the flow's current
        // value is shown on first composition. It collects only while the lifecycle is at least
        // STARTED, and each emission recomposes the card through the delegated property.
        val routerMasterData by routerCommunicationManager.observeRouter(routerUniqueId)
            .collectAsStateWithLifecycle()

        // Falls back to the connected network when the router reports no SSID for its first network
        val primaryNetwork = routerMasterData.networks.getOrNull(0)?.ssid.orEmpty()
            .ifEmpty { connectedNetworkSsid }

        // A null routerType is passed through unchanged, and the result is used as a drawable id
        // by painterResource below.
        val routerImageInt = routerIllustrationsUtility.getRouterTypeIcon(routerType)
        // The whole card is the click target, so taps on the text, the banner, the image or the
        // CTA row all call onEnterPasswordClick.
        TWCard(modifier = Modifier.fillMaxWidth(),
            onClick = { onEnterPasswordClick() }) {
            // Stacks three parts from top to bottom: the info row, the divider and the
            // call-to-action row.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Two-argument padding is horizontal large and vertical medium. The test tag sits
                // on this row rather than on the card itself.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            LocalTWValues.current.paddings.large, LocalTWValues.current.paddings.medium
                        )
                        .semanticModifier(testTag = "home_hsi_widget_view_card"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Takes 60% of the row's width for the text, which leaves the rest for the
                    // router image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The router name has no line limit, so a long name wraps instead of being
                        // cut off.
                        TWText(
                            text = routerName,
                            style = getFootnoteAltTextStyle().copy(fontWeight = LocalTWValues.current.literals.labelFontWeight),
                            color = LocalTWTheme.current.currentColours.text.secondary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(testTag = "home_hsi_widget_label_router")
                        )
                        // Vertical padding applies to both the top and the bottom, so this spacer
                        // is twice the small padding tall.
                        Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))
                        // While networks are loading, a fixed-height shimmer box fills the space
                        // of the network line, so the stale or empty primaryNetwork is not shown.
                        if (routerMasterData.isNetworksLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        LocalTWValues.current.literals.shimmerHeight
                                    )
                                    .shimmer(show = true)
                            )
                        } else {
                            // Whitespace is not empty, so ifEmpty keeps it, and this check then
                            // drops it. For example, networks empty with connectedNetworkSsid
                            // "Home" shows "Home". A first SSID of "  " shows no row at all, even
                            // when connectedNetworkSsid is set.
                            primaryNetwork.takeIf { it.isNotBlank() }?.let { network ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // Limited to one line with an ellipsis, so a long SSID cannot
                                    // push the banner down.
                                    TWText(
                                        text = network,
                                        style = getFootnoteAltTextStyle().copy(fontWeight = LocalTWValues.current.literals.labelFontWeight),
                                        color = LocalTWTheme.current.currentColours.text.primary,
                                        modifier = Modifier
                                            .semanticModifier(testTag = "home_hsi_widget_label_primary_network"),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                        // Same doubled small gap as above, between the network line and the
                        // banner.
                        Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))
                        // The banner type ADMIN_PASSWORD picks its look, and the subtitle comes
                        // from the localised string service rather than straight from resources.
                        TWStrengthInfoBanner(
                            modifier = Modifier, type = TWStrengthInfoBannerType.ADMIN_PASSWORD,
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_admin_pin_manage_subtitle)
                        )
                    }
                    // Marked decorative with a null content description, so accessibility services
                    // skip it. Its height is fixed, and Fit scales the width to match.
                    Image(
                        painter = painterResource(id = routerImageInt),
                        contentDescription = null,
                        modifier = Modifier
                            .height(LocalTWValues.current.literals.routerImageHeight)
                            .wrapContentWidth(),
                        contentScale = ContentScale.Fit,
                    )
                }
                // Inset by the same large horizontal padding as the rows, so the divider lines up
                // with their content.
                TWDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.large)
                )
                // The call-to-action row. Large padding on every side separates it from the
                // divider and the card edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.large,
                            vertical = LocalTWValues.current.paddings.large),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Unlike the router image, the arrow has a localised content description, so
                    // screen readers announce it.
                    Image(
                        painter = painterResource(
                            id = R.drawable.ic_horizontal_single_arrow_right
                        ),
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_admin_pin_manage_arrow_content_description),
                        modifier = Modifier.size(LocalTWValues.current.literals.iconSize)
                    )
                    // The row aligns children to the top, so this label centres itself against the
                    // icon. The medium start padding spaces it from the arrow, and one line with
                    // an ellipsis keeps long translations to a single row.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.hsi_admin_pin_manage_primary_cta),
                        style = getHintTextStyle().copy(fontWeight = LocalTWValues.current.literals.actionFontWeight),
                        color = LocalTWTheme.current.currentColours.text.primary, modifier = Modifier
                            .padding(
                                start = LocalTWValues.current.paddings.medium
                            )
                            .align(Alignment.CenterVertically),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
