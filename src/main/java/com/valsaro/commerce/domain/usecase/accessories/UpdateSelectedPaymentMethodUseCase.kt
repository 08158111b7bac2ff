/*
 * Stores a chosen payment option through the accessories repository, wrapping the call in a cold
 * flow that emits the repository's result once.
 */
package com.valsaro.commerce.domain.usecase.accessories

import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class UpdateSelectedPaymentMethodUseCase @Inject constructor(
    val accessoriesRepository: CommerceAccessoriesRepository
) {
    /**
     * Nothing is sent until collection; flowOn runs the call on IO, and each new collection sends
     * the option again.
     */
    fun updateSelectedPaymentMethod(paymentOption: String) = flow {
        emit(accessoriesRepository.updatePaymentOption(paymentOption))
    }.flowOn(Dispatchers.IO)
}
