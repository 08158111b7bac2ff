package com.valsaro.commerce.domain.usecase.p360

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class RemoveProtectionPlanUseCase(
    private val protectionPlanRepository: ProtectionPlanRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
) {
    fun removeProtectionPlan(lineId: String?, offerIdToRemove: String): Flow<DataResult<Cart?>> {
        val cartIdFlow = getCachedCartIdUseCase.observeCachedCartId()
        // A removal request is sent for each cart id the cached flow emits. A null cart id is sent
        // as an empty string, and lineId is passed on even when null.
        return dataResultFlatMapConcat({ cartId: String? ->
            flowOf(protectionPlanRepository.removeProtectionPlan(lineId, cartId ?: "", offerIdToRemove))
        }, cartIdFlow).flowOn(Dispatchers.IO)
    }
}
