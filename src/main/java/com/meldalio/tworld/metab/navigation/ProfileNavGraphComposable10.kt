/*
 * Renders the flavor selection destination from DebugConfigurationViewModel, obtained through
 * Hilt. Its collected state and onEvent handler are passed to FlavorSelectionScreen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.debugConfiguration.FlavorSelectionScreen
import com.meldalio.tworld.metab.settings.debugConfiguration.DebugConfigurationViewModel

internal object ProfileNavGraphComposable10 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val vm: DebugConfigurationViewModel = hiltViewModel()
        FlavorSelectionScreen(state = vm.state.collectAsState().value, onEvent = vm::onEvent)
    }
}
