/*
 * Renders the quick-tour destination: QuickTourViewModel is obtained through Hilt, its state feeds
 * QuickTourScreen, and every user event from the screen goes back through onEvent.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.help.quickTour.QuickTourScreen
import com.meldalio.tworld.metab.settings.help.quickTour.QuickTourViewModel

/**
 * backStackEntry is not read here; hiltViewModel resolves its owner from the current composition,
 * so recompositions reuse the same view model.
 */
internal val `lambda-18`: @Composable (NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry ->
        val vm = hiltViewModel<QuickTourViewModel>()
        QuickTourScreen(
            state = vm.state.collectAsState().value,
            onEvent = vm::onEvent
        )
    }
