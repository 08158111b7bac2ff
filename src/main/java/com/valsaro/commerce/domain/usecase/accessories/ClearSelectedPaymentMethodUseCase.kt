/*
 * Clears the stored payment option through the shared accessories repository, suspending the
 * caller until the repository call returns.
 */
package com.valsaro.commerce.domain.usecase.accessories

import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import javax.inject.Inject

class ClearSelectedPaymentMethodUseCase @Inject constructor(
    val accessoriesRepository: CommerceAccessoriesRepository
) {
    suspend operator fun invoke() = accessoriesRepository.clearPaymentOption()
}
