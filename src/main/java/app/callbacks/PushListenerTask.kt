/*
 * Handles incoming Airship push messages in one of three ways, chosen by kind. It can parse a live
 * update payload and pass a start, stop or update operation to the registrar's processor. It can
 * refresh the message center inbox when a rich push names a message it does not have, or refresh
 * remote data when the push carries the remote-data update key. Each branch casts component to the
 * type it needs, so kind must match the component passed in.
 */
package app.callbacks

import com.urbanairship.AirshipComponent
import com.urbanairship.UALog
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.liveupdate.LiveUpdateManager
import com.urbanairship.liveupdate.LiveUpdateProcessor
import com.urbanairship.liveupdate.LiveUpdateRegistrar
import com.urbanairship.liveupdate.notification.LiveUpdatePayload
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.remotedata.RemoteData
import com.urbanairship.util.UAStringUtil

class PushListenerTask(
    val component: AirshipComponent,
    val kind: Int,
) : PushListener {

    override fun f(pushMessage: PushMessage, flag: Boolean) {
        when (kind) {
            0 -> {
                val manager = component as LiveUpdateManager
                // Pushes without the live update key are ignored.
                val json = pushMessage.c["com.urbanairship.live_update"] ?: return
                var payload: LiveUpdatePayload? = null
                // A parse failure is logged and then treated like a missing payload, so nothing is
                // sent on. A null map also leaves payload null.
                try {
                    val map: JsonMap? = JsonValue.o(json).h()
                    if (map != null) {
                        payload = LiveUpdatePayload.Companion.a(map)
                    }
                } catch (e: Exception) {
                    UALog.w(e, "Failed to parse live update payload: $json")
                }
                if (payload == null) {
                    return
                }
                val registrar: LiveUpdateRegistrar = manager.h
                val content: JsonMap = payload.f
                val processor: LiveUpdateProcessor = registrar.d
                val name = payload.a
                // The ordinal of payload.b picks the operation: 0 starts, 1 stops and 2 updates.
                // Any other ordinal does nothing.
                when (payload.b.ordinal) {
                    0 -> {
                        val type = payload.c
                        // Only a start needs a type with a registered handler. Stop and update are
                        // passed on without that check.
                        if (type == null) {
                            UALog.w("Unable to start Live Update: $name. Missing required type!")
                        } else if (registrar.h[type] == null) {
                            UALog.e("Can't start Live Update '$name'. No handler registered for type '$type'!")
                        } else {
                            processor.a(
                                LiveUpdateProcessor.Operation.Start(name, type, content, payload.e, payload.d, pushMessage)
                            )
                        }
                    }
                    1 -> processor.a(
                        LiveUpdateProcessor.Operation.Stop(name, content, payload.e, payload.d, pushMessage)
                    )
                    2 -> processor.a(
                        LiveUpdateProcessor.Operation.Update(name, content, payload.e, payload.d, pushMessage)
                    )
                }
            }
            1 -> {
                val center = component as MessageCenter
                // Nothing happens when UAStringUtil.d returns true for the push's f() value.
                if (!UAStringUtil.d(pushMessage.f())) {
                    val messageId = pushMessage.f()
                    val inbox: Inbox = center.g
                    // The inbox is refreshed with c(null) only when e finds no message for the id,
                    // so a push for a message already in the inbox triggers nothing.
                    if (inbox.e(messageId) == null) {
                        UALog.d("Received a Rich Push.")
                        inbox.c(null)
                    }
                }
            }
            else -> {
                val remoteData = component as RemoteData
                // Only the presence of the update key matters, not its value, and q() is always
                // called before i().
                if (pushMessage.c.containsKey("com.urbanairship.remote-data.update")) {
                    remoteData.q()
                    remoteData.i()
                }
            }
        }
    }
}
