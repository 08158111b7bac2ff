/*
 * Connects the protection plan repository interface to the remote commerce API. Each method builds
 * a request DTO and calls apiService, then passes the response to toDataResult, whose lambda maps
 * response DTOs to domain models. Adding and removing a plan call the same cart-services endpoint
 * and differ only in the lists they send.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.P360ContentDtoItem
import com.valsaro.commerce.data.dto.cart.AddProtectionPlanRequestDto
import com.valsaro.commerce.data.dto.cart.ServicesRequestDto
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository

class ProtectionPlanRepositoryImpl(
    private val commerceApiClient: CommerceApiClient
) : ProtectionPlanRepository {
    /**
     * Each returned service becomes a ProtectionPlan, but if data or services is absent the
     * success value is null rather than an empty list.
     */
    override suspend fun getProtectionPlans(
        orderLineId: String,
        productFamily: String,
        addOnId: String
    ): DataResult<List<ProtectionPlan>?> =
        commerceApiClient.apiService.getEligibleServices(
            ServicesRequestDto(orderLineId, productFamily, addOnId)
        ).toDataResult { protectionPlan ->
            protectionPlan.data?.services?.map { service -> service.toModel() }
        }

    /**
     * Each id is sent as a one-element list, and this request takes productFamily before
     * orderLineId, the reverse of ServicesRequestDto.
     */
    override suspend fun addProtectionPlan(
        orderLineId: String,
        productFamily: String,
        addOnId: String,
        offerId: String
    ): DataResult<Cart?> =
        commerceApiClient.apiService.updateCartServices(
            AddProtectionPlanRequestDto(
                productFamily,
                orderLineId,
                listOf(addOnId),
                listOf(offerId)
            )
        ).toDataResult { it.data?.cart?.toModel() }

    override suspend fun getProtectonPlanContentAPI(addOnId: String): DataResult<List<ProtectionPlanContent>?> =
        commerceApiClient.apiService.getP360Content(addOnId).toDataResult { content ->
            content.data?.map(P360ContentDtoItem::toModel)
        }

    /**
     * Removal reuses the add request and endpoint, with an empty first list and addOnId in the
     * second slot, where addProtectionPlan puts offerId.
     */
    override suspend fun removeProtectionPlan(
        orderLineId: String,
        productFamily: String,
        addOnId: String
    ): DataResult<Cart?> =
        commerceApiClient.apiService.updateCartServices(
            AddProtectionPlanRequestDto(
                productFamily,
                orderLineId,
                listOf(),
                listOf(addOnId)
            )
        ).toDataResult { it.data?.cart?.toModel() }
}
