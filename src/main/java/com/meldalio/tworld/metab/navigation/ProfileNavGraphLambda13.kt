package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.meSettings.MeTabSettingViewModel
import com.meldalio.tworld.metab.settings.meSettings.MeTabSettingsScreen

/**
 * The entry argument is unused. hiltViewModel resolves from the current back stack entry, and this
 * screen also receives the ViewModel itself.
 */
internal object ProfileNavGraphLambda13 {
    @JvmField
    val meTabSettingsContent: @Composable (NavBackStackEntry) -> Unit = {
        val vm = hiltViewModel<MeTabSettingViewModel>()
        val state by vm.state.collectAsState()

        MeTabSettingsScreen(state = state, onEvent = vm::onEvent, viewModel = vm)
        Unit
    }
}
