/*
 * Registers the school-mode screens on a navigation graph: a nested graph whose start screen
 * creates a schedule, and a separate edit screen at the outer level. The create screen gets its
 * view model from the enclosing graph's back stack entry, so that state lasts as long as the
 * nested graph does. On success, the create screen either sets a refresh flag on the activity
 * route's saved state or pops itself and opens the activity route on the school-mode tab. The edit
 * screen uses its own view model and only sets the same refresh flag.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.meldalio.tworld.connect.kids_watch.school_mode.create_school.AddNewScheduleScreen
import com.meldalio.tworld.connect.kids_watch.school_mode.create_school.EditScheduledSchoolScreen
import com.meldalio.tworld.connect.kids_watch.school_mode.create_school.ScheduleSchoolSharedViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route

fun NavGraphBuilder.schoolGraph(navController: NavHostController) {
    
    val selectNewScheduleSchoolItem = NavigationBase.selectNewSchoolModeType
    // The route carries thing_id and isFromKidDashboard placeholders, and entering it opens the
    // start destination first.
    navigation(
        startDestination = selectNewScheduleSchoolItem.destination,
        route = "NavGraphAddNewSchoolMode/{thing_id}/{isFromKidDashboard}"
    ) {
        addTlifeComposable(selectNewScheduleSchoolItem.destination) { entry ->
            
            // The view model is scoped to the enclosing navigation graph when there is one
            val entryRoute = entry.destination.parent?.route
            val viewModel: ScheduleSchoolSharedViewModel = if (entryRoute == null) {
                hiltViewModel()
            } else {
                // Keying remember on the entry means the parent entry is looked up once per entry,
                // not on every recomposition; getBackStackEntry throws if that route is not on the
                // back stack.
                val parentEntry = remember(entry) { navController.getBackStackEntry(entryRoute) }
                hiltViewModel(parentEntry)
            }
            
            
            AddNewScheduleScreen(viewModel, onNewScheduleCreatedSuccess = {
                
                if (!viewModel.state.value.isFromKidDashboard){
                    // The route string must match the activity destination's registered pattern
                    // exactly, or getBackStackEntry throws; the flag is written to that entry's
                    // saved state for it to read.
                    navController.getBackStackEntry("activity/{thing_id}?selected_tab={selected_tab}&first_name={first_name}&device_id={device_id}&createdate_time={createdate_time}&steps_goal_count={steps_goal_count}&selected_watch={selected_watch}")
                        .savedStateHandle["should_refresh"] = true
                }else {
                    // Popping first keeps the create screen from staying under the newly opened
                    // activity route.
                    navController.popBackStack()
                    // Only the thing id and the school-mode tab are given; the four nulls fill the
                    // remaining optional arguments.
                    val activityRoute = Route.KidsWatch.buildActivityRoute(
                        viewModel.state.value.thingId,
                        KidsWatchActivityTabs.SCHOOL_MODE.value, null, null, null, null)
                    
                    navController.navigate(activityRoute)
                    
                }
                
            })
        }
    }
    
    
    val editScheduleForTheWeek = NavigationBase.editSchool
    
    // Declared outside the nested graph, so hiltViewModel() here is scoped to this entry alone and
    // shares nothing with the create screen.
    addTlifeComposable(editScheduleForTheWeek.destination) { entry ->
        
        EditScheduledSchoolScreen(viewModel = hiltViewModel(), onSchoolUpdateSuccess = {
            
            
            navController.getBackStackEntry("activity/{thing_id}?selected_tab={selected_tab}&first_name={first_name}&device_id={device_id}&createdate_time={createdate_time}&steps_goal_count={steps_goal_count}&selected_watch={selected_watch}")
                .savedStateHandle["should_refresh"] = true
            
        })
        
        
    }
    
    
}
