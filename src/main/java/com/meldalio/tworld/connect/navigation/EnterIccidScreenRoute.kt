package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel
import com.meldalio.tworld.connect.pairing.manualPairing.EnterICCIDCodeScreen

// Per-destination composable holders used inside the pairing graph.
// The view model is taken from the parent graph's back stack entry when the
// destination has a parent route, so the screens of that graph share one instance.

internal class EnterIccidScreenRoute(
    private val navController: NavHostController,
) {
    /**
     * Resolves the shared pairing view model and renders the ICCID entry screen with its current
     * state.
     */
    @Composable operator fun invoke(backStackEntry: NavBackStackEntry) {
            // Keyed on the entry, so the parent lookup runs once per entry and not on every
            // recomposition. getBackStackEntry throws if the parent route is not on the back
            // stack.
            val parentEntry = backStackEntry.destination.parent?.route?.let { parentRoute ->
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    .let { entry ->
                        val viewModel = hiltViewModel<KidsWatchPairingViewModel>(entry)
                        viewModel
                    }
            } ?: run {
                // With no parent route, the view model is scoped to the current owner and is not
                // shared.
                val currentOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val viewModel = hiltViewModel<KidsWatchPairingViewModel>(currentOwner)
                viewModel
            }
            val state = parentEntry.state.collectAsStateWithLifecycle().value
            EnterICCIDCodeScreen(
                onEvent = EnterIccidOnEventRef(parentEntry),
                uiState = state
            )
    }
}
