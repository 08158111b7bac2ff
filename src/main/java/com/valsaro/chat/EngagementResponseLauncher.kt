/*
 * Starts the engagement fetch as a fire-and-forget job on the IO dispatcher and returns to the
 * caller right away.
 */
package com.valsaro.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EngagementResponseLauncher(private val chatHandler: Lazy<ChatHandlerImpl>) {

    operator fun invoke() {
        // Each call builds a fresh scope, so the job follows no caller's lifecycle and nothing
        // here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            EngagementResponseCoroutine(chatHandler).invoke(this)
        }
    }
}
