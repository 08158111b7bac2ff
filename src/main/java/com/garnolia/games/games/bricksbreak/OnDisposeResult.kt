/*
 * Cleanup result for a DisposableEffect: when disposed, it removes the exact observer it was given
 * from that Lifecycle.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class OnDisposeResult(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer = observer)
    }
}
