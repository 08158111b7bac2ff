/*
 * Asks the SDK handler whether a conversation is active and suspends until its deferred answer
 * arrives.
 */
package com.valsaro.chat

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class IsConversationActiveCoroutine(private val chatHandler: Lazy<ChatHandlerImpl>) {

    @Suppress("TooGenericExceptionCaught", "UnusedParameter")
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return try {
            val deferred = chatHandler.value.lpSdkHandler.isConversationActive()
            deferred.await()
        } catch (e: IllegalStateException) {
            Timber.d("<LP-SDK>  isConversationActive IllegalStateException Error %s", e.message)
            false
        }
    }
}
