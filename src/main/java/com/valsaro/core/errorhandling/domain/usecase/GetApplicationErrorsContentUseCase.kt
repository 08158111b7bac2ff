/*
 * Wraps the repository's single suspending fetch in a Flow that emits one DataResult, with the
 * call moved to the IO dispatcher by flowOn.
 */
package com.valsaro.core.errorhandling.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorsContentSection
import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetApplicationErrorsContentUseCase @Inject constructor(private val globalErrorsRepository: GlobalErrorsRepository) {

    /**
     * The flow is cold, so each collection triggers a new repository call and nothing is cached
     * here.
     */
    operator fun invoke(): Flow<DataResult<List<ErrorsContentSection>>> =
        flow { emit(globalErrorsRepository.getErrorsContent()) }.flowOn(Dispatchers.IO)
}
