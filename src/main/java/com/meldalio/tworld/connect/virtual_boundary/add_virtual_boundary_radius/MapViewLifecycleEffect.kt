/*
 * Setup block for a Compose DisposableEffect. Each invocation registers the observer on the
 * lifecycle and returns a MapViewDisposable holding the same pair, so disposal removes exactly
 * what was added.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class MapViewLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: LifecycleEventObserver
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(lifecycleObserver)
        return MapViewDisposable(lifecycle, lifecycleObserver)
    }
}
