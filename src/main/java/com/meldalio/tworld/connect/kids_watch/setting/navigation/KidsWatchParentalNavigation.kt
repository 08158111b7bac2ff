/*
 * Provides the composable that settingGraph uses for the parental-controls destination.
 */
package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.parentcontrol.WatchParentControlViewModel
import com.meldalio.tworld.connect.map.parentcontrol.WatchParentControlScreen

/**
 * Only the entry's argument bundle, which holds SELECTED_THING_ID, is passed to the screen;
 * neither state nor view model is handed over.
 */
val watchParentControlLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<WatchParentControlViewModel>()
    val state = viewModel.state.collectAsState()
    WatchParentControlScreen(args = it.arguments)
}
