/*
 * Observes a Lifecycle for as long as a DisposableEffect stays in the composition and logs each
 * ON_RESUME; no other event has any effect.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import timber.log.Timber

class RememberLifecycleOwnerEffect(private val lifecycle: Lifecycle) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Timber.d("ON_RESUME")
            }
        }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps it from outliving the composition. If a
        // LifecycleRegistry is already resumed when the observer is added, it replays the events
        // and ON_RESUME is logged at once.
        return disposableEffectScope.onDispose { lifecycle.removeObserver(observer) }
    }
}
