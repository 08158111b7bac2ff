/*
 * Fetches protection plan content for the fixed "device_protection" key and emits that single
 * result in a cold flow whose work runs on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.p360

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProtectionContentUseCase @Inject constructor(
    private val protectionPlanRepository: ProtectionPlanRepository
) {
    fun getProtectionContent(): Flow<DataResult<List<ProtectionPlanContent>?>> {
        return flow {
            // Each collection makes a fresh repository call, and nothing is cached here.
            emit(protectionPlanRepository.getProtectonPlanContentAPI("device_protection"))
        }.flowOn(Dispatchers.IO)
    }
}
