/*
 * Shows a router's networks inside a scaffold with a top bar and pull-to-refresh, and turns the
 * back, refresh, add, detail, share and change-network gestures into ConnectNetworkEvent values
 * sent through onEvent. What is drawn comes from the caller's ConnectNetworkScreenState plus a
 * router status stream collected for routerUniqueId, and the screen keeps no state of its own. The
 * wifi-share bottom sheet is open only while state.networkToShare is set, so whoever owns that
 * state must set it on an open request and clear it on a closure request.
 */
package com.meldalio.tworld.hsi.network

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBar
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

@Composable
fun ConnectNetworkScreen(
    isTabSelected: (String) -> Boolean,
    routerUniqueId: String,
    state: ConnectNetworkScreenState,
    networksUIComponent: IHSINetworks,
    routerStatusUIComponent: IHSIRouterStatus,
    wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    onEvent: (ConnectNetworkEvent) -> Unit
) {

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = LocalTWTheme.current.currentColours.background.primary,
        topBar = {
            HSILandingTopAppBar(
                isTabSelected = isTabSelected,
                onBackClick = {
                    onEvent(ConnectNetworkEvent.OnBackPressed)
                }
            )
        }) {
        // isRefreshing is fixed at false, so the indicator does not stay visible after a pull, and
        // OnPullToRefresh is only a request passed up to the owner.
        TWPullToRefreshContainer(
            modifier = Modifier.fillMaxSize(),
            onPulled = {
                onEvent(ConnectNetworkEvent.OnPullToRefresh)
            },
            isRefreshing = false
        ) {

            // The same nullable value feeds both isOpen and network, so the sheet always receives
            // a non-null network while it is open.
            val hasNetworkToShare = state.networkToShare != null

            // The share option, show password and landing callbacks are empty, so those actions
            // produce no event from this screen.
            wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
                isOpen = hasNetworkToShare,
                routerUniqueId = routerUniqueId,
                network = state.networkToShare,
                onShareOptionClickEvent = { },
                onShowPasswordClickEvent = { },
                onUserLandsOnBSEvent = { },
                onChangeNetworkClickEvent = { network ->
                    onEvent(
                        ConnectNetworkEvent.OnNetworkChangeClickEvent(
                            network = network
                        )
                    )
                },
                onDismissRequest = {
                    onEvent(
                        ConnectNetworkEvent.OnWifiShareBottomSheetClosureRequest
                    )
                }
            )

            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED
            // and recomposes the screen on each new status.
            val status by routerStatusUIComponent.observeRouterStatus(routerUniqueId = routerUniqueId)
                .collectAsStateWithLifecycle()

            // When no router info has arrived yet, the status falls back to UNKNOWN.
            val routerStatus = status.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN

            // The list is asked for with showAll set and no maxItems value.
            networksUIComponent.showNetworks(
                routerUniqueId = routerUniqueId,
                modifier = Modifier,
                onShareWifiPasswordClickEvent = {},
                showAll = true,
                maxItems = null,
                onEvent = { action ->
                    when (action) {
                        is NetworksListCardEvent.NavigateToAddNetwork -> {
                            onEvent(ConnectNetworkEvent.OnAddNewNetwork)
                        }

                        is NetworksListCardEvent.NavigateToNetworkDetail -> {
                            // The card's id is turned into a String because OnNetworkClicked is
                            // built from text.
                            onEvent(ConnectNetworkEvent.OnNetworkClicked(action.id.toString()))
                        }

                        is NetworksListCardEvent.OnShareNetworkClicked -> {
                            onEvent(ConnectNetworkEvent.OnWifiShareBottomSheetOpenRequest(action.network))
                        }

                        // This branch is empty, so tapping show-all sends no event from this
                        // screen.
                        NetworksListCardEvent.ShowAllNetworkClicked -> {}
                    }
                }
            )
        }

    }
}
