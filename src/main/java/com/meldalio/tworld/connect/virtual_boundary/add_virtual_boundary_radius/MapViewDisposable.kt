/*
 * Cleanup handle returned to a Compose DisposableEffect. When the effect leaves composition,
 * dispose unregisters the observer from the lifecycle it was added to.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class MapViewDisposable(
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
