/*
 * Registers composable content with the compose lifecycle monitor as a node for its screen. The
 * node then follows the host lifecycle while it stays in composition, and is detached on dispose.
 */
package com.instabug.compose.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import com.instabug.library.internal.servicelocator.CoreServiceLocator

@Composable
fun IBGComposeCoreImplementation(
    id: Int,
    screenName: String,
    content: @Composable () -> Unit
) {
    // The context's hash is passed to attachNode to tell hosting contexts apart.
    val activityHash = LocalContext.current.hashCode()
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Content is emitted first; the effect below runs only after this composition is applied.
    content()
    // Keyed on screenName only: a new name detaches the old node and observer and attaches fresh
    // ones, while a changed id alone does not.
    DisposableEffect(screenName) {
        val lifecycleHandler = IBGComposeLifecycleHandler(screenName)
        lifecycleHandler.composeNode = CoreServiceLocator.lazyComposeLifeCycleMonitor.value.attachNode(
            activityHash,
            id,
            lifecycleHandler.screenName,
            view
        )
        // Added after composeNode is set, so the catch-up callbacks that addObserver delivers for
        // the current state already reach the monitor.
        lifecycleOwner.lifecycle.addObserver(lifecycleHandler)
        onDispose {
            lifecycleHandler.composeNode?.let {
                CoreServiceLocator.lazyComposeLifeCycleMonitor.value.detachNode(it)
            }
            lifecycleOwner.lifecycle.removeObserver(lifecycleHandler)
        }
    }

}
