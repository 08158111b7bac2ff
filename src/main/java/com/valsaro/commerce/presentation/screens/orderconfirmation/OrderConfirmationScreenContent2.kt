package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Body for a DisposableEffect. It watches lifecycleOwner and sends onOrderConfirmationScreenExit
 * on destroy.
 */
class OrderConfirmationScreenContent2(
    private val lifecycleOwner: LifecycleOwner,
    private val onEvent: (OrderConfirmationEvent) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Reports the screen exit once the lifecycle is destroyed
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Only ON_DESTROY triggers this, so pause or stop sends nothing.
                onEvent(OrderConfirmationEvent.onOrderConfirmationScreenExit)
            }
        }

        // This part registers the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // Unregisters the observer when the effect leaves the composition
        return object : DisposableEffectResult {
            override fun dispose() {
                // If disposal comes before ON_DESTROY, the exit event is never sent.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
