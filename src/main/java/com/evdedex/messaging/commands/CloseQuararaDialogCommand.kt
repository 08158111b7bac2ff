/*
 * A command that builds a JSON payload marking a quarara dialog CLOSED and ended by the consumer.
 * It wraps the payload, the socket URL and the ids in a CloseQuararaDialogRequest and sends it
 * through the SocketManager singleton.
 */
package com.evdedex.messaging.commands

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.messaging.network.socket.requests.CloseQuararaDialogRequest

import org.json.JSONObject

/**
 * This class closes the quarara dialog.
 */
internal class CloseQuararaDialogCommand(
    private val socketUrl: String,
    private val quararaDialogId: String,
    private val conversationId: String,
    private val isVideoCall: Boolean
) : Command {

    private val callback: ICallback<Any, Exception>? = null

    override fun execute() {
        // The mode field is VIDEO_CALL when isVideoCall is true and AUDIO_CALL otherwise.
        val mediaType = if (isVideoCall) VIDEO_CALL else AUDIO_CALL
        val data = JSONObject()
        data.put("sessionState", "CLOSED")
        // The dialog id appears both inside the JSON data and as a separate request argument.
        data.put("dialogId", quararaDialogId)
        data.put("mode", mediaType)
        data.put("notificationKey", ENDED_BY_CONSUMER)
        val closeQuararaDialogSocketRequest = CloseQuararaDialogRequest(
            socketUrl,
            quararaDialogId,
            conversationId,
            data,
            callback
        )
        SocketManager.getInstance().send(closeQuararaDialogSocketRequest)
    }

    companion object {
        private const val VIDEO_CALL = "VIDEO_CALL"
        private const val AUDIO_CALL = "AUDIO_CALL"
        private const val ENDED_BY_CONSUMER = "ended_by_consumer"
    }
}
