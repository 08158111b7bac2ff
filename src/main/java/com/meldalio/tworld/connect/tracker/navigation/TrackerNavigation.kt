/*
 * Registers the tracker feature's screens as one nested navigation graph on a NavGraphBuilder. For
 * each screen, a command from TrackerNavigationBase supplies the route pattern and argument list,
 * and ComposableSingletonsTrackerNavigation supplies the content lambda. addTlifeComposable binds
 * these three pieces into a destination. Navigating to the graph route "tracker" opens the start
 * destination, and that start destination must be one of the routes registered inside the block.
 */
package com.meldalio.tworld.connect.tracker.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Extension on NavGraphBuilder, so whichever NavHost builds the app graph can add the tracker
 * screens in one call; it returns nothing and keeps no state.
 */
fun NavGraphBuilder.addTrackerNavGraph() {
    // navigation() nests every screen under the single route "tracker", so callers can enter the
    // feature without knowing the first screen's own route.
    navigation(
        route = "tracker",
        startDestination = TrackerNavigationBase.TRACKER_TOP_APP_BAR.destination
    ) {
        // The same TRACKER_TOP_APP_BAR command also gives startDestination above, so this
        // registration is what makes that start route resolve.
        val command = TrackerNavigationBase.TRACKER_TOP_APP_BAR
        addTlifeComposable(
            route = command.destination,
            arguments = command.arguments,
            content = ComposableSingletonsTrackerNavigation.trackerHistoryTopBarScreen
        )
        val listCommand = TrackerNavigationBase.TRACKER_LIST_VB_SCREEN
        addTlifeComposable(
            route = listCommand.destination,
            arguments = listCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.trackerVbListScreen
        )
        val profileSettingCommand = TrackerNavigationBase.TRACKER_PROFILE_SETTING_SCREEN
        addTlifeComposable(
            route = profileSettingCommand.destination,
            arguments = profileSettingCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.trackerSettingScreen
        )
        val profileCommand = TrackerNavigationBase.TRACKER_PROFILE_SCREEN
        addTlifeComposable(
            route = profileCommand.destination,
            arguments = profileCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.trackerProfileScreen
        )
        val whatAreYouTrackingCommand = TrackerNavigationBase.TRACKER_WHAT_ARE_YOU_TRACKING_SCREEN
        addTlifeComposable(
            route = whatAreYouTrackingCommand.destination,
            arguments = whatAreYouTrackingCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.whatAreYouTrackingScreen
        )
        val addVirtualBoundaryRadiusCommand =
            TrackerNavigationBase.TRACKER_ADD_VIRTUAL_BOUNDARY_RADIUS
        addTlifeComposable(
            route = addVirtualBoundaryRadiusCommand.destination,
            arguments = addVirtualBoundaryRadiusCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.vbRadiusEditScreen
        )
        val addVirtualBoundaryNameCommand =
            TrackerNavigationBase.TRACKER_ADD_VIRTUAL_BOUNDARY_NAME
        addTlifeComposable(
            route = addVirtualBoundaryNameCommand.destination,
            arguments = addVirtualBoundaryNameCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.vbNameEditScreen
        )
        // assignedTrackersCommand is read from TrackerNavigationBase and passed through exactly as
        // the upper-case commands are.
        val assignedTrackersCommand = TrackerNavigationBase.assignedTrackersCommand
        addTlifeComposable(
            route = assignedTrackersCommand.destination,
            arguments = assignedTrackersCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.assignTrackerScreen
        )
        val locationRefreshCommand = TrackerNavigationBase.TRACKER_LOCATION_REFRESH_SCREEN
        addTlifeComposable(
            route = locationRefreshCommand.destination,
            arguments = locationRefreshCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.locationRefreshScreen
        )
        val notificationCommand = TrackerNavigationBase.TRACKER_NOTIFICATION_SCREEN
        addTlifeComposable(
            route = notificationCommand.destination,
            arguments = notificationCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.trackerNotificationScreen
        )
        val lightSensorCommand = TrackerNavigationBase.TRACKER_LIGHT_SENSOR_SCREEN
        addTlifeComposable(
            route = lightSensorCommand.destination,
            arguments = lightSensorCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.lightSensorScreen
        )
        // A screen added in this pattern needs both a command in TrackerNavigationBase and a
        // content entry in ComposableSingletonsTrackerNavigation.
        val motionAlertCommand = TrackerNavigationBase.TRACKER_MOTION_ALERT_SCREEN
        addTlifeComposable(
            route = motionAlertCommand.destination,
            arguments = motionAlertCommand.arguments,
            content = ComposableSingletonsTrackerNavigation.motionAlertScreen
        )
    }
}
