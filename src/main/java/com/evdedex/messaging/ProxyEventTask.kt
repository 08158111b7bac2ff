/*
 * A Runnable that carries a deferred action and performs it when run: it either removes a stored
 * offline event, or builds an error intent from the text and an enum's ordinal and hands it to
 * LocalBroadcastManager. Both constructors fill the same four fields, and taskType decides how
 * run() casts target and payload.
 */
package com.evdedex.messaging

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evdedex.infra.Infra

class ProxyEventTask: Runnable {

    private val taskType: Int
    private val text: String
    private val target: Any
    private val payload: Any

    /**
     * Always creates a type 0 task; text becomes the first argument to removeEvent and payload the
     * event id.
     */
    constructor(target: Messaging3, text: String, payload: String) {
        taskType = 0
        this.target = target
        this.text = text
        this.payload = payload
    }

    /**
     * The caller's type picks the branch: 1 reads payload as an LpError, and any value other than
     * 0 and 1 reads it as a TaskType.
     */
    constructor(target: EvdeDexEventsProxy, payload: Enum<*>, text: String, type: Int) {
        taskType = type
        this.target = target
        this.payload = payload
        this.text = text
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val messaging3 = target as Messaging3
                val eventId = payload as String
                messaging3.messaging.mOfflineMessagingManager.eventsRepository.removeEvent(text, eventId)
            }
            1 -> {
                val lpError: LpError = payload as LpError
                Infra.instance.applicationContext.also {
                    val onErrorIntent = Intent("LP_ON_ERROR_TYPE_INTENT_ACTION")
                    onErrorIntent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", text)
                    // The error is sent as its ordinal, so reordering the LpError constants
                    // changes the number that is sent.
                    onErrorIntent.putExtra("LP_ON_ERROR_INTENT_INT_EXTRA", lpError.ordinal)
                    LocalBroadcastManager.getInstance(it.applicationContext).c(onErrorIntent)
                }
            }
            else -> {
                val taskType = payload as TaskType
                Infra.instance.applicationContext.also {
                    val onErrorIntent = Intent("LP_ON_ERROR_INTENT_ACTION")
                    onErrorIntent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", text)
                    onErrorIntent.putExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", taskType.ordinal)
                    LocalBroadcastManager.getInstance(it.applicationContext).c(onErrorIntent)
                }
            }
        }
    }
}
