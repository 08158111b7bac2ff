/*
 * Two filter options for the tracker history screen, each with a display key.
 */
package com.meldalio.tworld.connect.tracker

enum class TrackerHistoryScreenFilters(val key: String) {
    LOCATION_HISTORY("Location History"),
    TRACKER_SHARING("Tracker Sharing")
}
