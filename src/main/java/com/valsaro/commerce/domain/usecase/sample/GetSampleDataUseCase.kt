/*
 * Reads sample data through a cold Flow: each collection calls the repository once on the IO
 * dispatcher and emits the DataResult it returns.
 */
package com.valsaro.commerce.domain.usecase.sample

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.sample.SampleData
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSampleDataUseCase @Inject constructor(
    private val commerceRepository: CommerceRepository
) {
    /**
     * errorOption is passed through to the repository unchanged.
     */
    operator fun invoke(errorOption: Int): Flow<DataResult<SampleData>> = flow {
        // No retry or error mapping happens here; any result the repository builds, success or
        // failure, is emitted as it is.
        emit(commerceRepository.getSampleData(errorOption))
    }.flowOn(Dispatchers.IO)
}
