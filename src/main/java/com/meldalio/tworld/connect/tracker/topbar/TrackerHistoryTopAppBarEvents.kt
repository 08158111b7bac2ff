/*
 * Events from a history top app bar: choosing a tab by its route, or going back.
 */
package com.meldalio.tworld.connect.tracker.topbar

sealed class TrackerHistoryTopAppBarEvents {
    class OnTabSelected(val route: String) : TrackerHistoryTopAppBarEvents()
    object NavigateBack : TrackerHistoryTopAppBarEvents()
}
