package com.meldalio.tworld.launcher.main

import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspending CoroutineScope-receiver function type as a reusable singleton object.
 */
internal object OnClearedAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Nothing to release when the view model is cleared.
    }
}
