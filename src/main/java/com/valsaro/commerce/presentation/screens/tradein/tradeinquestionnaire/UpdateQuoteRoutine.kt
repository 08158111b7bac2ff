/*
 * Requests a fresh trade-in quote for the device held in screen state, then passes the emitted
 * results to collectors that can navigate to the next screen.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import kotlinx.coroutines.CoroutineScope

internal suspend fun TradeInQuestionnaireViewModel.updateQuoteRoutine(
    scope: CoroutineScope,
    navigateToNextScreen: () -> Unit
) {
    // When the screen state holds no trade-in device, nothing is requested and no navigation
    // happens.
    _screenState.value.tradeInDevice?.let { device ->
        // Devices with a known IMEI are quoted directly; others go through the estimate flow.
        if (device.productData.imei.isNotEmpty()) {
            quoteForDeviceUseCase(device).collect(UpdateQuoteNavigator(this, navigateToNextScreen))
        } else {
            // Estimate results go through UpdateQuoteFlowMapper, which receives the scope, before
            // UpdateQuoteResultCollector sees them.
            dataResultFlatMapConcat(UpdateQuoteFlowMapper(this, scope), estimateQuoteUseCase(device))
                .collect(UpdateQuoteResultCollector(this, navigateToNextScreen))
        }
    }
}
