/*
 * Registers the task screens: a nested graph for creating a task, entered at the type-selection
 * screen, and a standalone edit screen. The three creation screens share one TasksSharedViewModel
 * kept in the nested graph's back-stack entry, so choices made on one screen are still there on
 * the next. Every exit callback stores a should_refresh flag on the activity screen's back-stack
 * entry, which tells that screen whether to reload.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.AddNewTaskScreen
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.EditTaskScreen
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.ScheduleNewTaskScreen
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.SelectNewTaskTypeScreen
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.TasksSharedViewModel
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun tasksGraph(
    builder: NavGraphBuilder,
    navController: NavHostController
) {
    //create task graph
    val destination = NavigationBase.selectNewTaskType.destination
    // The nested graph's route carries a thing_id argument, and its start destination is the
    // type-selection screen.
    builder.navigation(
        destination,
        route = "NavGraphAddNewTask/{thing_id}"
    ) {
        this.addTlifeComposable(destination) {
            //scoped ViewModel shared between add new task   -   select new task type    -    schedule new task screens
            val parentRoute = it.destination.parent?.route
            // With a parent graph route, the view model is taken from that graph's entry, so all
            // three screens get the same instance; without one, it falls back to this screen's own
            // entry and is not shared.
            val sharedViewModel: TasksSharedViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                // Keyed on the entry, so the lookup runs once per entry rather than on every
                // recomposition; getBackStackEntry throws if the route is not on the back stack.
                val uniqueStackGraphEntry = remember(it) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(uniqueStackGraphEntry)
            }
            // Backing out of type selection stores false, so the activity screen keeps its current
            // data.
            SelectNewTaskTypeScreen(
                viewModel = sharedViewModel,
                backHandlerCallBack = {
                    navController.setShouldRefresh(false)
                },
            )
        }

        this.addTlifeComposable(NavigationBase.addNewTask.destination) {
            val parentRoute = it.destination.parent?.route
            val sharedViewModel: TasksSharedViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val uniqueStackGraphEntry = remember(it) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(uniqueStackGraphEntry)
            }
            // The state is collected only while the lifecycle is at least STARTED.
            AddNewTaskScreen(
                viewModel = sharedViewModel,
                uiState = sharedViewModel.uiState.collectAsStateWithLifecycle().value,
                onExitFlowCallBack = {
                    navController.setShouldRefresh(false)
                },
            )
        }

        this.addTlifeComposable(NavigationBase.scheduleNewTask.destination) {
            //scoped ViewModel shared between add new task   -   select new task type    -    schedule new task screens
            val parentRoute = it.destination.parent?.route
            val sharedViewModel: TasksSharedViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val uniqueStackGraphEntry = remember(it) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(uniqueStackGraphEntry)
            }
            // Unlike the other two screens, the schedule screen passes the refresh flag it
            // reports.
            ScheduleNewTaskScreen(
                viewModel = sharedViewModel,
                onExitFlowCallBack = { shouldRefresh ->
                    navController.setShouldRefresh(shouldRefresh)
                },
            )
        }
    }

    //edit task graph / only contains 1 screen and doesnt have nested(parent) screen to share the viewmodel
    builder.addTlifeComposable(NavigationBase.editTask.destination) {
        // There is no parent graph here, so this view model is scoped to the edit entry alone and
        // shares nothing with the creation flow.
        EditTaskScreen(
            viewModel = hiltViewModel<TasksSharedViewModel>(),
            onExitFlowCallBack = { shouldRefresh ->
                navController.setShouldRefresh(shouldRefresh)
            },
        )
    }
}

// Tells the activity screen whether it has to reload its data
fun NavHostController.setShouldRefresh(shouldRefresh: Boolean) {
    // The route must exactly match the activity destination's registered route, or the lookup
    // throws.
    this.getBackStackEntry("activity/{thing_id}?selected_tab={selected_tab}&first_name={first_name}&device_id={device_id}&createdate_time={createdate_time}&steps_goal_count={steps_goal_count}&selected_watch={selected_watch}").savedStateHandle.set(
        "should_refresh", shouldRefresh
    )
}
