/*
 * Adds two destinations to the navigation graph, one for editing and one for creating preset
 * messages, each with an optional SELECTED_THING_ID query argument. Each one gets a
 * PresetMessagesViewModel from Hilt, collects its state with lifecycle awareness and passes the
 * state, the view model and its onEvent handler to its screen.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.CreatePresetMessageScreen
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.PresetMessagesViewModel
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.EditPresetMessagesScreen
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.presetMessagesGraph(
) {
    composable(
        route = NavigationBase.watchEditPresetMessages.route + "?SELECTED_THING_ID={SELECTED_THING_ID}",
        arguments = listOf(
            navArgument("SELECTED_THING_ID") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        // hiltViewModel() scopes the view model to this back stack entry, so the edit and create
        // destinations do not share an instance.
        val viewModel: PresetMessagesViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()

        EditPresetMessagesScreen(state, viewModel, viewModel::onEvent)
    }

    composable(
        route = NavigationBase.watchCreatePresetMessages.route + "?SELECTED_THING_ID={SELECTED_THING_ID}",
        arguments = listOf(
            navArgument("SELECTED_THING_ID") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        val viewModel: PresetMessagesViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()

        CreatePresetMessageScreen(state, viewModel, viewModel::onEvent)
    }
}
