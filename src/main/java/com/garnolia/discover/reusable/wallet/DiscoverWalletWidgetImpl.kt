package com.garnolia.discover.reusable.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface

class DiscoverWalletWidgetImpl : IDiscoverWalletReusableInterface {

    @Composable
    override fun displayWallet(
        cardTitle: String,
        onRefreshDataRequestInvocation: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit,
    ) {
        // Scope the ViewModel to the surrounding view model store owner
        val walletDealsViewModel: DiscoverWalletWidgetViewModel = hiltViewModel()

        // Collects the view model's state as Compose state
        val state by walletDealsViewModel.state.collectAsStateWithLifecycle()

        // Requests a data refresh whenever the flag changes to true
        LaunchedEffect(onRefreshDataRequestInvocation) {
            // The effect restarts on every change of the key, including a change back to false,
            // which does nothing. Passing true again without an intervening false does not restart
            // it, so no second refresh is requested.
            if (onRefreshDataRequestInvocation) {
                walletDealsViewModel.handleEvent(DiscoverWalletWidgetEvent.OnRefreshData)
            }
        }

        // Every UI event is forwarded unchanged to the same view model.
        WalletWidgetContent(
            cardTitle = cardTitle,
            state = state,
            onDataLoadUpdateListener = onDataLoadUpdateListener,
            handleEvent = { walletDealsViewModel.handleEvent(it) }
        )

    }
}
