/*
 * Registers the add-alarm destination in a navigation graph, taking its route and arguments from a
 * shared navigation command. The screen gets its view model from Hilt and observes the view
 * model's state as Compose state. It sends user events back through the view model's onEvent. Its
 * back handler talks to the screen underneath through that entry's saved state.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.navigation

import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmViewModel
import com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmsScreen
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.alarmsGraph(
    navController: NavHostController
) {
    val command = NavigationBase.alarmScreen
    addTlifeComposable(
        route = command.destination,
        arguments = command.arguments,
        content = {
            val viewModel = hiltViewModel<SyncupAddAlarmViewModel>()
            val state = viewModel.state.collectAsState()
            TWThemeWrapper {
                // Reading state.value here makes each new state recompose the screen. The back
                // handler only sets the flag and never pops the back stack itself. With no
                // previous entry, the safe calls skip the write.
                SyncupAddAlarmsScreen(
                    state = state.value,
                    onEvent = viewModel::onEvent,
                    onBackHandle = {
                        // Tells the previous screen to reload its alarms
                        navController.previousBackStackEntry?.savedStateHandle?.apply {
                            set("should_refresh", true)
                        }
                    }
                )
            }
        }
    )
}
