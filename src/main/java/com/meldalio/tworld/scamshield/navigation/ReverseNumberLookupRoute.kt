/*
 * Shows the reverse number lookup destination. A Hilt view model from the current view model store
 * owner supplies its state, which is collected into Compose state so that every new value
 * recomposes the screen. Actions from the screen are cast and then forwarded to the view model's
 * onEvent.
 */
package com.meldalio.tworld.scamshield.navigation

import com.meldalio.tworld.scamshield.ui.reverse_number.ScamShieldReverseNumberLookupEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.reverse_number.ScamShieldReverseNumberLookupViewModel
import com.meldalio.tworld.scamshield.ui.reverse_number.ScamShieldReverseNumberLookupScreen

object ReverseNumberLookupRoute {

    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException if no owner has been provided to the composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val reverseNumberMviViewModel: ScamShieldReverseNumberLookupViewModel =
            hiltViewModel(
                viewModelStoreOwner
            )
        // Collecting starts with the flow's current value and keeps running while this composable
        // stays in the composition.
        val state by reverseNumberMviViewModel.state.collectAsState()

        ScamShieldReverseNumberLookupScreen(
            viewModel = reverseNumberMviViewModel,
            uiState = state,
            handleAction = { reverseNumberMviViewModel.onEvent(it as ScamShieldReverseNumberLookupEvent) }
        )

    }
}
