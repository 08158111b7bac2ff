/*
 * Reads the stored order confirmation from the checkout repository in a cold flow that emits one
 * DataResult, which may carry a null payload, on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.orderconfirmation

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetOrderConfirmationDataUseCase @Inject constructor(private val checkoutRepository: CommerceCheckoutRepository) {

    fun getOrderConfirmationData() : Flow<DataResult<SubmitOrderResponse?>> =
        flow {
            // Each new collection repeats the repository read, because nothing is cached here.
            emit(checkoutRepository.getOrderConfirmationData())
        }.flowOn(Dispatchers.IO)
}
