/*
 * Bridges lifecycle events into Compose state inside a DisposableEffect: it creates an observer
 * that writes every received Lifecycle.Event into latestLifecycleEvent, hands that observer to
 * lifecycle.a, and returns a dispose handler that passes the same observer to lifecycle.c.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class RouletteLifecycleEffectLambda(
    private val lifecycle: Lifecycle,
    private val latestLifecycleEvent: MutableState<Lifecycle.Event>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            latestLifecycleEvent.value = event
        }
        lifecycle.a(observer)
        // onDispose runs when the effect leaves composition or its keys change, and it reuses the
        // exact observer instance given to a.
        return scope.onDispose {
            lifecycle.c(observer)
        }
    }
}
