/*
 * Supplies the bottom bar's event callback as a stateless singleton object.
 */
package com.meldalio.tworld.dashboard.notification.main

import com.meldalio.tworld.inappmessages.MessageScreenEventState

/** Event handler of the bottom bar; no event triggers an action. */
internal object NotificationLandingScreenLambda3_1 : Function1<MessageScreenEventState, Unit> {
    /**
     * The else branch catches any state not listed, so the when is exhaustive even if
     * MessageScreenEventState gains values.
     */
    override fun invoke(eventState: MessageScreenEventState): Unit = when (eventState) {
        MessageScreenEventState.DELETE_MESSAGE -> Unit
        MessageScreenEventState.READ_MESSAGE -> Unit
        MessageScreenEventState.DELETE_MODE -> Unit
        MessageScreenEventState.CANCELED -> Unit
        else -> Unit
    }
}
