/*
 * Supplies the body of a disposable effect, which registers a lifecycle observer and returns a
 * result that removes that observer on disposal. The observer resets the shared googleMap,
 * circleRadius and circleStrokeWidth values to null on ON_CREATE, so code reading them must handle
 * null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class RememberLifecycleOwnerVbEffect(private val lifecycle: Lifecycle) :
    (DisposableEffectScope) -> DisposableEffectResult {

    // Clears the cached map state whenever the lifecycle is created
    private fun onLifecycleEvent(
        @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Every other lifecycle event leaves the cached values untouched.
        if (event == Lifecycle.Event.ON_CREATE) {
            googleMap = null
            circleRadius = null
            circleStrokeWidth = null
        }
    }

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { owner, event -> onLifecycleEvent(owner, event) }
        // addObserver brings a new observer up to the lifecycle's current state, so an already
        // created owner delivers ON_CREATE at once and the values are cleared immediately.
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
