/*
 * Dashboard events: two carry a route string, and a notification tap carries an event type and a
 * thing ID.
 */
package com.meldalio.tworld.dashboard.root

sealed class DashboardEvents {
    data class OnBottomBarTabSelected(val route: String) : DashboardEvents()
    data class ChangeStatusBarIconColor(val route: String) : DashboardEvents()
    data class OnNotificationClickToConnect(val eventType: String, val thingID: String) :
        DashboardEvents()
}
