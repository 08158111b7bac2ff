/*
 * Builds the MeFAQScreen destination: a Hilt-provided MeFAQViewModel's state is collected and
 * handed, with its onEvent handler, to the screen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.help.faqQuickTour.MeFAQScreen
import com.meldalio.tworld.metab.settings.help.faqQuickTour.MeFAQViewModel

internal object ProfileNavGraphLambda15 {
    /**
     * hiltViewModel scopes the ViewModel to the current back stack entry, so recompositions reuse
     * one instance.
     */
    @JvmField
    val faqContent: @Composable (NavBackStackEntry) -> Unit = {
        val vm = hiltViewModel<MeFAQViewModel>()
        val state by vm.state.collectAsState()

        MeFAQScreen(state = state, onEvent = vm::onEvent)
        Unit
    }
}
