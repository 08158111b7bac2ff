/*
 * When the camera and microphone permission popup is cancelled, this sends two events to the
 * handler in order. First it sends an analytics event tagged with the permission screen, then it
 * sends an event that hides the permission dialog.
 */
package com.meldalio.tworld.connect.map

class WatchVideoCallingPermissionCancel(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(
            ConnectMapEvents.OnAnalyticsEvent(
                "Video Calling",
                "Microphone And Camera Access Cancel",
                "Popup",
                "Cancel",
                "Child Detail View",
                category = "Connect",
                userType = "Kids",
                trackingVersion = 2,
                eventVersion = "1",
                screenName = "Mic and Camera Permissions",
                permission = 1
            )
        )
        // This hides the dialog only after the cancel has been logged.
        handleAction(ConnectMapEvents.VideoCallingPermissionDialog(false))
    }
}
