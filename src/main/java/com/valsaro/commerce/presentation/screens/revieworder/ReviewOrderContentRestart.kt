/*
 * Composable callable that composes the review order content with the event handler, review order
 * state, purchase summary state and language service it was built with.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderState

class ReviewOrderContentRestart(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val state: ReviewOrderState,
    private val purchaseSummaryState: PurchaseSummaryState,
    private val languageService: LanguageService,
) {

    /**
     * As an operator invoke, an instance can be called like a composable function, for example
     * contentRestart().
     */
    @Composable
    operator fun invoke() {
        ReviewOrderContent(
            onEvent = onEvent,
            state = state,
            purchaseSummaryState = purchaseSummaryState,
            languageService = languageService
        )
    }
}
