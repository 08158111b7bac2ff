/*
 * Renders the help-settings destination: MoreSettingHelpViewModel comes from Hilt, and
 * MoreSettingHelpScreen shows its state and reports user actions back to it.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.help.MoreSettingHelpScreen
import com.meldalio.tworld.metab.settings.help.MoreSettingHelpViewModel

/**
 * collectAsState subscribes to vm.state, and reading .value during composition makes each new
 * emission recompose MoreSettingHelpScreen with the latest state.
 */
internal val `lambda-19`: @Composable (NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry ->
        val vm = hiltViewModel<MoreSettingHelpViewModel>()
        MoreSettingHelpScreen(
            state = vm.state.collectAsState().value,
            onEvent = vm::onEvent
        )
    }
