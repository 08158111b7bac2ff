/*
 * Builds the DeleteKidsAccountScreen destination: a Hilt-provided DeleteKidsAccountViewModel's
 * state is collected and handed, with its onEvent handler, to the screen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.syncUpProfileDeletion.DeleteKidsAccountScreen
import com.meldalio.tworld.metab.settings.syncUpProfileDeletion.DeleteKidsAccountViewModel

internal object ProfileNavGraphLambda17 {
    /**
     * This screen names its handler parameter onEvents, unlike the other destinations, yet it
     * still receives vm::onEvent, and the entry argument goes unread.
     */
    @JvmField
    val deleteKidsAccountContent: @Composable (NavBackStackEntry) -> Unit = {
        val vm = hiltViewModel<DeleteKidsAccountViewModel>()
        val state by vm.state.collectAsState()

        DeleteKidsAccountScreen(state = state, onEvents = vm::onEvent)
        Unit
    }
}
