/*
 * Sends a score card stats request and returns its result as a one-shot flow run on the IO
 * dispatcher. The stored eligibility ID is written into the caller's request body first, and then
 * the retry endpoint is called. On success, the response data's speed test is replaced with the
 * locally stored speed test value and timestamp before the response is emitted. Any non-success
 * result, or an exception while reading the local speed test, is emitted as UnknownError with no
 * payload.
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

class GetScoreCardStatsUseCase @Inject constructor(
    contentRepository: NetworkPassContentRepositoryImpl,
    private val localRepo: NetworkPassLocalRepository
) {
    private val contentRepository: NetworkPassContentRepository = contentRepository

    operator fun invoke(
        body: StatsRequestBody,
    ): Flow<NetworkResult<BaseResponse<NetworkPassStatsModel>?>> {
        return flow {
            //Add EligibilityId to the request Body
            body.eligibilityId = localRepo.getEligibilityId()

            val response = contentRepository.sendStatsRetry(body)
            if(response is NetworkResult.Success) {
                try{
                    // When data is null the block is skipped and the response is emitted without a
                    // speed test.
                    response.response.data?.apply {
                        val int = localRepo.getSpeedTest()
                        speedTest = NetworkPassStatsModel.SpeedTest(int,
                            NetworkPassStatsModel.End(localRepo.getSpeedTestTimeStamp())
                        )
                    }
                }catch (e: Exception){
                    emit(NetworkResult.UnknownError(null))
                    // Ends the flow here so the success response is not also emitted after the
                    // error.
                    return@flow
                }

                emit(response)
            } else {
                emit(NetworkResult.UnknownError(null))
            }
        }.flowOn(Dispatchers.IO)
    }
}
