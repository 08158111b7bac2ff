package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class WifiShareEventHandler(
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val networkToDisplay: MutableState<Pair<Network?, String?>>,
    private val bottomSheetState: SheetState
) : (ConnectMapEvents) -> Unit {
    override fun invoke(event: ConnectMapEvents) {

        // Wifi share is tracked and shown locally but never forwarded. Any other event expands the
        // sheet first.
        when (event) {
            is ConnectMapEvents.OpenWifiShareBottomSheet -> {
                viewModel.trackEvent("Connect", "Manage Gateway Initiated", "Button Click", "Manage", "HSI Detailed View"
                )
                // Pairs the network with the router id. Either part may be null.
                networkToDisplay.value =
                    event.network to event.routerUniqueId
            } else -> {
                coroutineScope.launch {
                    if (bottomSheetState.anchoredDraggableState.anchors.containsKey(SheetValue.Expanded))
                        bottomSheetState.expand()
                    // Forwarded only after expand() returns, or straight away when there is no
                    // Expanded anchor.
                    viewModel.onEvent(event)
                }
            }
        }
    }

    }
