/*
 * Registers the kids-watch settings destinations on a Compose navigation graph and defines the
 * composable lambdas that draw three of them. settingGraph adds each route through
 * addTlifeComposable with one optional string query argument. Each destination gets its view model
 * from Hilt and collects that view model's state flow as Compose state. It then hands the state,
 * the event handler and in some cases the entry's argument bundle to its screen.
 */
package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingViewModel
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsWatchInfoScreen
import com.meldalio.tworld.connect.kids_watch.setting.feature.SettingScreen
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.KidsFindMyWatchScreen
import com.meldalio.tworld.connect.kids_watch.setting.info.KidsWatchInfoViewModel
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.PresetMessagesViewModel
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.navigation.presetMessagesGraph
import com.meldalio.tworld.connect.kids_watch.setting.preset_messages.PresetMessagesScreen
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

/**
 * Because collectAsState is used, the settings screen recomposes on every new state value. The
 * entry's arguments, which carry SELECTED_WATCH, are passed positionally to SettingScreen.
 */
val kidsSettingScreenLambda: @Composable (NavBackStackEntry) -> Unit = {
    val kidsSettingViewModel = hiltViewModel<KidsSettingViewModel>()
    val state = kidsSettingViewModel.state.collectAsState()
    SettingScreen(
        onEvent = kidsSettingViewModel::onEvent, state.value,
        kidsSettingViewModel, it.arguments
    )
}

/**
 * Uses the map view model rather than a settings one, and never reads the DEVICE_ID argument here.
 * The screen receives only the state, the event handler and the view model.
 */
val findMyWatchLambda: @Composable (NavBackStackEntry) -> Unit = {
    val connectViewModel = hiltViewModel<ConnectMapViewModel>()
    val state = connectViewModel.state.collectAsState()
    KidsFindMyWatchScreen(state.value, onEvent = connectViewModel::onEvent, viewModel = connectViewModel)
}
/**
 * The entry's SELECTED_THING_ID argument is not passed here; the screen gets only state, view
 * model and event handler.
 */
val presetMessagesLambda: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<PresetMessagesViewModel>()
    val state = viewModel.state.collectAsState()
    PresetMessagesScreen(state = state.value, viewModel = viewModel, onEvent = viewModel::onEvent)

}

/**
 * Each route below uses a query-style argument, so a caller can navigate with or without it.
 * navController is used only by the info destination to leave the settings flow.
 */
fun NavGraphBuilder.settingGraph(
    navController: NavHostController,
) {
    /* -----------------   Settings   ----------------- */
    addTlifeComposable(route = "${NavigationBase.watchSettings.route}?SELECTED_WATCH={SELECTED_WATCH}",
        arguments = listOf(
            navArgument("SELECTED_WATCH") {
                type = NavType.StringType;
                // An empty-string default means navigating to the bare route, such as
                // watchSettings.route with no query, yields SELECTED_WATCH = "" rather than a
                // missing argument.
                defaultValue = ""
            })) {
        kidsSettingScreenLambda(it)
    }
    /* -----------------   Sound Settings   ----------------- */
    addTlifeComposable(route = "${NavigationBase.watchSoundSettings.route}?SELECTED_THING_ID={SELECTED_THING_ID}",
        arguments = listOf(
            navArgument("SELECTED_THING_ID") {
                type = NavType.StringType;
                defaultValue = ""
            })) {
        // kidsSoundSettingLambda, watchParentControlLambda and kidsLocationSettingLambda are
        // top-level values of this same package, so they need no import.
        kidsSoundSettingLambda(it)
    }
    /* -----------------   Parental Controls   ----------------- */
    addTlifeComposable(route = "${NavigationBase.parentalControls.route}?SELECTED_THING_ID={SELECTED_THING_ID}",
        arguments = listOf(
            navArgument("SELECTED_THING_ID") {
                type = NavType.StringType;
                defaultValue = ""
            })) {
        watchParentControlLambda(it)
    }
    /* -----------------   Location Settings   ----------------- */
    addTlifeComposable(
        route = "${NavigationBase.watchLocationSettings.route}?SELECTED_THING_ID={SELECTED_THING_ID}",
        arguments = listOf(
            navArgument("SELECTED_THING_ID") {
                type = NavType.StringType;
                defaultValue = ""
            })) {
        kidsLocationSettingLambda(it)
    }
    /* -----------------   info Settings   ----------------- */
    addTlifeComposable(route = "${NavigationBase.watchInfo.route}?SELECTED_WATCH={SELECTED_WATCH}",
        arguments = listOf(
            navArgument("SELECTED_WATCH") {
                type = NavType.StringType;
                defaultValue = ""
            })) {
        // Declared with the property type and "by" delegation, so uiState is read directly as the
        // state value on each recomposition.
        val viewModel: KidsWatchInfoViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsState()
        KidsWatchInfoScreen(
            state = uiState,
            onEvent = viewModel::onEvent,
            backToConnect = {
                navController.navigate(
                    "connect",
                    NavOptions.Builder()
                        .setPopUpTo(navController.graph.id, true)
                        .build()
                )
            }
        )
    }
    /* -----------------   Find My Watch Settings   ----------------- */
    addTlifeComposable(
        route = "${NavigationBase.findMyWatch.destination}?DEVICE_ID={DEVICE_ID}", arguments = listOf(
            navArgument("DEVICE_ID") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        findMyWatchLambda(it)
    }
    /* -----------------   Preset Messages   ----------------- */
    addTlifeComposable(route = "${NavigationBase.watchPresetMessages.route}?SELECTED_THING_ID={SELECTED_THING_ID}", arguments = listOf(
        navArgument("SELECTED_THING_ID") {
            type = NavType.StringType
            defaultValue = ""
        }
    )
    ) {
        presetMessagesLambda(it)
    }

    // Adds the preset-messages sub-destinations into this same builder, after the routes
    // registered above.
    presetMessagesGraph()

}
