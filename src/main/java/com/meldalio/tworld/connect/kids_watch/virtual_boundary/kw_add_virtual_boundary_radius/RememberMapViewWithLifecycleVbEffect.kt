/*
 * Adds the observer to the lifecycle when the effect enters composition and returns an onDispose
 * result that removes it, so it never outlives the effect.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun DisposableEffectScope.RememberMapViewWithLifecycleVbEffect(
    lifecycle: Lifecycle,
    lifecycleObserver: LifecycleEventObserver
): DisposableEffectResult {
    lifecycle.addObserver(lifecycleObserver)
    return onDispose {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
