/*
 * Picks the result flow for a trade-in device: promo pricing results mapped by the device's own
 * promo mapper, or the not-found error flow when the device is null.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow

internal fun TradeInPromotionViewModel.tradeInDeviceDetailsFlow(
    device: TradeInDevice?,
): Flow<DataResult<TradeInDevice>> =
    device?.let {
        promoPricingUseCase(it).dataResultMap(
            it.promoResultMapper(),
        )
    } ?: tradeInDeviceNotFoundFlow
