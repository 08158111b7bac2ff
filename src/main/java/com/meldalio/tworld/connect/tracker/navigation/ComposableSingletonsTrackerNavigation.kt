/*
 * Supplies one composable lambda per tracker screen, each taking the NavBackStackEntry the
 * navigation host gives it. Each lambda gets its view model from Hilt, which scopes it to that
 * back stack entry. It collects the view model's state only while the lifecycle is at least
 * STARTED and renders the matching screen. Some screens forward their events straight to
 * `onEvent`. Others have their events handled here, and those handlers turn them into calls on the
 * view model's `navigationManager`. Route strings built here must match the patterns the
 * destinations are registered under.
 */
package com.meldalio.tworld.connect.tracker.navigation

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.meldalio.tworld.connect.tracker.setting.TrackerProfileSettingScreen
import com.meldalio.tworld.connect.tracker.setting.TrackerSettingEvents
import com.meldalio.tworld.connect.tracker.setting.TrackerSettingViewModel
import com.meldalio.tworld.connect.tracker.settings.location_refresh.TrackerLocationRefreshEvent
import com.meldalio.tworld.connect.tracker.settings.location_refresh.TrackerLocationRefreshScreen
import com.meldalio.tworld.connect.tracker.settings.location_refresh.TrackerLocationRefreshViewModel
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerLightSensorScreen
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerLightSensorViewModel
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerMotionAlertEvent
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerMotionAlertScreen
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerMotionAlertViewModel
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerNotificationEvent
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerNotificationScreen
import com.meldalio.tworld.connect.tracker.settings.tracker_notification.TrackerNotificationViewModel
import com.meldalio.tworld.connect.tracker.tracker_profile.TrackerProfileViewModel
import com.meldalio.tworld.connect.tracker.tracker_profile.TrackerProfileScreen
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen.AssignTrackerScreen
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen.AssignTrackerViewModel
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen.TrackerAddEditVirtualBoundaryNameScreen
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen.TrackerAddEditVirtualBoundaryNameViewModel
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusViewModel
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.trackerAddVirtualBoundaryRadiusScreen
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen.TrackerVBScreen
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen.TrackerVBViewModel
import com.meldalio.tworld.connect.tracker.topbar.TrackerHistoryTopAppBar
import com.meldalio.tworld.connect.tracker.topbar.TrackerHistoryTopAppBarViewModel
import com.meldalio.tworld.connect.tracker.what_are_you_tracking.WhatAreYouTrackingViewModel
import com.meldalio.tworld.connect.tracker.what_are_you_tracking.WhatAreYouTrackingScreen
import com.valsaro.core.navigation.NavigationBase
import timber.log.Timber

/**
 * Every member is a `val`, so each lambda is created once when the object is first used, and the
 * same instance is handed out on every access.
 */
internal object ComposableSingletonsTrackerNavigation {

    /**
     * The back stack entry is ignored; the top bar gets nothing but its view model.
     */
    val trackerHistoryTopBarScreen: @Composable
        (NavBackStackEntry) -> Unit = { backStackEntry ->
            TrackerHistoryTopAppBar(
                model = hiltViewModel<TrackerHistoryTopAppBarViewModel>()
            )
        }


    /**
     * All UI actions go to `onEvent` unchanged. `extras` is the entry's argument Bundle, which can
     * be null when the route carried no arguments.
     */
    val trackerVbListScreen: @Composable
        (NavBackStackEntry) -> Unit = { backStackEntry ->
            val viewmodel: TrackerVBViewModel = hiltViewModel()
            val uiState by viewmodel.state.collectAsStateWithLifecycle()
            TrackerVBScreen(
                viewModel = viewmodel,
                uiState = uiState,
                handleAction = viewmodel::onEvent,
                extras = backStackEntry.arguments,
            )
        }


    val trackerSettingScreen: @Composable
        (NavBackStackEntry) -> Unit = { backStackEntry ->
            val viewmodel: TrackerSettingViewModel = hiltViewModel()
            val uiState by viewmodel.state.collectAsStateWithLifecycle()


            TrackerProfileSettingScreen(
                viewModel = viewmodel,
                uiState = uiState,
                handleAction = { evenState ->
                    val navigationManager = viewmodel.navigationManager
                    when (evenState) {
                        is TrackerSettingEvents.NavigateBack -> {
                            // Back from the settings screen dispatches the shared close command,
                            // whereas the notification, location refresh and motion alert screens
                            // below go to the root instead.
                            navigationManager.dispatchCommand(NavigationBase.closeScreen)
                        }

                        is TrackerSettingEvents.OnCustomizeButtonClick -> {
                            // This logs the view model's `trackerDetails`, which is a separate
                            // value from the event's `trackerDetail` that is serialized next.
                            Timber.d("trackerDetails:- ${viewmodel.trackerDetails}")
                            // A new Gson instance serializes the event's detail object for every
                            // click. A null detail becomes the text "null".
                            val jsonString = Gson().toJson(evenState.trackerDetail)
                            // Only the query values are escaped. For example, thingId 42, name "My
                            // Bag" and JSON {"a":1} give
                            // `tracker_setting_route/42?tracker_name=My%20Bag&TRACKER_DETAILS=%7B%22a%22%3A1%7D`.
                            // A null name becomes an empty value. `thingId` goes into the path
                            // unescaped, so it must not contain `/`, `?` or `&`.
                            navigationManager.navigateToRoute(
                                "tracker_setting_route/${evenState.thingId}" +
                                    "?tracker_name=${Uri.encode(evenState.trackerName.orEmpty())}" +
                                    "&TRACKER_DETAILS=${Uri.encode(jsonString.orEmpty())}"
                            )
                        }

                        is TrackerSettingEvents.OnLocationRefreshButtonClick -> {
                            // The id comes from the event and is appended without escaping.
                            navigationManager.navigateToRoute(
                                "tracker_location_refresh_screen?thing_id=${evenState.thingId}"
                            )
                        }

                        is TrackerSettingEvents.OnTrackerNotificationButtonClick -> {
                            // Unlike the other branches, this one reads the id from the view
                            // model's `selectedThingId` at click time, not from the event.
                            navigationManager.navigateToRoute(
                                "tracker_notification_screen?thing_id=${viewmodel.selectedThingId}"
                            )
                        }

                        is TrackerSettingEvents.OnDeviceInfoButtonClick -> {
                            // Device info only shows a long toast built on the application's base
                            // context; it does not navigate.
                            Toast.makeText(
                                viewmodel.application.baseContext,
                                "Device Information button Clicked",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }

                },
                args = backStackEntry.arguments
            )
        }

    /**
     * No arguments from the back stack entry are passed, so this screen depends only on its view
     * model and state.
     */
    val trackerProfileScreen: @Composable
        (NavBackStackEntry) -> Unit = {
            val trackerProfileViewModel: TrackerProfileViewModel = hiltViewModel()
            val trackerProfileUIState by trackerProfileViewModel.state.collectAsStateWithLifecycle()
            TrackerProfileScreen(
                viewModel = trackerProfileViewModel,
                uiState = trackerProfileUIState
            )
        }

    /**
     * Like the profile screen, this one takes only the view model and its collected state; route
     * arguments are not forwarded.
     */
    val whatAreYouTrackingScreen: @Composable
        (NavBackStackEntry) -> Unit = {
            val whatAreYouTrackingViewModel: WhatAreYouTrackingViewModel = hiltViewModel()
            val whatAreYouTrackingUIState by whatAreYouTrackingViewModel.state.collectAsStateWithLifecycle()
            WhatAreYouTrackingScreen(
                viewModel = whatAreYouTrackingViewModel,
                uiState = whatAreYouTrackingUIState
            )
        }

    /**
     * The entry's argument Bundle is passed on as `deeplinkArg`, which may be null.
     */
    val vbRadiusEditScreen: @Composable
        (NavBackStackEntry) -> Unit = { backStackEntry ->
            val viewModel: TrackerAddVirtualBoundaryRadiusViewModel = hiltViewModel()
            val trackerVBRadiusState by viewModel.state.collectAsStateWithLifecycle()
            trackerAddVirtualBoundaryRadiusScreen(
                viewModel = viewModel,
                state = trackerVBRadiusState,
                deeplinkArg = backStackEntry.arguments,
            )
        }


    /**
     * The collected state is never read, so it does not make this lambda recompose. The screen
     * receives only the view model and must read any state it needs from that.
     */
    val assignTrackerScreen: @Composable
        (NavBackStackEntry) -> Unit = {
            val viewModel: AssignTrackerViewModel = hiltViewModel()
            val trackerAssignVirtualBoundaryScreenState by viewModel.state.collectAsStateWithLifecycle()
            AssignTrackerScreen(
                viewModel = viewModel,
            )
        }


    /**
     * Route arguments reach the screen as `bundle`, which is null when the route had none.
     */
    val vbNameEditScreen: @Composable
        (NavBackStackEntry) -> Unit = { backStackEntry ->
            val viewModel: TrackerAddEditVirtualBoundaryNameViewModel = hiltViewModel()
            val trackerVBNameState by viewModel.state.collectAsStateWithLifecycle()
            TrackerAddEditVirtualBoundaryNameScreen(
                viewModel = viewModel,
                uiState = trackerVBNameState,
                bundle = backStackEntry.arguments,
            )
        }

    /**
     * Only NavigateBack is acted on here, and any other event is dropped by the empty `else`. The
     * entry's arguments are not forwarded to this screen.
     */
    val locationRefreshScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: TrackerLocationRefreshViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()

        TrackerLocationRefreshScreen(
            viewModel = viewModel,
            uiState = state,
            handleAction = { event ->
                when (event) {
                    is TrackerLocationRefreshEvent.NavigateBack -> {
                        // Back goes to the root of the stack, not to the settings screen that
                        // opened this one.
                        viewModel.navigationManager.navigateToRoot()
                    }

                    else -> {

                    }
                }
            },
        )
    }

    /**
     * This handler turns notification events into navigation: back goes to the root, and the two
     * sensor options open their own routes carrying the event's thing id.
     */
    val trackerNotificationScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: TrackerNotificationViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()

        TrackerNotificationScreen(
            viewModel = viewModel,
            uiState = state,
            handleAction = { event ->
                val navMan = viewModel.navigationManager
                when (event) {
                    is TrackerNotificationEvent.NavigateBack -> {
                        // This goes to the root, so the settings screens stacked below are skipped
                        // as well.
                        navMan.navigateToRoot()
                    }

                    is TrackerNotificationEvent.LightSensorClicked ->{
                        // The thing id is taken from the event and appended without escaping, in
                        // the same way as the light and motion routes.
                        navMan.navigateToRoute("tracker_light_sensor_screen?thing_id=${event.thingId}")
                    }
                    is TrackerNotificationEvent.MotionAlertClicked ->{
                        // This mirrors the light sensor route. The target pattern
                        // `tracker_motion_alert_screen?thing_id=...` must match the registered
                        // destination.
                        navMan.navigateToRoute("tracker_motion_alert_screen?thing_id=${event.thingId}")
                    }

                }
            },
            args = it.arguments)
    }

    /**
     * No navigation is decided here; every event goes to `onEvent`, and the argument Bundle is
     * passed as `params`.
     */
    val lightSensorScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: TrackerLightSensorViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()
        TrackerLightSensorScreen(
            viewModel =  viewModel,
            handleAction = viewModel::onEvent,
            uiState = state,
            params = it.arguments,
        )
    }

    /**
     * The `when` has a single branch, so any event other than NavigateBack is ignored by this
     * handler.
     */
    val motionAlertScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: TrackerMotionAlertViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()
        TrackerMotionAlertScreen(
            viewModel = viewModel,
            uiState = state,
            handleAction = { event ->
                when (event) {
                    is TrackerMotionAlertEvent.NavigateBack -> {
                        // Like the other settings screens, back returns to the root of the stack.
                        viewModel.navigationManager.navigateToRoot()
                    }
                }
            },
            args = it.arguments,
        )
    }

}
