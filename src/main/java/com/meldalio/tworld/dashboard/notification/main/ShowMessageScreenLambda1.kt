package com.meldalio.tworld.dashboard.notification.main

import com.meldalio.tworld.inappmessages.MessageScreenEventState

/** Event handler of the message screen; no event triggers an action. */
private object ShowMessageScreenLambda1 : Function1<MessageScreenEventState, Unit> {
    /**
     * This is the same no-op mapping as the bottom-bar handler: every listed state and the else
     * branch return Unit.
     */
    override fun invoke(eventState: MessageScreenEventState): Unit = when (eventState) {
        MessageScreenEventState.DELETE_MESSAGE -> Unit
        MessageScreenEventState.READ_MESSAGE -> Unit
        MessageScreenEventState.DELETE_MODE -> Unit
        MessageScreenEventState.CANCELED -> Unit
        else -> Unit
    }
}
