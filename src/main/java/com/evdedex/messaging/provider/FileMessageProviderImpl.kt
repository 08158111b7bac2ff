/*
 * Resolves file messages by passing the id straight to the messages of the given Messaging
 * instance.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.FileMessage

class FileMessageProviderImpl(private val messaging: Messaging) : FileMessageProvider {

    override fun getFileMessage(messageId: Long): FileMessage? {
        return messaging.messages.getFileMessage(messageId)
    }
}
