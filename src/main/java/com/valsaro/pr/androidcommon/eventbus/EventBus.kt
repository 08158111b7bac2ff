package com.valsaro.pr.androidcommon.eventbus

import kotlinx.coroutines.CoroutineScope

class EventBus {

    /**
     * The body is empty, so publishing returns at once for any event.
     */
    suspend fun publish(event: BusEvent){}

    // Coroutine block that delivers the event through publish
    internal fun publishTask(event: BusEvent): suspend CoroutineScope.() -> Unit = {
        publish(event)
    }

}
