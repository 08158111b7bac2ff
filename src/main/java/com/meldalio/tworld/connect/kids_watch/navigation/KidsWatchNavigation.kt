/*
 * Builds a nested "KidsWatch" navigation graph inside the caller's graph, starting at the activity
 * screen, and lets the tasks, alarms, setting and school helpers add their destinations to the
 * same builder. A second nested graph for the location-history detail screen gets its own start
 * destination and is attached inside the KidsWatch graph. Only then is the KidsWatch graph
 * registered with the caller. Both nested builders use the caller's navigator provider.
 */
package com.meldalio.tworld.connect.kids_watch.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.connect.history.location_history_detail.LocationHistoryDetailScreen
import com.meldalio.tworld.connect.history.location_history_detail.LocationHistoryDetailViewModel
import com.meldalio.tworld.connect.kids_watch.activity.ActivityViewModel
import com.meldalio.tworld.connect.kids_watch.activity.KidsWatchActivityUI
import com.meldalio.tworld.connect.kids_watch.alarm.navigation.alarmsGraph
import com.meldalio.tworld.connect.kids_watch.school_mode.navigation.schoolGraph
import com.meldalio.tworld.connect.kids_watch.setting.navigation.settingGraph
import com.meldalio.tworld.connect.kids_watch.tasks.navigation.tasksGraph
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.addKidsWatchGraph(navController: NavHostController) {
    val composeNavigationGraphBuilder =
        NavGraphBuilder(
            provider = provider,
            startDestination = NavigationBase.kidsWatchActivity.destination,
            route = "KidsWatch",
        )

    addTlifeComposable(
        composeNavigationGraphBuilder,
        NavigationBase.kidsWatchActivity.destination,
        NavigationBase.kidsWatchActivity.arguments,
    ) { navBackStackEntry ->
        val savedState = navBackStackEntry.savedStateHandle
        // Another screen can ask for a refresh by setting this flag on the entry's saved state
        // before returning here. A missing flag counts as false.
        val refresh = savedState.get<Boolean>("should_refresh") ?: false
        val viewmodel = hiltViewModel<ActivityViewModel>()
        viewmodel.enabled = refresh
        // Clearing the flag right after copying it means only the first composition after a
        // request sees true. Any later composition of this entry sets enabled back to false.
        savedState["should_refresh"] = false

        KidsWatchActivityUI(viewmodel)
    }

    tasksGraph(composeNavigationGraphBuilder, navController)
    composeNavigationGraphBuilder.alarmsGraph(navController)
    composeNavigationGraphBuilder.settingGraph(navController)
    composeNavigationGraphBuilder.schoolGraph(navController)

    val locationHistoryDetailGraph =
        NavGraphBuilder(
            provider = composeNavigationGraphBuilder.provider,
            startDestination = NavigationBase.locationDetailView.destination,
            route = "LocationDetailView",
        )

    // Both query arguments are optional strings that default to empty, so the base destination
    // alone also matches. The entry's argument bundle goes to the screen unparsed.
    addTlifeComposable(
        navGraphBuilder = locationHistoryDetailGraph,
        route = "${NavigationBase.locationDetailView.destination}?LOCATION_HISTORY_DATA={LOCATION_HISTORY_DATA}?LOCATION_HISTORY_DATE={LOCATION_HISTORY_DATE}",
        arguments =
            listOf(
                navArgument("LOCATION_HISTORY_DATA") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("LOCATION_HISTORY_DATE") {
                    type = NavType.StringType
                    defaultValue = ""
                },
            ),
    ) { navBackStackEntry ->

        val viewModel: LocationHistoryDetailViewModel = hiltViewModel()
        LocationHistoryDetailScreen(
            viewModel = viewModel,
            uiState = viewModel.state.collectAsStateWithLifecycle().value,
            bundle = navBackStackEntry.arguments,
        )
    }

    // destination() builds the graph from the builder as it stands now, so every composable must
    // be added before this call.
    composeNavigationGraphBuilder.destination(locationHistoryDetailGraph)
    // This runs last for the same reason, so it includes every sub-graph added above.
    destination(composeNavigationGraphBuilder)
}
