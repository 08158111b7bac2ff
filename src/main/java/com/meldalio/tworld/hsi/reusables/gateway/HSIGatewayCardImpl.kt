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

@Suppress("ComposeContentEmitterReturningValues")
internal class HSIGatewayCardImpl(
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
