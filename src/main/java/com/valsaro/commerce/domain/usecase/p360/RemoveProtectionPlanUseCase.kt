package com.valsaro.commerce.domain.usecase.p360

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class RemoveProtectionPlanUseCase @Inject constructor(
    private val protectionPlanRepository: ProtectionPlanRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
) {
    fun removeProtectionPlan(lineId: String?, offerIdToRemove: String): Flow<DataResult<Cart?>> {
        val cartIdFlow = getCachedCartIdUseCase.observeCachedCartId()
        // A removal request is sent for each cart id the cached flow emits. A null cart id or line
        // id is sent as an empty string.
        return cartIdFlow.flatMapSuccess { cartId: String? ->
            flowOf(protectionPlanRepository.removeProtectionPlan(lineId.orEmpty(), cartId ?: "", offerIdToRemove))
        }.flowOn(Dispatchers.IO)
    }
}
