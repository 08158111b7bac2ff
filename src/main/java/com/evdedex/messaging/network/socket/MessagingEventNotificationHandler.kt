/*
 * Turns a socket MessagingEventNotification into dialog updates and typing broadcasts. e() parses
 * the JSON. d() reads the dialog id from the first event, consumes the per-dialog flag in
 * messaging.r.a, marks the dialog in messaging.r.b, then hands all events to messaging.f.R. Every
 * event in the notification is filed under that first event's dialog id. Once the dialog comes
 * back, each chat-state or accept-status event becomes an "agent_typing" local broadcast plus a
 * ConnectionBroadcastRunnable posted to the main thread.
 */
package com.evdedex.messaging.network.socket

import android.os.Bundle
import com.evdedex.api.response.events.MessagingEventNotification
import com.evdedex.api.response.model.Event
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.Dialog
import app.callbacks.ConnectionBroadcastRunnable
import app.callbacks.StringUtils2
import org.json.JSONException
import org.json.JSONObject

/**
 * Handle [MessagingEventNotification].
 */
internal class MessagingEventNotificationHandler(private val messaging: Messaging) :
    BaseResponseHandler<MessagingEventNotification, BaseSocketRequest<*,*>>() {

    companion object {
        private const val TAG = "MessagingEventNotificationHandler"
    }

    /**
     * A malformed payload is logged and yields null instead of throwing.
     */
    override fun e(json: JSONObject): MessagingEventNotification? {
        return try {
            MessagingEventNotification(json)
        } catch (e: JSONException) {
            LPLog.f(TAG, ErrorCode.ERR_00000056, "Error parsing JSON", e)
            null
        }
    }

    override fun d(t: MessagingEventNotification): Boolean {
        // An empty event list leaves both per-dialog maps unchanged and is reported as handled.
        if (t.b.isEmpty()) {
            return true
        }

        val dialogId = t.b[0].e
        // A dialog id with no entry counts as false. The !! throws if the map itself is null.
        var isSdkRequest = messaging.r.a!![dialogId] ?: false

        // The flag works once: the completion broadcast fires, and the flag is reset to false. For
        // dialog "d1" flagged true, the first notification sends "MESSAGE_EVENT_COMPLETEDd1" with
        // TASK_SUCCESS true, and later ones send nothing until the flag is set again.
        if (isSdkRequest) {
            LPLog.o(
                "SubscriptionManager",
                "onReceivedEvent! sending intent notification received for dialogId: $dialogId"
            )

            val bundle = Bundle()
            bundle.putBoolean("TASK_SUCCESS", true)

            LocalBroadcast.a(bundle, "MESSAGE_EVENT_COMPLETED$dialogId")

            messaging.r.a!![dialogId] = false
        }

        // This is use to identify that it's first time we get this dialog
        val isNotified = messaging.r.b!![dialogId] ?: false
        // The old value is read before it is overwritten with true. The first notification for a
        // dialog therefore passes isNotified = false, and every later one passes true.
        messaging.r.b!![dialogId] = true

        // isSdkRequest still holds the value read before the reset above, so R sees true for the
        // notification that consumed the flag.
        messaging.f.R(dialogId, t.b, isSdkRequest, isNotified, object : ICallback<Dialog,Exception> {
            override fun onSuccess(dialog: Dialog?) {
                // The !! throws if R reports success with a null dialog. The agent id is computed
                // once and compared against every event's originator.
                val currentAgentId = messaging.p(dialog!!.f)
                for (event in t.b) {
                    // This line is logged once per event, always with the same dialog id.
                    StringUtils2.appendAndLog(StringBuilder("saving message in dialog "), dialogId, TAG)

                    val type = event.d.a
                    val originatorId = event.b

                    when (type) {
                        Event.Types.ChatStateEvent -> {
                            // Chat-state events whose originator equals currentAgentId are
                            // skipped. For any other originator, typing is true only when the
                            // state is COMPOSING.
                            if (originatorId != currentAgentId) {
                                val isTyping = event.d.d == ChatState.COMPOSING

                                // send broadcast intent when agent is typing or not
                                val bundle = Bundle()
                                bundle.putBoolean("is_typing", isTyping)
                                bundle.putString("originator_id", originatorId)
                                LocalBroadcast.a(bundle, "agent_typing")

                                val messagingListenerManager = messaging.m
                                Infra.instance.postOnMainThread(
                                    ConnectionBroadcastRunnable(
                                        messagingListenerManager,
                                        isTyping,
                                        1
                                    )
                                )
                            }
                        }
                        // An accept-status event always clears typing, whatever its originator.
                        // Event types other than these two produce nothing in this loop.
                        Event.Types.AcceptStatusEvent -> {
                            val bundle = Bundle()
                            bundle.putBoolean("is_typing", false)
                            bundle.putString("originator_id", originatorId)
                            LocalBroadcast.a(bundle, "agent_typing")

                            var messagingListenerManager = messaging.m
                            Infra.instance.postOnMainThread(
                                ConnectionBroadcastRunnable(
                                    messagingListenerManager,
                                    false,
                                    1
                                )
                            )
                        }
                    }
                }
            }

            override fun onError(error: Exception?) {

            }

        })
        // The result is true whether or not R succeeds, because R's outcome arrives later through
        // the callback.
        return true
    }

    override fun a(): String? {
        return "ms.MessagingEventNotification"
    }
}
