/*
 * Receives Airship callbacks for channel creation, push token updates, received and posted pushes,
 * notification actions, dismissals and in-app message display and finish, and logs each one
 * through Timber. Only opening a notification does more: it starts a coroutine on the default
 * dispatcher that reads the push's "location" extra and passes it to discoverGlobalInfo, so the
 * app can route to that target. The class implements five Airship listener interfaces and keeps no
 * state between calls besides its two injected helpers.
 */
package com.meldalio.tworld.twcore.airship

import com.meldalio.tworld.twcore.utils.IDiscoverGlobalInfo
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AirshipListener @Inject constructor(
    val discoverGlobalInfo: IDiscoverGlobalInfo,
    val deeplinkUtils: DeeplinkUtils
) : PushListener, NotificationListener, AirshipChannelListener, PushTokenListener, InAppMessageListener {

    override fun onChannelCreated(channelId: String) {
        Timber.d("onChannelCreated - $channelId")
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        // The background action logs both the notification and the tapped button info.
        Timber.d("onNotificationBackgroundAction - $notificationInfo | actionButtonInfo: $actionButtonInfo")
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        // The foreground action logs only the notification, not the button info.
        Timber.d("onNotificationForegroundAction - $notificationInfo")
    }

    override fun onNotificationPosted(info: NotificationInfo) {
        Timber.d("onNotificationPosted - $info")
    }

    override fun onMessageFinished(scheduleId: String, message: InAppMessage, info: ResolutionInfo) {
        Timber.d("onMessageFinished - $scheduleId | message: ${message.name}")
    }

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        Timber.d("onPushReceived - $message | notificationPosted: $notificationPosted")
    }

    override fun onPushTokenUpdated(token: String) {
        Timber.d("onPushTokenUpdated - $token")
    }

    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        Timber.d("onMessageDisplayed - $scheduleId | message: ${message.name}")
    }

    override fun onNotificationOpened(info: NotificationInfo) {
        // A new scope is built on each open, so the work runs off the calling thread and this
        // method returns before the location is forwarded.
        val coroutineScope = CoroutineScope(Dispatchers.Default)

        coroutineScope.launch {
            // Forward the push's target location, falling back to the home deeplink
            if (info.message.containsKey("location")) {
                discoverGlobalInfo.onGlobalInfoReceived(
                    info.message.getExtra("location")
                        ?: "${deeplinkUtils.schemeUri}home"
                )
            }
            Timber.d("onNotificationOpened %s", toString())
        }
    }
    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Timber.d("onNotificationDismissed - $notificationInfo")
    }
}
