/*
 * Wraps the sample repository's load in a cold flow, so callers invoke the use case like a
 * function and collect one DataResult.
 */
package com.valsaro.prospectexperience.domain.usecase.sample

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.domain.model.sample.SampleData
import com.valsaro.prospectexperience.domain.repository.SampleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSampleDataUseCase(
    private val sampleRepository: SampleRepository,
) {
    // Emits the single result loaded from the repository.
    operator fun invoke(): Flow<DataResult<SampleData>> = flow {
        // This runs again on each collection, in the collector's context, since no flowOn is
        // applied.
        emit(sampleRepository.getSampleDataFromRepository())
    }
}
