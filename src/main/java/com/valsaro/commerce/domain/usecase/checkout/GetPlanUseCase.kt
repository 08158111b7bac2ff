/*
 * Declares an invokable use case with no dependencies that takes a cart id and returns a cold flow
 * typed as a result of financial estimates.
 */
package com.valsaro.commerce.domain.usecase.checkout

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPlanUseCase {
     operator fun invoke(
        cartId: String,
     ): Flow<DataResult<FinancialEstimates>> = flow {
         // collecting this flow always fails
         throw NullPointerException()
    }
}
