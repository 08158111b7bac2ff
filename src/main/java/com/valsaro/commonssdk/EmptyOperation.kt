/*
 * An Operation whose result, exception and crash callbacks all do nothing, so nothing is sent on
 * its channel through them. It passes name and channel to Operation and exposes the channel again
 * as a property.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import kotlinx.coroutines.channels.SendChannel

@Keep
class EmptyOperation(name: String, channel: SendChannel<Event>) : Operation(name, channel) {

    @Suppress("UNCHECKED_CAST")
    val channel: SendChannel<Event> = channel as SendChannel<Event>

    @Suppress("RedundantSuspendModifier")
    override suspend fun sendResult(result: Any?) {
        // Do nothing.
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun sendResultOnException(ex: Exception) {
        // Do nothing.
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun sendResultOnCrash(ex: Exception) {
        // Do nothing.
    }
}
