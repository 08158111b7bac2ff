/*
 * Renders the QR-scan destination by obtaining a KidsWatchPairingViewModel and collecting its
 * state with lifecycle awareness. It then passes that state and a ScanQrOnEventRef forwarder to
 * ScanQRCodeScreen. In a nested graph the view model comes from the graph's entry, so state set
 * here is seen by the other destinations scoped to that entry.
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
import com.meldalio.tworld.connect.pairing.manualPairing.ScanQRCodeScreen

internal class ScanQrRoute(
    private val navController: NavHostController,
) {
    @Composable operator fun invoke(backStackEntry: NavBackStackEntry) {
            // parentEntry is the view model, not an entry. The remember keyed on backStackEntry
            // avoids calling getBackStackEntry on every recomposition, and that call throws when
            // the parent route is absent from the back stack.
            val parentEntry = backStackEntry.destination.parent?.route?.let { parentRoute ->
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    .let { entry ->
                        val viewModel = hiltViewModel<KidsWatchPairingViewModel>(entry)
                        viewModel
                    }
            } ?: run {
                val currentOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val viewModel = hiltViewModel<KidsWatchPairingViewModel>(currentOwner)
                viewModel
            }
            // Values are collected only while the lifecycle is at least STARTED, and each new
            // state recomposes the screen.
            val state = parentEntry.state.collectAsStateWithLifecycle().value
            ScanQRCodeScreen(onEvent = ScanQrOnEventRef(parentEntry), uiState = state)
    }
}
