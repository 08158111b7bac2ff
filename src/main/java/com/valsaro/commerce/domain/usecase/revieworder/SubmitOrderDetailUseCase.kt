/*
 * Submits an order through the checkout repository as a cold Flow that emits a single DataResult
 * holding a possibly null SubmitOrderResponse.
 */
package com.valsaro.commerce.domain.usecase.revieworder

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class SubmitOrderDetailUseCase @Inject constructor(
    private val commerceCheckoutRepository: CommerceCheckoutRepository
) {
    /**
     * Nothing is submitted until the flow is collected, and each new collection submits the
     * request again; flowOn moves only the repository call onto the IO dispatcher.
     */
    operator fun invoke(submitOrderRequest: SubmitOrderRequest): Flow<DataResult<SubmitOrderResponse?>> =
        flow {
            emit(
                commerceCheckoutRepository.submitOrderDetails(
                    submitOrderRequest = submitOrderRequest
                )
            )
        }.flowOn(Dispatchers.IO)
}
