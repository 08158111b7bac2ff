/*
 * Places the overview body inside TWPullToRefreshContainer, so a pull gesture sends
 * OnPulledToRefresh through onEvent while everything else is handed unchanged to PullRefreshBody.
 * Data flows one way: state and router data come from the caller, and user actions go back out
 * only as HSIOverviewEvent values through onEvent. The two MutableState flags are passed on as the
 * same objects, so the bottom sheets they control stay shared with the caller.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

/**
 * Wraps the overview body in a [TWPullToRefreshContainer].
 */
@Composable
internal fun PullRefreshContent(
    onEvent: (HSIOverviewEvent) -> Unit,
    wifiShareBottomSheetUIComponent: IHSIWifiShareBottomSheet,
    state: HSIOverviewScreenState,
    routerUniqueId: String,
    isRouterOffline: Boolean,
    isRouterPoorConnection: Boolean,
    routerStatusUIComponent: IHSIRouterStatus,
    openWifiBottomSheet: MutableState<Boolean>,
    openBottomSheet: MutableState<Boolean>,
    routerMasterData: State<RouterMasterData>,
    connectedDevicesUIComponent: IHSIDevices
) {
    // Every parameter except the pull handler is forwarded by name into PullRefreshBody, which
    // chooses between the offline screen and the list. A new input for the body must be added to
    // both signatures.
    TWPullToRefreshContainer(
        modifier = Modifier
            .fillMaxSize(),
        onPulled = remember(onEvent) {
            // The action is remembered keyed on onEvent, so it is rebuilt only when the handler
            // instance changes. isRefreshing stays false, so no indicator spins after a pull.
            { onEvent(HSIOverviewEvent.OnPulledToRefresh) }
        },
        isRefreshing = false,
        content = {
            PullRefreshBody(
                wifiShareBottomSheetUIComponent = wifiShareBottomSheetUIComponent,
                state = state,
                routerUniqueId = routerUniqueId,
                onEvent = onEvent,
                isRouterOffline = isRouterOffline,
                isRouterPoorConnection = isRouterPoorConnection,
                routerStatusUIComponent = routerStatusUIComponent,
                openWifiBottomSheet = openWifiBottomSheet,
                openBottomSheet = openBottomSheet,
                routerMasterData = routerMasterData,
                connectedDevicesUIComponent = connectedDevicesUIComponent
            )
        }
    )
}
