/*
 * Loads protection plans for a zip code each time the cached line id flow reports success, using
 * the stored MSISDN or else the passed phone number, plus the stored product category. The plans
 * are then sorted by monthly sale price, highest first. Outside New York the top plan is flagged
 * as recommended.
 */
package com.valsaro.commerce.domain.usecase.p360

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import com.valsaro.commerce.domain.usecase.GetMsisdnUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedLineIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProtectionPlanUseCase @Inject constructor(
    private val protectionPlanRepository: ProtectionPlanRepository,
    private val commerceProductRepository: CommerceProductRepository,
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
    private val getMsisdnUseCase: GetMsisdnUseCase,
) {
    fun getProtectionPlans(
        zipCode: String,
        state: String,
        filterValue: String,
        phoneNumber: String
    ): Flow<DataResult<List<ProtectionPlan>?>> {
        val cachedLineIdFlow = getCachedLineIdUseCase.observeCachedLineId()
        // The emitted line id itself is ignored, and each success emission only triggers a new
        // lookup.
        return cachedLineIdFlow.flatMapSuccess { _: String? ->
            val msisdn = getMsisdnUseCase.getMsisdn() ?: ""
            // A null or empty MSISDN falls back to the caller's phoneNumber.
            val finalPhoneNumber = if (msisdn.isEmpty()) {
                phoneNumber
            } else {
                msisdn
            }
            val productCategory = commerceProductRepository.getProductCategory() ?: ""
            flowOf(
                protectionPlanRepository.getProtectionPlans(zipCode, finalPhoneNumber, productCategory).mapSuccess { list ->
                    list?.sortedByDescending { it.price?.priceSummary?.monthlyPrice?.salePrice?.amount}
                }.mapSuccess { list ->
                    if(!list.isNullOrEmpty() && state != "New York") {
                        // Only index 0 is replaced, with a copy that has isRecommended set.
                        list.toMutableList().apply {
                            set(0, get(0).copy(
                                isRecommended = true))
                        }.toList()
                    } else {
                        list
                    }
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
