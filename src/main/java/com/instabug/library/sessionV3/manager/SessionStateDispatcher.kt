/*
 * Keeps the latest session state and announces session start and finish on the core event bus. Any
 * ActiveSessionState emits V3SessionStarted, FinishedSessionState emits V3SessionFinished, and
 * other states are only stored. The lock keeps the store and the emit ordered across threads.
 */
package com.instabug.library.sessionV3.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventBus
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.model.v3Session.SessionState

internal object SessionStateDispatcher : SessionStateListener {

    @Volatile
    var currentSessionState: SessionState? = null

    override fun updateState(state: SessionState) {
        synchronized(this) {
            currentSessionState = state
            if (state is SessionState.ActiveSessionState) {
                IBGCoreEventBus.emit(IBGSdkCoreEvent.V3Session.V3SessionStarted)
            } else if (state == SessionState.FinishedSessionState) {
                IBGCoreEventBus.emit(IBGSdkCoreEvent.V3Session.V3SessionFinished)
            }
        }
    }
}
