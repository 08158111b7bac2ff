/*
 * Disposal result that unregisters the given lifecycle observer when its disposable effect leaves
 * composition or is restarted.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ReviewOrderAlertDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
