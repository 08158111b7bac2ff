/*
 * Saves one SampleData by handing it to the repository's setSampleData as a suspend call,
 * returning whatever that call returns, with no dispatcher chosen here.
 */
package com.valsaro.commerce.domain.usecase.sample

import com.valsaro.commerce.domain.model.sample.SampleData
import com.valsaro.commerce.domain.repository.CommerceRepository
import javax.inject.Inject

class SaveSampleDataUseCase @Inject constructor(
    private val commerceRepository: CommerceRepository
) {
    suspend operator fun invoke(sampleData: SampleData) = commerceRepository.setSampleData(sampleData)
}
