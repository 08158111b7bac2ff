/*
 * Reads in-progress upload message row ids as one string from the given Messaging instance.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging

class FileUploadProgressProviderImpl(private val messaging: Messaging) : FileUploadProgressProvider {

    override fun getInProgressUploadIds(): String {
        return messaging.inProgressUploadMessageRowIdsString
    }

}
