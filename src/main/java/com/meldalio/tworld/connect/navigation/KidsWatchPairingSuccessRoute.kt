/*
 * Displays the pairing success screen for a destination, backed by a Hilt PairingSuccessViewModel.
 * The invoke function resolves the parent graph's back stack entry and picks the view model owner
 * from it, then passes the collected state and the view model's onEvent to
 * SuccessfullyPairedScreen.
 */
package com.meldalio.tworld.connect.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.pairing.pairingSuccess.PairingSuccessViewModel
import com.meldalio.tworld.connect.pairing.pairingSuccess.SuccessfullyPairedScreen

class KidsWatchPairingSuccessRoute(private val navController: NavHostController) {
    @SuppressLint("ViewModelForwarding")
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Scope the view model to the parent graph's back stack entry when there is one
        val parentEntry = remember(it) {
            // Keyed on the entry, so the lookup runs again only for a new entry. getBackStackEntry
            // throws if the parent route is not on the back stack.
            navController.getBackStackEntry(
                it.destination.parent?.route
                    ?: return@remember null
            )
        }
        val viewModel =
            if (parentEntry == null) hiltViewModel<PairingSuccessViewModel>()
            else hiltViewModel<PairingSuccessViewModel>(parentEntry)

        // The state is collected only while the lifecycle is at least STARTED, and reading value
        // here recomposes the screen on each new state.
        SuccessfullyPairedScreen(
            uiState = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
