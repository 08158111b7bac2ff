// Stand-in for the messaging SDK's (com.evdedex) chat message, which no registry serves: h = originator id,
// e = text, g = time, f = dialog id, i = event id, j = type, k = state, l = server sequence, m = content type.
package com.evdedex.messaging.model

import com.evdedex.infra.utils.EncryptionVersion

class MessagingChatMessage(
    @JvmField var h: String?,
    @JvmField var e: String?,
    @JvmField var g: Long,
    @JvmField var f: String?,
    @JvmField var i: String?,
    @JvmField var j: MessageType,
    @JvmField var k: MessageState,
    @JvmField var l: Int,
    @JvmField var m: String?,
    @JvmField var n: EncryptionVersion,
) {
    constructor(
        h: String?, e: String?, g: Long, f: String?, i: String?, j: MessageType, k: MessageState, n: EncryptionVersion,
    ) : this(h, e, g, f, i, j, k, -1, "text/plain", n)

    enum class MessageType {
        CONSUMER, CONSUMER_FORM, CONSUMER_IMAGE, CONSUMER_IMAGE_MASKED, CONSUMER_DOCUMENT, AGENT,
        AGENT_STRUCTURED_CONTENT, SYSTEM, SYSTEM_MASKED, SYSTEM_RESOLVED, SYSTEM_DIALOG_RESOLVED, CONTROLLER_SYSTEM,
        QUARARA, DATE_HEADER, LOADING, TEXT
    }

    enum class MessageState { PENDING, QUEUED, OFFLINE, SENT, RECEIVED, READ, ERROR }
}
