/*
 * Renders the pairing-in-progress destination by resolving a KidsWatchPairingViewModel, collecting
 * its state and passing that state plus a PairingInProgressOnEventRef forwarder to
 * PairingInProgressScreen. It is called as a composable with the destination's back stack entry.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel
import com.meldalio.tworld.connect.pairing.pairingSuccess.PairingInProgressScreen

internal class PairingInProgressRoute(
    private val navController: NavHostController,
) {
    @Composable operator fun invoke(backStackEntry: NavBackStackEntry) {
            // Despite its name, parentEntry holds the view model. remember keyed on backStackEntry
            // skips repeating the getBackStackEntry lookup on recomposition, and that lookup
            // throws if the parent route is not on the back stack.
            val parentEntry = backStackEntry.destination.parent?.route?.let { parentRoute ->
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    .let { entry ->
                        val viewModel = hiltViewModel<KidsWatchPairingViewModel>(entry)
                        viewModel
                    }
            } ?: run {
                // Without a parent route, the view model is scoped to the composition's owner, and
                // a null owner throws IllegalStateException.
                val currentOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val viewModel = hiltViewModel<KidsWatchPairingViewModel>(currentOwner)
                viewModel
            }
            // Collection runs only while the lifecycle is at least STARTED, and reading value
            // recomposes the screen on each new state.
            val state = parentEntry.state.collectAsStateWithLifecycle().value
            PairingInProgressScreen(
                onEvent = PairingInProgressOnEventRef(parentEntry),
                uiState = state
            )
    }
}
