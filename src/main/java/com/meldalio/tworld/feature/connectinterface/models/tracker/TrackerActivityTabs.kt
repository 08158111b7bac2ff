/*
 * Lists the two tracker activity tabs, each paired with its display label.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker

enum class TrackerActivityTabs(val value:String){
    LOCATION_HISTORY("Location History"),
    TRACKER_SHARING("Tracker Sharing")
}
