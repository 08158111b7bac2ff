/*
 * Disposable-effect body that adds an observer to the lifecycle and returns a result that removes
 * it again. On ON_CREATE the observer clears the shared map and both zoom bounds.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverEffect(
    private val lifecycle: Lifecycle,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A newly created lifecycle starts without a map and zoom bounds
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // The initializer only requests a map while this is null, so clearing it makes a
                // new map be fetched.
                googleMap = null
                radiusStart = null
                radiusEnd = null
            }
        }
        lifecycle.addObserver(observer)
        return LifecycleObserverRemoval(lifecycle, observer)
    }
}
