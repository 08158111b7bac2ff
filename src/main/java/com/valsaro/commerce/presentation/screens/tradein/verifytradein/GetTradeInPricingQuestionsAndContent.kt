/*
 * Chains the stored trade-in device flow into a pricing-questions fetch, then a pricing-content
 * fetch, and passes each emitted result to handleTradeInPricingResult, suspending the caller until
 * the chain completes.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

internal suspend fun VerifyTradeInViewModel.getTradeInPricingQuestionsAndContent(scope: CoroutineScope) {
    val tradeInDeviceFlow = tempTradeInDeviceUseCase.execute()
    val pricingQuestionsFlow = dataResultFlatMapConcat({ fetchPricingQuestions(scope) }, tradeInDeviceFlow)
    // With collectLatest, an unfinished handler is cancelled when a newer result arrives.
    dataResultFlatMapConcat({ fetchPricingContent() }, pricingQuestionsFlow)
        .catch { handlePricingError(it) }
        .onCompletion { pricingQuestionsCompleted(it) }
        .collectLatest { handleTradeInPricingResult(it) }
}
