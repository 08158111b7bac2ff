/*
 * While in composition, watches the given lifecycle and logs a debug message each time it reaches
 * ON_RESUME.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import timber.log.Timber

@Composable
internal fun RememberLifecycleOwnerEffect(lifecycle: Lifecycle) {
    // Keyed on lifecycle, so a different lifecycle disposes the old observer before adding a new
    // one, and observers never pile up.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Timber.d("ON_RESUME")
            }
        }
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
