/*
 * Wraps the commerce repository's customer account lookup in a cold flow that emits one result
 * each time it is collected.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetCustomerAccountUseCase @Inject constructor(
    private val commerceRepository: CommerceRepository
) {
    /**
     * There is no dispatcher switch, so the repository call runs in the collector's context.
     */
    operator fun invoke(compatiblePlanSoc : List<String>,deviceSku : String): Flow<DataResult<CustomerAccount?>> = flow {
        // deviceSku is passed first, the reverse of invoke's own parameter order.
        emit(
            commerceRepository.getCustomerAccount(
                deviceSku,
                compatiblePlanSoc
            )
        )

    }
}
