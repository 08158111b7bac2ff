/*
 * Gives a DisposableEffect body as a function object: it registers a lifecycle observer that logs
 * each ON_RESUME event, and it unregisters the observer when the effect is disposed.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import timber.log.Timber

class KwAddEditVirtualBoundaryNameLifecycleEffect(
    private val lifecycle: Lifecycle
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        disposableEffectScope: DisposableEffectScope
    ): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Timber.d("ON_RESUME")
            }
        }
        lifecycle.addObserver(observer)
        // Removing the observer in onDispose stops it from outliving the effect and logging after
        // the screen leaves composition.
        return disposableEffectScope.onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
