/*
 * Wraps the checkout repository's EIP consent lookup in a cold flow that emits its single result
 * on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.agreemet

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.checkout.EipConsent
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetEipConsentUseCase @Inject constructor(
    private val commerceCheckoutRepository: CommerceCheckoutRepository
) {
    /**
     * Nothing is fetched until collection, and each collector triggers a fresh repository call.
     */
    operator fun invoke(): Flow<DataResult<List<EipConsent>?>> = flow {
        emit(commerceCheckoutRepository.getEipConsent("eip_consent"))
    }.flowOn(Dispatchers.IO)

}
