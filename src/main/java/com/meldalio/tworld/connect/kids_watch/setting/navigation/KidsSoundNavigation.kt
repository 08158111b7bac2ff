/*
 * Provides the composable that renders the kids-watch sound settings destination registered by
 * settingGraph.
 */
package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.setting.sound.KidsSoundSettingScreen
import com.meldalio.tworld.connect.kids_watch.setting.sound.SoundSettingsViewModel

/**
 * The screen gets only the collected state and the event handler; it is not passed the entry's
 * arguments.
 */
val kidsSoundSettingLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<SoundSettingsViewModel>()
    val state = viewModel.state.collectAsState()
    KidsSoundSettingScreen(onEvent = viewModel::onEvent, state = state.value)
}
