/*
 * Disposable effect body that registers a review order alert observer on a lifecycle and returns a
 * result that removes that same observer on disposal, so each registration is paired with exactly
 * one removal. The companion handler emits an alert interaction event on ON_CREATE when the
 * outstanding balance is positive.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderState

class ReviewOrderAlertDisposableEffect(
    private val lifecycle: Lifecycle,
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ReviewOrderAlertObserver(state, onEvent)
        lifecycle.addObserver(observer)
        return ReviewOrderAlertDisposable(lifecycle, observer)
    }

    companion object {
        fun handleAlertLifecycleEvent(
            state: ReviewOrderState,
            onEvent: (ReviewOrderEvent) -> Unit,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // A balance of 5 on ON_CREATE emits one event; a balance of 0, or any other lifecycle
            // event, emits nothing.
            if (event == Lifecycle.Event.ON_CREATE && state.outstandingBalance > 0) {
                onEvent(ReviewOrderEvent.OnReviewOrderAlertInteraction())
            }
        }
    }
}
