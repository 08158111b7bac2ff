/*
 * Routes each emitted DataResult from the load flow to LoadOnSuccess and LoadOnError, which both
 * act on the shared view model.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.FlowCollector

class LoadCollector(
    private val model: EditTradeInDeviceScreenViewModel
) : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // Both helpers receive every value, in this order: the success handler first, then the
        // error handler.
        onSuccess(value, LoadOnSuccess(model))
        onError(value, LoadOnError(model))
    }
}
