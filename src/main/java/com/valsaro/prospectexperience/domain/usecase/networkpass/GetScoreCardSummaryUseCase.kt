/*
 * Sends a score card summary event and emits its result as a single-value flow on the IO
 * dispatcher. The stored eligibility ID is written into the caller's request body before the call,
 * so the body object is changed for the caller too. Whatever the repository returns, success or
 * error, is emitted unchanged, with no speed test merge or error mapping.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetScoreCardSummaryUseCase @Inject constructor(
    contentRepository: NetworkPassContentRepositoryImpl,
    private val localRepo: NetworkPassLocalRepository
) {
    private val contentRepository: NetworkPassContentRepository = contentRepository

    operator fun invoke(
        body: StatsRequestBody
    ): Flow<NetworkResult<BaseResponse<NetworkPassStatsModel>?>> {
        return flow {

            //Add EligibilityId to the request Body
            body.eligibilityId = localRepo.getEligibilityId()

            val response = contentRepository.sendStatsEvent(body)
            emit(response)
        }.flowOn(Dispatchers.IO)
    }
}
