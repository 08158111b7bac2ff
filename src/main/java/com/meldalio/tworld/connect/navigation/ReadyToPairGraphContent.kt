/*
 * Supplies the ready-to-pair destination content by passing the KidsWatchPairingViewModel's
 * onEvent handler positionally to ReadyToPairScreen, without observing any state.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.ReadyToPairScreen

internal fun ReadyToPairGraphContent(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit =
    { entry: NavBackStackEntry ->
        // The view model is shared across the parent graph when the destination has one
        val parentRoute = entry.destination.parent?.route
        val viewModel: KidsWatchPairingViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            // Because the view model is scoped to the parent entry, every destination in that
            // graph that resolves it this way gets the same instance, so its state carries over
            // between those pairing screens.
            hiltViewModel(parentEntry)
        }
        ReadyToPairScreen(viewModel::onEvent)
    }
