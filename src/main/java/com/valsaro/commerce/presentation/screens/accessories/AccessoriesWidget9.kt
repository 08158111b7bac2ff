/*
 * Body of a disposable effect. It registers a lifecycle observer that sends a cart-sync event and
 * returns a disposal that unregisters the observer.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.callbacks.LifecycleObserverAdapter

class AccessoriesWidget9(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AccessoriesViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        val innerObserver = LifecycleObserverAdapter(
            AccessoriesWidget9LifecycleObserver1(
                viewModel = viewModel
            ),
            2
        )
        // The same adapter instance is handed to AccessoriesWidget9OnDispose, because removal must
        // target the exact object added here or the observer stays attached.
        lifecycleOwner.lifecycle.addObserver(
            innerObserver,
        )
        return AccessoriesWidget9OnDispose(
            owner = lifecycleOwner,
            observer = innerObserver
        )
    }
}
