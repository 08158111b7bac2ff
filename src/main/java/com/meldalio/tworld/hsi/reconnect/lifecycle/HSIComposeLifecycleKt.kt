@file:JvmName("HSIComposeLifecycleKt")

package com.meldalio.tworld.hsi.reconnect.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import com.meldalio.tworld.hsi.base.HSIBaseViewModel

/**
 * Registers the view model as an observer of [lifecycle] while this composable is in the
 * composition and removes it again when it leaves.
 */
@Composable
fun HSIBaseViewModel<*, *>.hsiObserveLifecycleEvents(lifecycle: Lifecycle) {
    // Keyed on lifecycle, so a new lifecycle first disposes the old observer. The view model is
    // never registered on two lifecycles at once.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(this@hsiObserveLifecycleEvents)
        onDispose { lifecycle.removeObserver(this@hsiObserveLifecycleEvents) }
    }
}
