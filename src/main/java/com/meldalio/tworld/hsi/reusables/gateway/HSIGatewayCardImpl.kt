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

    private val hsiShimmers: IHSIShimmers = hsiShimmers

    @Composable
    override fun ConnectGatewayCard(
        routerType: RouterType,
        routerUniqueId: String,
        routerName: String,
        ssidName: String,
        fromLayout: String,
        onEvent: (ConnectGatewayCardEvent) -> Unit
    ) {
        // Collection pauses while the lifecycle is below STARTED, so state can lag until the
        // screen is visible again.
        val state by routerCommunicationManager
            .observeRouter(routerUniqueId)
            .collectAsStateWithLifecycle()
        // Treats a missing routerInfo as UNKNOWN, which selects the type icon and the unknown
        // card.
        val routerStatus = state.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN

        // Prefer the SSID reported by the router, fall back to the given name
        val actualRouterSSID = state
            .networks
            .firstOrNull()
            ?.ssid
            .takeIf { !it.isNullOrEmpty() }
            ?: ssidName

        // An exhaustive when over the enum, so adding a RouterStatus value forces a choice of
        // illustration here.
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

        var isGatewayTroubleshootBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

        FTSSupportBottomSheet(
            showBottomSheet = isSupportBottomSheetVisible,
            onDismiss = { isSupportBottomSheetVisible = false }
        )
        ConnectGatewayOfflineBottomSheet(
            showBottomSheet = isGatewayTroubleshootBottomSheetVisible,
            onDismiss = { isGatewayTroubleshootBottomSheetVisible = false },
            routerType = routerType,
            onCallNowClick = { isSupportBottomSheetVisible = true },
        )

        var isShareBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // rememberSaveable keeps this across configuration changes only if Network can be stored
        // in a Bundle.
        var networkToShare: Network? by rememberSaveable { mutableStateOf(null) }

        wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
            isShareBottomSheetVisible,
            routerUniqueId,
            networkToShare,
            { },
            { },
            { },
            { networkToShare = it },
            {
                isShareBottomSheetVisible = false
                // On dismiss the selection goes back to the first network, so the next opening
                // does not start from the network picked last time.
                networkToShare = state.networks.firstOrNull()
            }
        )

        var isGatewayOfflineBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // A second instance with its own flag: the red card opens this one and the yellow card
        // opens the one above. Both route "call now" to the same support sheet.
        ConnectGatewayOfflineBottomSheet(
            showBottomSheet = isGatewayOfflineBottomSheetVisible,
            onDismiss = { isGatewayOfflineBottomSheetVisible = false },
            routerType = routerType,
            onCallNowClick = { isSupportBottomSheetVisible = true },
        )

        when {
            // Loading is checked first, so the shimmer replaces any card, even when an earlier
            // status is still known.
            state.isRouterInfoLoading -> hsiShimmers.showCompactShimmer()

            // The network is chosen on click from the current state, before the share sheet
            // becomes visible.
            routerStatus == RouterStatus.OK -> ConnectGatewayGreenCard(
                gatewayDeviceNickname = routerName,
                routerImage = routerImage,
                isAutoUpdateTurningOn = state.isNetworksLoading,
                routerSSID = actualRouterSSID,
                onEvent = onEvent,
                onShareNetworkClicked = {
                    networkToShare = state.networks.firstOrNull()
                    isShareBottomSheetVisible = true
                }
            )

            routerStatus == RouterStatus.ONLINE_POOR_CONNECTION -> ConnectGatewayYellowCard(
                gatewayDeviceNickname = routerName,
                routerImage = routerImage,
                isAutoUpdateTurningOn = state.isNetworksLoading,
                routerSSID = actualRouterSSID,
                onEvent = onEvent,
                onTroubleshootingClicked = {
                    isGatewayTroubleshootBottomSheetVisible = true
                }
            )

            routerStatus == RouterStatus.OFFLINE -> ConnectGatewayRedCard(
                gatewayDeviceNickname = routerName,
                routerImage = routerImage,
                routerSSID = actualRouterSSID,
                onEvent = onEvent,
                onTroubleshootingClicked = {
                    isGatewayOfflineBottomSheetVisible = true
                }
            )

            // Reached only when the status is UNKNOWN, since the three branches above cover every
            // other status and take precedence over the error flag. A missing routerInfo also
            // lands here because it maps to UNKNOWN.
            state.isRouterInfoErrorFaced || routerStatus == RouterStatus.UNKNOWN -> ConnectGatewayUnknownOrErrorCard(
                routerImage = routerImage,
                routerDeviceNickname = routerName,
                routerSSID = actualRouterSSID,
                onRefreshClick = {
                    onEvent(ConnectGatewayCardEvent.OnUnknownCardRefreshClicked)
                }
            )
        }
    }

}

/**
 * Default labels are read from LocalLanguageService.current when the call is composed, so they
 * follow the current language unless the caller passes its own strings.
 */
@Composable
fun ConnectGatewayGreenCard(
    title: String,
    @DrawableRes iconRes: Int,
    isActive: Boolean,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.share_wifi_with_guest_network_button_text),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_devices_count_label),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {},
) {
    // A tap always reports RouterStatus.OK. The status is fixed by the card's colour and is not
    // taken from any parameter.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = { onEvent.invoke(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.OK)) },
        content = {
            ConnectGatewayGreenCardContent(
                onShareWifiClick = onShareWifiClick, iconRes = iconRes,
                title = title,
                isActive = isActive,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

@Composable
fun ConnectGatewayRedCard(
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.red_green_card_subtitle),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_connect_router_orange),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports SET_OFFLINE; there is no isActive here, so the red content has no
    // active or inactive variant.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = { onEvent.invoke(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.SET_OFFLINE)) },
        content = {
            ConnectGatewayRedCardContent(
                onShareWifiClick = onShareWifiClick,
                iconRes = iconRes,
                title = title,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

/**
 * Unlike the other cards, this one takes a plain callback and sends no ConnectGatewayCardEvent.
 */
@Composable
fun ConnectGatewayUnknownOrErrorCard(
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_refresh),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_unknown_card_second_label),
    onClick: () -> Unit = {}
) {
    // The same onClick is passed to the card and to its content, so a card tap and the inner
    // action both run one callback and cannot be told apart.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = onClick,
        content = {
            ConnectGatewayUnknownOrErrorCardContent(
                onClick = onClick,
                iconRes = iconRes,
                title = title,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

@Composable
fun ConnectGatewayYellowCard(
    title: String,
    @DrawableRes iconRes: Int,
    isActive: Boolean,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_1),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_2),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports SET_ONLINE for this card, whatever the subtitle or isActive say, so
    // handlers should branch on the status in the event, not on the card's text.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = {
            onEvent.invoke(
                ConnectGatewayCardEvent.OnCardClicked(RouterStatus.SET_ONLINE)
            )
        },
        content = {
            ConnectGatewayYellowCardContent(
                onShareWifiClick = onShareWifiClick, iconRes = iconRes,
                title = title,
                isActive = isActive,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}
