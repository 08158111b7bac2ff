/*
 * Supplies the kids location setting destination: an argument spec and the composable content for
 * the route. The content gets a view model through Hilt, collects its state and hands the latest
 * value and the view model's onEvent to KidsLocationSettingScreen.
 */
package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import com.meldalio.tworld.connect.kids_watch.setting.location.KidsLocationSettingScreen
import com.meldalio.tworld.connect.kids_watch.setting.location.LocationRefreshSettingViewModel

/**
 * With a default value the argument is optional, and a missing value resolves to an empty string.
 */
val kidsLocationGraphArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = ""
}

val kidsLocationSettingLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<LocationRefreshSettingViewModel>()
    val state = viewModel.state.collectAsState()
    KidsLocationSettingScreen(onEvent = viewModel::onEvent, state = state.value)
}
