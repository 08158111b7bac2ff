/*
 * Turns a Lifecycle into the body of a Compose DisposableEffect. Each run adds an observer that
 * passes events to handleLifecycleEvent, and the returned result removes that same observer when
 * the effect leaves composition. Only ON_CREATE acts, setting googleMap, lastRadius and
 * lastZoomLevel back to null.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class KwAddVirtualBoundaryRadiusLifecycleEffect(private val lifecycle: Lifecycle) :
    (DisposableEffectScope) -> DisposableEffectResult {


    companion object {
        // Resets the cached map state when the lifecycle is created again.
        fun handleLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    googleMap = null
                    lastRadius = null
                    lastZoomLevel = null
                }

                else -> {}
            }
        }
    }


    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        // The observer is held in a local so that dispose removes the exact instance that was
        // added.
        val observer = LifecycleEventObserver { owner, event -> handleLifecycleEvent(owner, event) }

        lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycle.removeObserver(observer)
            }
        }
    }

}
