package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.setting.location.LocationRefreshSettingViewModel
import com.meldalio.tworld.connect.kids_watch.setting.location.LocationSettingScreen

/**
 * hiltViewModel is scoped to this back-stack entry, so state survives recomposition and is cleared
 * once the entry is popped.
 */
val kidsLocationSettingLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<LocationRefreshSettingViewModel>()
    val state = viewModel.state.collectAsState()
    LocationSettingScreen(event = viewModel::onEvent, state = state.value)
}
