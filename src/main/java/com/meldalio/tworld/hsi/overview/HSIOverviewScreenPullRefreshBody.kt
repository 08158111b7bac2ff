package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.reusables.devices.DevicesErrorGatewayOfflineScreen
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

/**
 * Renders the WiFi share bottom sheet and either the router offline screen or the overview LazyColumn.
 * @param wifiShareBottomSheetUIComponent Bottom Sheet Component to share the router details via Wifi Network
 * @param state Current State of HSIOverviewScreen
 * @param routerUniqueId Router Unique Id
 * @param onEvent Handles UI Event such as Navigation/Router SDK Calls
 * @param isRouterOffline Shows the router offline screen instead of the overview list
 * @param isRouterPoorConnection To identify the Router doesn't have proper internet connection
 * @param routerStatusUIComponent UI Status part of the router module
 * @param openWifiBottomSheet Controls Wifi bottom sheet opened or not
 * @param openBottomSheet Controls Bottom Sheet to be opened or not
 * @param routerMasterData Router master data holding the mesh list
 * @param connectedDevicesUIComponent UI Component to show connected devices
 */
@Composable
internal fun PullRefreshBody(
    wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    state: HSIOverviewScreenState,
    routerUniqueId: String,
    onEvent: (HSIOverviewEvent) -> Unit,
    isRouterOffline: Boolean,
    isRouterPoorConnection: Boolean,
    routerStatusUIComponent: IHSIRouterStatus,
    openWifiBottomSheet: MutableState<Boolean>,
    openBottomSheet: MutableState<Boolean>,
    routerMasterData: State<RouterMasterData>,
    connectedDevicesUIComponent: IHSIDevices
) {
    // The sheet is called on every pass, offline or not. It becomes visible whenever
    // networkToShare is non-null, and that same value is passed as its content.
    wifiShareBottomSheetUIComponent.showWifiShareBottomSheet(
        isOpen = state.networkToShare != null,
        routerUniqueId = routerUniqueId,
        network = state.networkToShare,
        // Each callback is remembered keyed on onEvent. A new action object is created only
        // when a different handler instance arrives, so the sheet gets the same instances
        // across recompositions.
        onShareOptionClickEvent = remember(onEvent) {
            { onEvent(HSIOverviewEvent.OnShareButtonOptionClickEvent) }
        },
        onShowPasswordClickEvent = remember(onEvent) {
            ShowPasswordClickAction(onEvent)
        },
        onUserLandsOnBSEvent = remember(onEvent) {
            UserLandsOnBsAction(onEvent)
        },
        onChangeNetworkClickEvent = remember(onEvent) {
            NetworkChangeClickAction(onEvent)
        },
        onDismissRequest = remember(onEvent) {
            WifiShareBottomSheetCloseAction(onEvent)
        }
    )
    // Offline replaces the whole list, but the share sheet above still renders.
    if (isRouterOffline) {
        LaunchedEffect(Unit) {
            ConnectionFailureLogAction(onEvent)()
        }
        DevicesErrorGatewayOfflineScreen(
            onActionButtonClick = remember(onEvent) {
                TroubleshootClickAction(onEvent)
            }
        )
    } else {
        // This is emitted once each time the online branch enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            onEvent(HSIOverviewEvent.LoadQuickLinksWidgets)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = {
                HSIOverviewScreenLazyColumnContent(
                    isRouterPoorConnection,
                    state,
                    onEvent,
                    routerStatusUIComponent,
                    routerUniqueId,
                    openWifiBottomSheet,
                    openBottomSheet,
                    routerMasterData,
                    connectedDevicesUIComponent
                )
            }
        )
    }
}
