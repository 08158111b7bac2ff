/*
 * Builds the quick tour destination: a Hilt-provided QuickTourViewModel's state is collected and
 * passed, with its onEvent handler, to MainQuickTourScreen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.help.quickTour.MainQuickTourScreen
import com.meldalio.tworld.metab.settings.help.quickTour.QuickTourViewModel

internal object ProfileNavGraphLambda14 {
    /**
     * The entry argument goes unread, and each new state value recomposes the screen.
     */
    @JvmField
    val quickTourContent: @Composable (NavBackStackEntry) -> Unit = {
        val vm = hiltViewModel<QuickTourViewModel>()
        val state by vm.state.collectAsState()

        MainQuickTourScreen(state = state, onEvent = vm::onEvent)
        Unit
    }
}
