/*
 * Declares lookup of a file message by its numeric message id.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.model.FileMessage

interface FileMessageProvider {
    fun getFileMessage(messageId: Long): FileMessage?
}
