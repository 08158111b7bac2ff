/*
 * Builds a promo-pricing request for a device from trade-in and shop-eligibility data, then emits
 * the repository's result as a single-value flow on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest
import com.valsaro.commerce.domain.model.promopricing.TransactionCode
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceCartRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProductPromoPricingUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository
) {
    fun getPromoPricing(
        shopEligibility: ShopEligibility?,
        tradeInDevice: TradeInDevice?,
        familyCategory: String,
        familyCode: String,
        deviceSku: String
    ): Flow<DataResult<ProductPromoPricing?>> = flow {
        // A null device counts as trade-in not skipped, so isUpgrade is true and, with no quote,
        // the condition flag is true; a skipped trade-in forces the condition flag false whatever
        // the quote says.
        val isTradeInSkipped = tradeInDevice?.isTradeInSkipped ?: false
        val isUpgrade = !isTradeInSkipped
        // A device without a quote counts as being in good condition
        val isDeviceConditionGood = !isTradeInSkipped &&
            (tradeInDevice?.tradeInQuote?.let { it.deviceCondition == "GOOD" } ?: true)

        // Arguments are positional, so their order must match the PromoPricingRequest constructor;
        // the mode is always UPGRADE, and the plan SOC falls back to an empty string when
        // eligibility or its list is null or empty.
        val promoPricingRequest = PromoPricingRequest(
            familyCategory,
            familyCode,
            TransactionCode.UPGRADE.mode,
            isUpgrade,
            deviceSku,
            tradeInDevice?.productData?.model,
            "",
            isDeviceConditionGood,
            isTradeInSkipped,
            null,
            null,
            shopEligibility?.compatiblePlanSoc?.firstOrNull() ?: ""
        )

        emit(commerceCartRepository.getPromoPricing(promoPricingRequest))

    }.flowOn(Dispatchers.IO)
}
