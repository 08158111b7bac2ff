/*
 * Calls i() on a LiveUpdateManager when type is 0, otherwise b() on an Inbox. The channel id is
 * ignored, and a target of the wrong class makes the cast throw.
 */
package app.callbacks

import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.liveupdate.LiveUpdateManager
import com.urbanairship.messagecenter.Inbox

/**
 * Notifies the target selected by [type] about channel changes.
 */
class ChannelListenerAdapter(
    val target: Any,
    val type: Int
) : AirshipChannelListener {

    override fun a(channelId: String) {
        when (type) {
            0 -> (target as LiveUpdateManager).i()
            else -> (target as Inbox).b()
        }
    }
}
