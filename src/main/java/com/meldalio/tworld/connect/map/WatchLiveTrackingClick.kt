/*
 * Each invocation asks the handler to show the live tracking dialog, then records a click
 * analytics event through the view model. The order is fixed: the dialog event reaches the handler
 * before tracking runs.
 */
package com.meldalio.tworld.connect.map

class WatchLiveTrackingClick(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val mapViewModel: ConnectMapViewModel
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.ShowLiveTrackingDialog)
        mapViewModel.trackAnalyticsEvent(
            "Child Detailed View",
            "Live Tracking In Detail Click",
            "Button Click",
            "Live Tracking",
            "Connect",
            "Child Detail View",
            subSection = "Kids",
            eventVersion = 2,
            clickToAction = "1"
        )
    }
}
