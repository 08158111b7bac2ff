/*
 * Handles a Wi-Fi share request by logging a tracking event and setting the network to display.
 * Every other event, NavigateToDeeplink included, expands the sheet when possible and then goes to
 * the view model.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WifiShareEventHandler(
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val networkToDisplay: MutableState<Pair<Network?, String>>,
    private val bottomSheetState: SheetState
) : (ConnectMapEvents) -> Unit {
    override fun invoke(event: ConnectMapEvents) {

        when (event) {
            is ConnectMapEvents.OpenWifiShareBottomSheet -> {
                // Tracking comes first. The view model receives no onEvent call for this request.
                viewModel.trackConnectEvent("Connect", "Manage Gateway Initiated", "Button Click", "Manage", "HSI Detailed View"
                )
                // Pairs the network, which may be null, with the router id.
                networkToDisplay.value =
                    event.network to event.routerUniqueId
            } else -> {
                coroutineScope.launch {
                    // Because expand suspends, the event is forwarded only after it returns.
                    if (bottomSheetState.hasExpandedState)
                        bottomSheetState.expand()
                    viewModel.onEvent(event)
                }
            }
        }
    }

    }
