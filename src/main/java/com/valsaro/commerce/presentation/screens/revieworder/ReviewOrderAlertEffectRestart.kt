/*
 * Composable callable that composes the review order alert lifecycle owner with the event handler
 * and state it was built with.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.Composable
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderState

class ReviewOrderAlertEffectRestart(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val state: ReviewOrderState,
) {

    @Composable
    operator fun invoke() {
        ReviewOrderAlertLifecycleOwner(onEvent = onEvent, state = state)
    }
}
