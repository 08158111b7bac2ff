/*
 * Body of a DisposableEffect that keeps latestLifecycleEvent equal to the latest event of the
 * given Lifecycle. It adds an observer now and hands that same observer to OnDisposeResult so it
 * can be removed later.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DisposableEffect1(
    private val lifecycle: Lifecycle, private val latestLifecycleEvent: MutableState<Lifecycle.Event?>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            latestLifecycleEvent.value = event
        }

        lifecycle.addObserver(observer = lifecycleObserver)

        // Without this pairing, the observer would stay registered after the effect leaves
        // composition and would keep writing to the state.
        return OnDisposeResult(lifecycle, lifecycleObserver)
    }
}
