/*
 * Handles the Settings choice on the camera and microphone permission popup. Each invocation sends
 * three events to the handler in a fixed order: an analytics event, a hide-dialog event and a
 * settings redirect event. After that, it opens the app settings screen through AppUtils, using
 * the captured Context.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

class WatchVideoCallingPermissionSettings(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        handleAction(
            ConnectMapEvents.OnAnalyticsEvent(
                "Video Calling",
                "Microphone And Camera Access Settings",
                "Popup",
                "Settings",
                "Child Detail View",
                category = "Connect",
                userType = "Kids",
                trackingVersion = 2,
                eventVersion = "1",
                screenName = "Mic and Camera Permissions",
                permission = 1
            )
        )
        handleAction(ConnectMapEvents.VideoCallingPermissionDialog(false))
        handleAction(ConnectMapEvents.VideoCallingSettingRedirectAction)
        // This runs last, so the handler has already received all three events before the settings
        // screen opens.
        AppUtils.openAppSettings(context, false)
    }
}
