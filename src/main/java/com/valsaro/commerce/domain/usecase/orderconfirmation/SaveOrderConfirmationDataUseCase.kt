/*
 * Stores a submitted order response through the checkout repository in a cold flow on the IO
 * dispatcher, then emits one success result carrying true.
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

class SaveOrderConfirmationDataUseCase @Inject constructor(private val checkoutRepository: CommerceCheckoutRepository) {

    fun saveOrderConfirmationData(submitOrderResponse: SubmitOrderResponse) : Flow<DataResult<Boolean>> =
        flow {
            // Nothing is saved until the flow is collected, and each collection saves again.
            checkoutRepository.setOrderConfirmationData(submitOrderResponse)
            // This line is reached only if the save returns without throwing; otherwise the
            // exception reaches the collector and nothing is emitted.
            emit(DataResult.Success(true, false))
        }.flowOn(Dispatchers.IO)
}
