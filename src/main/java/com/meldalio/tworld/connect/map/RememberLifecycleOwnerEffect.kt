/*
 * Registers a lifecycle observer that sets the view model's isWatchConnecting flag on resume and
 * clears it on stop. It has the shape of a DisposableEffect body: invoke adds the observer, and
 * the returned result removes that same instance when the effect is disposed.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RememberLifecycleOwnerEffect(
    private val lifecycle: Lifecycle,
    private val viewModel: ConnectMapViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(
        p1: DisposableEffectScope,
    ): DisposableEffectResult {
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(
                connectMapViewModel = viewModel,
                owner = owner,
                event = event
            )
        }
        // The observer is added before the result is built, so dispose always has the registered
        // instance to remove.
        lifecycle.addObserver(observer = observer)
        return object : DisposableEffectResult {
            // Removing the observer on dispose keeps it from updating the view model after the
            // effect leaves composition.
            override fun dispose() = lifecycle.removeObserver(observer = observer)
        }
    }

    companion object {
        private fun handleLifecycleEvent(
            connectMapViewModel: ConnectMapViewModel,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Only ON_RESUME and ON_STOP change the flag. ON_PAUSE and every other event leave it
            // unchanged.
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    connectMapViewModel.isWatchConnecting = true
                }

                Lifecycle.Event.ON_STOP -> {
                    connectMapViewModel.isWatchConnecting = false
                }

                else -> {
                    //NOP
                }
            }
        }
    }
}
