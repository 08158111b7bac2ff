/*
 * Passes on only app-state events newer than the last one accepted, and posts each accepted event
 * to subscribers from a background executor instead of the calling thread.
 */
package com.instabug.library.core.eventbus

import com.instabug.library.core.eventbus.instabugeventbus.InstabugEventBus
import com.instabug.library.util.threading.PoolProvider

internal class AppStateEventBus : InstabugEventBus<AppStateEvent>() {

    companion object {
        /**
         * Timestamp of the last posted event; events that are not newer are dropped.
         */
        @JvmStatic
        private var lastEventTime: Long = 0

        @JvmField
        val instance = AppStateEventBus()
    }

    fun postAppStateEvent(event: AppStateEvent?) {
        if (event == null) return
        // lastEventTime starts at 0, so a timestamp of 0 is dropped; after 100, another 100 is
        // dropped and 101 passes.
        val eventToPost = if (event.timestamp > lastEventTime) event else null
        if (eventToPost == null) return
        lastEventTime = eventToPost.timestamp
        PoolProvider.postOnExecutor(
            Runnable { super.post(eventToPost) },
            "AppStateEventBus"
        )
    }
}
