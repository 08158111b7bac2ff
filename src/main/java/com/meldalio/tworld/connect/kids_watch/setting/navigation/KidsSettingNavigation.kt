package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingViewModel
import com.meldalio.tworld.connect.kids_watch.setting.feature.SettingScreen
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.kidsFindMyWatchScreen
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.PresetMessagesViewModel
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.presetMessagesScreen
import com.meldalio.tworld.connect.map.ConnectMapViewModel

/**
 * The screen gets the event callback, the view model itself and the entry's arguments; those
 * arguments are a nullable Bundle.
 */
val kidsSettingScreenLambda: @Composable (NavBackStackEntry) -> Unit = {
    val kidsSettingViewModel = hiltViewModel<KidsSettingViewModel>()
    val state = kidsSettingViewModel.state.collectAsState()
    SettingScreen(
        event = kidsSettingViewModel::onEvent, state.value,
        kidsSettingViewModel, it.arguments
    )
}

/**
 * This ConnectMapViewModel belongs to this back-stack entry, separate from instances held by other
 * destinations.
 */
val findMyWatchLambda: @Composable (NavBackStackEntry) -> Unit = {
    val connectViewModel = hiltViewModel<ConnectMapViewModel>()
    val state = connectViewModel.state.collectAsState()
    kidsFindMyWatchScreen(state.value, connectViewModel, event = connectViewModel::onEvent)
}
/**
 * Each emission of state recomposes the screen with the latest value.
 */
val presetMessagesLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<PresetMessagesViewModel>()
    val state = viewModel.state.collectAsState()
    presetMessagesScreen(state = state.value, event = viewModel::onEvent, viewModel = viewModel)

}
