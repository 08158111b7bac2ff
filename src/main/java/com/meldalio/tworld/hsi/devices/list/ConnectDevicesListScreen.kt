/*
 * Builds the connected-devices screen for one router: a scaffold with a back-button top bar and a
 * pull-to-refresh area that holds a Wi-Fi share bottom sheet and a lazy list of a devices section,
 * a spacer and a networks section. The function keeps no state of its own. It reads the router
 * status flow and the passed-in screen state, and every click, load or analytics callback from the
 * injected UI components is turned into a ConnectDevicesListEvent and sent through onEvent. A
 * lifecycle observer keyed on the router id reloads devices on resume. The share sheet is open
 * only while state.networkToShare is non-null, so the event handler opens and closes it by setting
 * and clearing that field.
 */
package com.meldalio.tworld.hsi.devices.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

/**
 * routerUniqueId selects the router for the status flow, the lifecycle observer, the devices, the
 * networks and the share sheet. routerServiceId is only copied into outgoing events and analytics
 * attributes.
 */
@Composable
fun ConnectDevicesListScreen(
    isTabSelected: (String) -> Boolean,
    state: ConnectDevicesListScreenState,
    routerUniqueId: String,
    networksUIComponent: IHSINetworks,
    wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    connectedDevicesUIComponent: IHSIDevices,
    routerStatusUIComponent: IHSIRouterStatus,
    routerServiceId: String,
    onEvent: (ConnectDevicesListEvent) -> Unit,
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            HSILandingTopAppBar(
                isTabSelected = isTabSelected,
                onBackClick = {
                    onEvent(ConnectDevicesListEvent.OnBackClickedEvent)
                },
            )
        },
        containerColor = LocalTWTheme.current.currentColours().background.primary,
    ) {
        // isRefreshing is fixed at false, so this screen never reports a refresh in progress. A
        // pull only emits OnPulledToRefresh, and whatever reloading follows is decided by the
        // event handler.
        TWPullToRefreshContainer(
            modifier = Modifier.fillMaxSize(),
            onPulled = {
                onEvent(ConnectDevicesListEvent.OnPulledToRefresh)
            },
            isRefreshing = false,
        ) {
            // collectAsStateWithLifecycle collects only while the lifecycle is active. Because
            // routerMasterData is a delegated local, each lambda below that reads it calls
            // getValue when it runs. Callbacks therefore see the latest collected status, not the
            // value from the composition that created them.
            val routerMasterData by
                routerStatusUIComponent.observeRouterStatus(routerUniqueId = routerUniqueId)
                    .collectAsStateWithLifecycle()
            // A missing routerInfo and a missing status both collapse to RouterStatus.UNKNOWN, so
            // routerStatus is never null.
            val routerStatus =
                routerMasterData.routerInfo?.routerStatus
                    ?: RouterStatus.UNKNOWN
            val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the lifecycle owner and the router id, so a new owner or router drops the
            // old observer and registers a fresh one. A newly added observer is brought up to the owner's current state, so if
            // the screen is already resumed, ON_RESUME arrives at once and the devices load on
            // first composition too.
            DisposableEffect(lifecycleOwner, routerUniqueId) {
                // Reload the devices every time the screen is resumed
                val observer = ConnectDevicesListLifecycleObserver(connectedDevicesUIComponent, routerUniqueId)
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    // Removal also runs when the screen leaves composition, so no observer
                    // outlives the screen and keeps reloading devices for it.
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            // isOpen and network both come from state.networkToShare, so the sheet is never told
            // to open without a network. Each sheet action only emits an event and changes nothing
            // here. For example, a dismiss sends OnWifiShareBottomSheetClosureRequest, and the
            // sheet stays open until the handler clears networkToShare.
            wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
                isOpen = state.networkToShare != null,
                routerUniqueId = routerUniqueId,
                network = state.networkToShare,
                onDismissRequest = {
                    onEvent(ConnectDevicesListEvent.OnWifiShareBottomSheetClosureRequest)
                },
                onShareOptionClickEvent = {
                    onEvent(ConnectDevicesListEvent.OnShareButtonOptionClickEvent)
                },
                onShowPasswordClickEvent = {
                    onEvent(ConnectDevicesListEvent.OnShowPasswordClickEvent)
                },
                onChangeNetworkClickEvent = { network ->
                    onEvent(ConnectDevicesListEvent.OnNetworkChangeClickEvent(network))
                },
                onUserLandsOnBSEvent = {
                    onEvent(ConnectDevicesListEvent.OnUserLandsOnBSEvent)
                }
            )
            // The three list items are laid out in a fixed order: the devices block, then a
            // spacer, then the networks block.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // Both content blocks share this column setup: full width, theme horizontal
                    // padding, and centred children.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.horizontal),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Several arguments are passed by position (the null and false values).
                        // They bind to showDevices parameters in declaration order, so reordering
                        // that signature would silently change what they mean. onDevicesLoaded
                        // sends an analytics map with four keys; the wifi and ethernet counts are
                        // read from routerMasterData at callback time, not from the load itself.
                        // openGatewayDetailScreen sends the size of the current onlineDevices
                        // list. The mesh pair is unpacked with first as the unique id and second
                        // as the name. The gateway-details pair is unpacked with first as model
                        // name and second as model number.
                        connectedDevicesUIComponent.showDevices(
                            routerUniqueId = routerUniqueId,
                            null,
                            showOfflineDevices = true,
                            false,
                            false,
                            false,
                            onShowAllDevicesClicked = {
                                onEvent(ConnectDevicesListEvent.OnShowAllDevicesClicked)
                            },
                            null,
                            onDeviceClicked = { device ->
                                onEvent(ConnectDevicesListEvent.OnDeviceClicked(device))
                            },
                            onDevicesLoaded = { onlineDevices ->
                                onEvent(
                                    ConnectDevicesListEvent.OnAnalyticsEvent(
                                        attributes = hashMapOf<String, Any?>(
                                            "online_devices" to onlineDevices,
                                            "service_id" to routerServiceId,
                                            "wifi_devices" to routerMasterData.numberOfWifiConnectedDevices,
                                            "ethernet_devices" to routerMasterData.numberOfEthernetConnectedDevices
                                        )
                                    )
                                )
                            },
                            openGatewayDetailScreen = {
                                onEvent(
                                    ConnectDevicesListEvent.OpenGatewayDetailsScreen(
                                        serviceId = routerServiceId,
                                        onlineDeviceCount = routerMasterData.onlineDevices.size,
                                    )
                                )
                            },
                            openMeshDetailScreen = { deviceItem ->
                                onEvent(
                                    ConnectDevicesListEvent.OpenMeshDetailsScreen(
                                        meshUniqueId = deviceItem.first,
                                        meshName = deviceItem.second,
                                    )
                                )
                            },
                            onAddNewAccessPointClicked = {
                                onEvent(ConnectDevicesListEvent.OnAddNewAccessPointClicked(routerServiceId))
                            },
                            onTMobileWifiEquipmentAnalyticsEvent = {
                                onEvent(ConnectDevicesListEvent.OnTMobileWifiEquipmentAnalyticsEvent(routerServiceId))
                            },
                            onGatewayDetailsLoadedAnalyticsEvent = { item ->
                                onEvent(
                                    ConnectDevicesListEvent.OnGatewayDetailsLoadedAnalyticsEvent(
                                        serviceId = routerServiceId,
                                        modelName = item.first,
                                        modelNumber = item.second
                                    )
                                )
                            },
                            onAccessPointAnalyticsEvent = { serialNumber, meshStatus, modelName ->
                                onEvent(
                                    ConnectDevicesListEvent.OnAccessPointAnalyticsEvent(
                                        meshSerialNumber = serialNumber,
                                        meshStatus = meshStatus,
                                        modelName = modelName
                                    )
                                )
                            },
                            onDevicesPageGatewayOfflineError = { isDeviceConnected ->
                                onEvent(ConnectDevicesListEvent.OnDevicesPageGatewayOfflineError(isDeviceConnected))
                            },
                            onTroubleshootClicked = { isDeviceConnected ->
                                onEvent(ConnectDevicesListEvent.OnTroubleshootClicked(isDeviceConnected))
                            },
                        )
                    }
                }
                // Separates the devices and networks blocks by the theme's large padding.
                item {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                }
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.horizontal),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // showAll = false with maxItems = 5 caps the card at five networks. The
                        // trailing lambda maps each card event onto a screen event.
                        networksUIComponent.showNetworks(
                            routerUniqueId = routerUniqueId,
                            modifier = Modifier,
                            onShareWifiPasswordClickEvent = {
                                onEvent(ConnectDevicesListEvent.OnShareWifiPasswordClickEvent)
                            },
                            showAll = false,
                            maxItems = 5,
                        ) { event ->
                            when (event) {
                                is NetworksListCardEvent.NavigateToNetworkDetail -> {
                                    // The network id is converted to a string before being sent,
                                    // so the receiver gets a textual id whatever type the card
                                    // uses.
                                    onEvent(ConnectDevicesListEvent.OnNetworkClicked(event.id.toString()))
                                }

                                // NavigateToAddNetwork carries no data, so it matches by identity
                                // and needs no is-check.
                                NetworksListCardEvent.NavigateToAddNetwork -> {
                                    onEvent(ConnectDevicesListEvent.OnAddNewNetwork)
                                }

                                is NetworksListCardEvent.OnShareNetworkClicked -> {
                                    // Two events are sent in this order: first the share-click
                                    // event with no payload, then the open request carrying the
                                    // chosen network. The handler sees the click before the
                                    // request that can set networkToShare and open the sheet.
                                    onEvent(ConnectDevicesListEvent.OnShareButtonNetworkClickEvent)
                                    onEvent(
                                        ConnectDevicesListEvent.OnWifiShareBottomSheetOpenRequest(
                                            network = event.network,
                                        )
                                    )
                                }

                                // A show-all click from the networks card is ignored here, so it
                                // neither navigates nor changes the five-item limit.
                                NetworksListCardEvent.ShowAllNetworkClicked -> {
                                    // no op
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
