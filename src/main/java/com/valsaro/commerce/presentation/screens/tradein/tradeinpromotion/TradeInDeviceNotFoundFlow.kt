/*
 * Builds a cold flow that emits one general error wrapping a not-found exception on each
 * collection; every read of the property creates a new flow.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal val TradeInPromotionViewModel.tradeInDeviceNotFoundFlow: Flow<DataResult<TradeInDevice>>
    get() =
        flow {
            emitGeneralError(
                Exception("Trade-in device not found"),
            )
        }
