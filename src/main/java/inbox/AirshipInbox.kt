package inbox

import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import com.valsaro.tmtcore.models.messages.Message
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The message center inbox as messages of the app: the held ones after a fetch, then again on
 * every change of the inbox until the collector stops.
 */
object AirshipInbox {
    suspend fun produceMessages(scope: ProducerScope<List<Message>>) {
        val inbox = MessageCenter.shared().inbox
        val listener = InboxListener { scope.trySend(Message.fromAirship(inbox.messages)) }
        inbox.addListener(listener)
        inbox.fetchMessages { scope.trySend(Message.fromAirship(inbox.messages)) }
        scope.awaitClose { inbox.removeListener(listener) }
    }
}
