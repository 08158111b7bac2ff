/*
 * Loads details for the device being traded in and feeds each result to the screen's result
 * handler. The temporary trade-in device use case starts the flow, and two mapping stages run in
 * order, each producing the next flow. The device flow mapper gets the scope, so it can start work
 * of its own. Exceptions from the chain go to a catch handler. A completion handler runs after the
 * flow ends.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

internal class TradeInPromotionViewModelGetTradeInDeviceDetails(
    private val viewModel: TradeInPromotionViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.tempTradeInDeviceUseCase
            .execute()
            .dataResultFlatMapConcat {
                // The first stage works on the use case's raw result, and the details mapper below
                // only sees what this stage emits, so the two stages can't be swapped.
                TradeInDeviceFlowMapper(scope, viewModel)(it)
            }
            .dataResultFlatMapConcat {
                TradeInDeviceDetailsMapper(viewModel)(it)
            }
            .catch {
                TradeInDeviceDetailsCatchHandler()(it)
            }
            .onCompletion {
                // This runs when the flow finishes, whether it completes normally, fails or is
                // cancelled.
                TradeInDeviceDetailsCompletionHandler(viewModel)()
            }
            .collectLatest { device ->
                TradeInPromotionViewModelGetTradeInDeviceDetailsResultHandler(viewModel).handle(device)
            }
    }

}
