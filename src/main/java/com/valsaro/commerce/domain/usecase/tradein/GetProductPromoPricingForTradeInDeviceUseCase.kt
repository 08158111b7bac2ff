/*
 * Builds a flow that prices the currently selected phone as an upgrade, taking a trade-in device
 * into account. The selected SKU and family name are read from the product repository when the
 * function is called. If either is missing, the flow emits one error. Otherwise it resolves the
 * family code, then the customer's shop eligibility, then requests promo pricing from the cart
 * repository. Each step starts only after the previous one emits, and the result is the returned
 * SKU whose code matches the selected one.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest
import com.valsaro.commerce.domain.model.promopricing.PromoPricingSku
import com.valsaro.commerce.domain.model.promopricing.TransactionCode
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.commerce.domain.usecase.GetProductFamilyUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProductPromoPricingForTradeInDeviceUseCase @Inject constructor(
    private val cartRepository: CommerceCartRepository,
    private val shopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val productFamilyUseCase: GetProductFamilyUseCase,
    private val productRepository: CommerceProductRepository
) {

    /**
     * Both preconditions are checked at call time, not on collection, so a flow built before a
     * selection is made stays an error flow.
     */
    operator fun invoke(
        device: TradeInDevice
    ): Flow<DataResult<PromoPricingSku?>> {
        // An empty SKU is rejected like a null one. A blank SKU such as " " still passes.
        val selectedDeviceSku = productRepository.getDeviceSku()?.takeIf { it.isNotEmpty() }
            ?: return flowOf(DataResult.Error.GeneralError(Exception("Product SKU should be selected first")))
        // Only null is rejected here. An empty family name reaches the family lookup.
        val selectedDeviceFamilyName = productRepository.getFamilyName()
            ?: return flowOf(DataResult.Error.GeneralError(Exception("Product FamilyName should be selected first")))
        // The same category literal is sent in the pricing request below, so both must change
        // together.
        val familyCodeFlow = productFamilyUseCase("CELLPHONES", selectedDeviceFamilyName).dataResultMap {
            // A missing family or missing family info gives null, which leads to the "FamilyCode
            // not found" error further down.
            it?.productFamilyInfo?.familyCode
        }
        // Any exception upstream is turned by catch into a general error emission before the
        // flow completes. All work above flowOn runs on the IO dispatcher.
        return familyCodeFlow
            .dataResultFlatMapConcat { familyCode ->
                    familyCode?.let { _familyCode ->
                        shopEligibilityUseCase(selectedDeviceSku)
                            .dataResultFlatMapConcat { shopEligibility ->
                                val tradeInSkipped = device.isTradeInSkipped ?: false
                                // A null skip flag counts as not skipped. With null,
                                // tradeInSkipped is false and isMtn is true, so the device model
                                // is sent. With true, both flip and the model is null.
                                val isMtn = device.isTradeInSkipped != true
                                // Condition only counts when trade-in is not skipped; a missing quote counts as good
                                val tradeInQuote = device.tradeInQuote
                                // Example: not skipped with a quote condition of "FAIR" gives
                                // false, which is sent as the string "false".
                                val isGoodCondition = !tradeInSkipped && (tradeInQuote == null || tradeInQuote.deviceCondition == "GOOD")
                                // getPromoPricing runs as soon as this lambda runs, and its result
                                // is wrapped in a one-item flow. If no returned SKU matches the
                                // selected one, the result is null. The plan falls back to an
                                // empty string when there is no eligibility or no compatible plan.
                                flowOf(
                                    cartRepository.getPromoPricing(
                                        PromoPricingRequest(
                                            familyCategory = "CELLPHONES",
                                            familyCode = _familyCode,
                                            transactionType = TransactionCode.UPGRADE.mode,
                                            tradeInIntent = isMtn,
                                            deviceSku = selectedDeviceSku,
                                            tradeInDeviceModel = if (isMtn) device.productData.model else null,
                                            tradeInSkipped = tradeInSkipped,
                                            deviceInGoodCondition = isGoodCondition.toString(),
                                            plan = shopEligibility?.compatiblePlanSoc.orEmpty().firstOrNull().orEmpty()
                                        )
                                    ).mapSuccess { promoPricing ->
                                        promoPricing?.skus?.find { it.skuCode == selectedDeviceSku }
                                    }
                                )
                            }
                    } ?: flow<DataResult<PromoPricingSku?>> { emit(DataResult.Error.GeneralError(Exception("Product FamilyCode not found"))) }

            }
            .catch { emit(DataResult.Error.GeneralError((it as? Exception) ?: Exception(it))) }
            .flowOn(Dispatchers.IO)
    }

}
