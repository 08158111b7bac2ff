package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

internal class NetworkPassItem(
    private val networkPassWidgetInterface: NetworkPassWidgetInterface,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reloading is asked by state.reloadNetworkData. The trailing lambda sends
        // OnNetworkDataLoadUpdate each time the widget calls it.
        networkPassWidgetInterface.NetworkPassHomeWidget(
            reloadStateBasedData = state.reloadNetworkData,
        ) {
            onEvent(HomeScreenEvent.OnNetworkDataLoadUpdate)
        }
    }
}
