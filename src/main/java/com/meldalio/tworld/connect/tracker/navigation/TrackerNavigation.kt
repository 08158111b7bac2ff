package com.meldalio.tworld.connect.tracker.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Adds the nested "tracker" graph. Only routes added inside this block can be navigated to under
 * it.
 */
fun NavGraphBuilder.addTrackerNavGraph() {
    // startDestination must match a route added inside this block. It uses the same destination as
    // the first addTlifeComposable call below.
    navigation(
        route = "tracker",
        startDestination = TrackerNavigationBase.trackerTopAppBarCommand.destination
    ) {
        // Each screen takes its route and argument list from the same command object, so the route
        // pattern and its declared arguments stay paired.
        val command = TrackerNavigationBase.trackerTopAppBarCommand
        addTlifeComposable(
            route = command.destination,
            arguments = command.arguments,
            content = trackerHistoryTopBarScreen
        )
        val listCommand = TrackerNavigationBase.trackerListVbCommand
        addTlifeComposable(
            route = listCommand.destination,
            arguments = listCommand.arguments,
            content = trackerVbListScreen
        )
        val profileSettingCommand = TrackerNavigationBase.trackerProfileSettingCommand
        addTlifeComposable(
            route = profileSettingCommand.destination,
            arguments = profileSettingCommand.arguments,
            content = trackerSettingScreen
        )
        val profileCommand = TrackerNavigationBase.trackerProfileCommand
        addTlifeComposable(
            route = profileCommand.destination,
            arguments = profileCommand.arguments,
            content = trackerProfileScreen
        )
        val whatAreYouTrackingCommand = TrackerNavigationBase.trackerWhatAreYouTrackingCommand
        addTlifeComposable(
            route = whatAreYouTrackingCommand.destination,
            arguments = whatAreYouTrackingCommand.arguments,
            content = whatAreYouTrackingScreen
        )
        // The order of these calls does not choose the first screen shown; startDestination does.
        // Each destination string should appear only once in this graph.
        val addVirtualBoundaryRadiusCommand =
            TrackerNavigationBase.addVirtualBoundaryRadiusCommand
        addTlifeComposable(
            route = addVirtualBoundaryRadiusCommand.destination,
            arguments = addVirtualBoundaryRadiusCommand.arguments,
            content = vbRadiusEditScreen
        )
        val addVirtualBoundaryNameCommand =
            TrackerNavigationBase.addVirtualBoundaryNameCommand
        addTlifeComposable(
            route = addVirtualBoundaryNameCommand.destination,
            arguments = addVirtualBoundaryNameCommand.arguments,
            content = vbNameEditScreen
        )
        val assignedTrackersCommand = TrackerNavigationBase.assignedTrackersCommand
        addTlifeComposable(
            route = assignedTrackersCommand.destination,
            arguments = assignedTrackersCommand.arguments,
            content = assignTrackerScreen
        )
        val locationRefreshCommand = TrackerNavigationBase.locationRefreshCommand
        addTlifeComposable(
            route = locationRefreshCommand.destination,
            arguments = locationRefreshCommand.arguments,
            content = locationRefreshScreen
        )
        val notificationCommand = TrackerNavigationBase.notificationCommand
        addTlifeComposable(
            route = notificationCommand.destination,
            arguments = notificationCommand.arguments,
            content = trackerNotificationScreen
        )
        val lightSensorCommand = TrackerNavigationBase.lightSensorCommand
        addTlifeComposable(
            route = lightSensorCommand.destination,
            arguments = lightSensorCommand.arguments,
            content = lightSensorScreen
        )
        val motionAlertCommand = TrackerNavigationBase.motionAlertCommand
        addTlifeComposable(
            route = motionAlertCommand.destination,
            arguments = motionAlertCommand.arguments,
            content = motionAlertScreen
        )
    }
}
