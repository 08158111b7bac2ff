/*
 * Shows the confirm-and-finish destination by wiring ConfirmAndFinishScreen to a
 * PairingSuccessViewModel through PairingSuccessOnEventRef. Unlike the other pairing routes here,
 * it collects no state, so the screen receives only an event callback.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.pairing.pairingSuccess.ConfirmAndFinishScreen
import com.meldalio.tworld.connect.pairing.pairingSuccess.PairingSuccessViewModel

internal class PairingSuccessRoute(
    private val navController: NavHostController,
) {
    @Composable operator fun invoke(backStackEntry: NavBackStackEntry) {
            // parentEntry holds the view model. In a nested graph it is scoped to the graph's
            // entry, and that entry is remembered per backStackEntry so recomposition does not
            // repeat the lookup. getBackStackEntry throws if the route is missing from the stack.
            val parentEntry = backStackEntry.destination.parent?.route?.let { parentRoute ->
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    .let { entry ->
                        val viewModel = hiltViewModel<PairingSuccessViewModel>(entry)
                        viewModel
                    }
            } ?: run {
                // With no parent route, this falls back to the composition's owner, and a missing
                // owner fails with IllegalStateException carrying this message.
                val currentOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val viewModel = hiltViewModel<PairingSuccessViewModel>(currentOwner)
                viewModel
            }
            ConfirmAndFinishScreen(onEvent = PairingSuccessOnEventRef(parentEntry))
    }
}
