package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

internal class NetworkPassItem(
    private val networkPassWidgetInterface: NetworkPassWidgetInterface,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit
) : (@Composable LazyItemScope.() -> Unit) {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Visibility is taken from state.networkPassVisible. The trailing lambda sends
        // OnNetworkDataLoadUpdate each time renderWidget calls it.
        networkPassWidgetInterface.renderWidget(
            isNetworkCardVisible = state.networkPassVisible,
        ) {
            onEvent(HomeScreenEvent.OnNetworkDataLoadUpdate)
        }
    }
}
