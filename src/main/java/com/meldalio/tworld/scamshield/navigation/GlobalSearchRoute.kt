/*
 * Shows the global search destination. A Hilt view model from the current view model store owner
 * supplies a state flow, which is collected as Compose state for the screen. Actions raised by the
 * screen go back through a cast into the view model's onEvent.
 */
package com.meldalio.tworld.scamshield.navigation

import com.meldalio.tworld.scamshield.ui.global_search.ScamShieldGlobalSearchEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.global_search.ScamShieldGlobalSearchScreen
import com.meldalio.tworld.scamshield.ui.global_search.ScamShieldGlobalSearchViewModel

object GlobalSearchRoute {

    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Without an owner in the composition this throws IllegalStateException before any view
        // model is created.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val scamShieldViewModel: ScamShieldGlobalSearchViewModel =
            hiltViewModel(
                viewModelStoreOwner
            )

        val state by scamShieldViewModel.state.collectAsState()

        ScamShieldGlobalSearchScreen(
            viewModel = scamShieldViewModel,
            uiState = state,
            handleAction = { scamShieldViewModel.onEvent(it as ScamShieldGlobalSearchEvent) }
        )

    }

}
