/*
 * Passes a sample-data delete straight to the repository as a suspend call, with no dispatcher
 * switch.
 */
package com.valsaro.commerce.domain.usecase.sample

import com.valsaro.commerce.domain.repository.CommerceRepository
import javax.inject.Inject

class DeleteSampleDataUseCase @Inject constructor(
    private val commerceRepository: CommerceRepository
) {
    suspend operator fun invoke() = commerceRepository.deleteSampleData()
}
