/*
 * Sets userId to the given string with ":tmo" appended, so "abc" becomes "abc:tmo".
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal class TrackerVBViewModelUnpackArgBundle51(val string: String) : (TrackerVBState) -> TrackerVBState {
    override fun invoke(state: TrackerVBState) = state
        .copy(userId = "$string:tmo")
}
