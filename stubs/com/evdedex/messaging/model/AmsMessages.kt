// Stand-in for the messaging SDK's (com.evdedex) message store, which no registry serves: it reads the
// messages and files that the in-memory MessagingServer keeps.
package com.evdedex.messaging.model

import com.evdedex.messaging.MessagingServer

class AmsMessages {
    fun getFileMessage(messageId: Long): FileMessage? = MessagingServer.fileMessage(messageId)
}
