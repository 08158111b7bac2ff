/*
 * The disposal half of the effect: when Compose disposes the effect, this detaches the observer
 * from the owner's lifecycle so it stops receiving callbacks.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.callbacks.LifecycleObserverAdapter

class AccessoriesWidget9OnDispose(
    val owner: LifecycleOwner,
    val observer: LifecycleObserverAdapter
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
