/*
 * Acts as the sink for a trade-in quote flow and handles one emitted DataResult at a time. A
 * success only calls the caller's navigation lambda. An error is passed to the view model's
 * handleError along with false.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal class QuoteResultCollector(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) : FlowCollector<DataResult<TradeInDevice>> {
    override suspend fun emit(value: DataResult<TradeInDevice>) {
        value.onSuccess {
            navigateToNextScreen()
        }
        value.onError { error ->
            viewModel.handleError(error as DataResult.Error, false)
        }
    }
}
