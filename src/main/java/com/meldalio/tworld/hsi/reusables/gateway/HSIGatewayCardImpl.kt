/*
 * Shows one router's gateway status card. ConnectGatewayCard observes the router's state from the
 * communication manager and derives three values from it: a status that falls back to UNKNOWN, an
 * SSID and an illustration. It then draws a shimmer or one of four card composables. The help,
 * support and Wi-Fi share bottom sheets are always composed, and each one shows or hides according
 * to a saveable flag that the card callbacks set. The top-level card functions wrap their content
 * in a TWCard and report taps to the caller as ConnectGatewayCardEvent values.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineBottomSheet
import com.meldalio.tworld.hsi.reusables.shimmers.HSIShimmersImpl
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject

@Suppress("ComposeContentEmitterReturningValues")
internal class HSIGatewayCardImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    hsiShimmers: HSIShimmersImpl
) : IHSIGateway {

    /**
     * Keeps the shimmer dependency under its interface type, so the rest of the class uses only
     * IHSIShimmers.
     */
    private val hsiShimmers: IHSIShimmers = hsiShimmers

    /**
     * Recomposes each time observeRouter emits a new state for routerUniqueId, and draws exactly
     * one card or shimmer per pass.
     */
    @Composable
    override fun ConnectGatewayCard(
        routerType: RouterType,
        routerUniqueId: String,
        routerName: String,
        ssidName: String,
        fromLayout: String,
        onEvent: (ConnectGatewayCardEvent) -> Unit
    ) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below its active
        // state, so the card keeps its last value when it is not visible.
        val state by routerCommunicationManager
            .observeRouter(routerUniqueId)
            .collectAsStateWithLifecycle()
        // A missing routerInfo, for example before the first fetch finishes, is treated as
        // UNKNOWN.
        val routerStatus = state.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN

        // Prefer the SSID reported by the router, fall back to the given name
        val actualRouterSSID = state
            .networks
            .firstOrNull()
            ?.ssid
            .takeIf { !it.isNullOrEmpty() }
            ?: ssidName

        // The when has no else branch, so it must cover every RouterStatus value, and adding a new
        // status will not compile until it gets an image here.
        val routerImage = when (routerStatus) {
            RouterStatus.OK -> routerIllustrationsUtility
                .getRouterPhoto(routerType)

            RouterStatus.ONLINE_POOR_CONNECTION -> routerIllustrationsUtility
                .getRouterPhotoAlt(routerType)

            RouterStatus.OFFLINE -> routerIllustrationsUtility
                .getRouterBadge(routerType)

            RouterStatus.UNKNOWN -> routerIllustrationsUtility
                .getRouterTypeIcon(routerType)
        }

        // rememberSaveable keeps the open or closed state of the sheets across recreation, such as
        // a rotation.
        var isGatewayTroubleshootBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

        // The support sheet is opened only through the contact-support callback of either offline
        // sheet below.
        FTSSupportBottomSheet(
            isVisible = isSupportBottomSheetVisible,
            onDismiss = { isSupportBottomSheetVisible = false }
        )
        // This sheet opens from the yellow, poor-connection card's troubleshoot button.
        ConnectGatewayOfflineBottomSheet(
            isVisible = isGatewayTroubleshootBottomSheetVisible,
            onDismiss = { isGatewayTroubleshootBottomSheetVisible = false },
            routerType = routerType,
            onContactSupportClicked = { isSupportBottomSheetVisible = true },
        )

        var isShareBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        var networkToShare: Network? by rememberSaveable { mutableStateOf(null) }

        // The arguments are positional, so reordering the interface's parameters silently changes
        // which lambda does what; three of the callbacks here do nothing.
        wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
            isShareBottomSheetVisible,
            routerUniqueId,
            networkToShare,
            { },
            { },
            { },
            { networkToShare = it },
            {
                // Dismissing the sheet resets the selection to the router's first network, or to
                // null if it reports none, so the next opening starts from there.
                isShareBottomSheetVisible = false
                networkToShare = state.networks.firstOrNull()
            }
        )

        var isGatewayOfflineBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // A separate instance with its own flag, opened only by the red, offline card.
        ConnectGatewayOfflineBottomSheet(
            isVisible = isGatewayOfflineBottomSheetVisible,
            onDismiss = { isGatewayOfflineBottomSheetVisible = false },
            routerType = routerType,
            onContactSupportClicked = { isSupportBottomSheetVisible = true },
        )

        // Branch order decides the result. While router info loads, the shimmer is shown even if a
        // status is known. The error flag is checked last, so an error with status OK still shows
        // the green card. With an error and null routerInfo, the status is UNKNOWN and the last
        // branch is taken.
        when {
            state.isRouterInfoLoading -> hsiShimmers.showCompactShimmer()

            // Sharing preselects the first network before showing the sheet, so the sheet opens
            // with a network already chosen when one exists.
            routerStatus == RouterStatus.OK -> ConnectGatewayGreenCard(
                routerName = routerName,
                routerImage = routerImage,
                isNetworkLoading = state.isNetworksLoading,
                networkName = actualRouterSSID,
                onEvent = onEvent,
                onShareWifiClick = {
                    networkToShare = state.networks.firstOrNull()
                    isShareBottomSheetVisible = true
                }
            )

            // This card shows the network shimmer while networks load, like the green card.
            routerStatus == RouterStatus.ONLINE_POOR_CONNECTION -> ConnectGatewayYellowCard(
                routerName = routerName,
                routerImage = routerImage,
                isNetworkLoading = state.isNetworksLoading,
                networkName = actualRouterSSID,
                onEvent = onEvent,
                onTroubleShootClick = {
                    isGatewayTroubleshootBottomSheetVisible = true
                }
            )

            // The red card has no loading parameter, so it shows the SSID right away, which may be
            // the fallback name.
            routerStatus == RouterStatus.OFFLINE -> ConnectGatewayRedCard(
                routerName = routerName,
                routerImage = routerImage,
                networkName = actualRouterSSID,
                onEvent = onEvent,
                onTroubleShootClick = {
                    isGatewayOfflineBottomSheetVisible = true
                }
            )

            // The card's tap asks the caller to refresh; no sheet is involved.
            state.isRouterInfoErrorFaced || routerStatus == RouterStatus.UNKNOWN -> ConnectGatewayUnknownOrErrorCard(
                routerImage = routerImage,
                routerName = routerName,
                networkName = actualRouterSSID,
                onCardClicked = {
                    onEvent(ConnectGatewayCardEvent.OnUnknownCardRefreshClicked)
                }
            )
        }
    }

}

/**
 * The default texts are resolved from LocalLanguageService at composition time, and every tap
 * reports OnCardClicked with status OK.
 */
@Composable
fun ConnectGatewayGreenCard(
    routerName: String,
    @DrawableRes routerImage: Int,
    isNetworkLoading: Boolean,
    networkName: String,
    youROnlineText: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_devices_count_label),
    shareWifiPassText: String = getFormattedString(LocalLanguageService.current, R.string.share_wifi_with_guest_network_button_text),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {},
) {
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = { onEvent.invoke(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.OK)) },
        content = {
            ConnectGatewayGreenCardContent(
                onShareWifiClick, routerImage, routerName, isNetworkLoading, networkName,
                youROnlineText, shareWifiPassText
            ).Content()
        })
}

/**
 * The default texts are localized at composition time; the troubleshoot callback and the card tap
 * are wrapped before they are passed on.
 */
@Composable
fun ConnectGatewayRedCard(
    routerName: String,
    @DrawableRes routerImage: Int,
    networkName: String,
    youROfflineText: String = getFormattedString(LocalLanguageService.current, R.string.red_green_card_subtitle),
    troubleshootButtonText: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_connect_router_orange),
    onTroubleShootClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports OFFLINE; there is no loading flag here, so the red content has no
    // network shimmer.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = ConnectGatewayRedCardOnClick(onEvent),
        content = {
            ConnectGatewayRedCardContent(
                ConnectGatewayRedCardTroubleShootClick(onTroubleShootClick), routerImage, routerName,
                networkName, youROfflineText, troubleshootButtonText
            )()
        })
}

/**
 * The whole card and its content both use onCardClicked, so a tap anywhere on the card triggers
 * the same retry.
 */
@Composable
fun ConnectGatewayUnknownOrErrorCard(
    @DrawableRes routerImage: Int,
    routerName: String,
    networkName: String,
    serverIssueText: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_unknown_card_second_label),
    retryText: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_refresh),
    onCardClicked: () -> Unit = {}
) {
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = ConnectGatewayUnknownOrErrorCardClick(onCardClicked),
        content = {
            ConnectGatewayUnknownOrErrorCardContent(
                onCardClicked = onCardClicked,
                routerImage = routerImage,
                routerName = routerName,
                networkName = networkName,
                serverIssueText = serverIssueText,
                retryText = retryText
            )
        })
}

/**
 * The loading flag is passed through to the content, which can show a network placeholder while
 * networks are fetched.
 */
@Composable
fun ConnectGatewayYellowCard(
    routerName: String,
    @DrawableRes routerImage: Int,
    isNetworkLoading: Boolean,
    networkName: String,
    youROnlineText: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_1),
    troubleshootButtonText: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_2),
    onTroubleShootClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports ONLINE_POOR_CONNECTION for this card, whatever the subtitle says, so
    // handlers should branch on the status in the event, not on the card's text.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = ConnectGatewayYellowCardOnClick(onEvent),
        content = {
            ConnectGatewayYellowCardLambda2(
                ConnectGatewayYellowCardTroubleShootClick(onTroubleShootClick), routerImage, routerName,
                isNetworkLoading, networkName, youROnlineText, troubleshootButtonText
            )()
        })
}
