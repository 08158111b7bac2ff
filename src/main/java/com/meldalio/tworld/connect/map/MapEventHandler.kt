/*
 * Routes map events three ways. Deeplinks go straight to the view model. A Wi-Fi share request
 * only sets the network to display. Any other event first expands the bottom sheet and then
 * reaches the view model.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MapEventHandler(
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val networkToDisplay: MutableState<Pair<Network?, String>>,
    private val bottomSheetState: SheetState
) : (ConnectMapEvents) -> Unit {
    override fun invoke(event: ConnectMapEvents) {
        when (event) {
            is ConnectMapEvents.NavigateToDeeplink -> {
                viewModel.onEvent(event)
            }

            is ConnectMapEvents.OpenWifiShareBottomSheet -> {
                // The view model gets no event for this case; only the shared state changes.
                networkToDisplay.value = event.network to event.routerUniqueId
            }

            else -> {
                coroutineScope.launch {
                    // Expanding is skipped when the sheet has no expanded state. Because expand
                    // suspends, onEvent runs only after it returns.
                    if (bottomSheetState.hasExpandedState)
                        bottomSheetState.expand()
                    viewModel.onEvent(event)
                }
            }
        }
    }
}
