/*
 * Logs each newly created Airship channel ID at debug level through Timber, as a quoted string led
 * by onChannelCreated.
 */
package app.callbacks

import com.urbanairship.channel.AirshipChannelListener
import timber.log.Timber

class ChannelCreatedLogger : AirshipChannelListener {
    override fun onChannelCreated(channelId: String) {
        Timber.d(
            LogFormatter.concatSbThree(
                "\"onChannelCreated: ",
                channelId,
                "\""
            )
        )
    }
}
