/*
 * Returns a union token for the chat SDK, preferring the one in the cached user profile and
 * falling back to the handler's reconnect token, which may also be null.
 */
package com.valsaro.chat

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class UnionTokenJob(private val chatHandler: Lazy<ChatHandlerImpl>) {

    @Suppress("UnusedParameter")
    suspend operator fun invoke(scope: CoroutineScope): String? {
        Timber.d("<LP-SDK UnionToken>  call to get cached Union token")
        // A null at any link of this profile chain counts as no cached token and selects the
        // fallback below.
        val unionToken = chatHandler.value.authServiceProvider.getCachedUserProfile()
            ?.profile?.userProfile?.unionToken

        return if (unionToken != null) {
            // the token itself is a credential and is not written to the log
            Timber.d("<LP-SDK UnionToken>  Uniontoken: [redacted]")
            unionToken
        } else {
            Timber.d("<LP-SDK UnionToken>  call to get Union token for reconnect")
            val tokenReconnect = chatHandler.value.reconnectUnionToken()
            tokenReconnect
        }
    }
}
