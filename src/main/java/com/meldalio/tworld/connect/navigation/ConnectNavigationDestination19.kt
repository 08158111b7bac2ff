/*
 * Shows group settings, rendering state collected from the Hilt view model and sending user events
 * back through its onEvent.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.group.group_settings.GroupSettingsScreen
import com.meldalio.tworld.connect.group.group_settings.GroupsSettingsViewModel

internal object ConnectNavigationDestination19 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        val groupsSettingsViewModel = hiltViewModel<GroupsSettingsViewModel>()
        val state by groupsSettingsViewModel.state.collectAsStateWithLifecycle()
        // The screen gets only the state and a callback, not the view model, so every action it
        // takes must go through onEvent.
        GroupSettingsScreen(state, groupsSettingsViewModel::onEvent)
    }
}
