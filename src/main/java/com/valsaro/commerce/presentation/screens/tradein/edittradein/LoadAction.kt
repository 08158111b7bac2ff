/*
 * Loads the selected trade-in device by flat-mapping the use case's result flow through
 * LoadFlatMapper and collecting each result with LoadCollector.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat

class LoadAction(
    private val model: EditTradeInDeviceScreenViewModel
) {
    suspend fun run() {
        val flow = model.selectedTradeInDeviceUseCase.invoke()
        dataResultFlatMapConcat(LoadFlatMapper(model), flow)
            .collect(LoadCollector(model))
    }
}
