/*
 * Fetches communication log history for one thing ID and query map through the repository's API
 * service. The call runs on the injected IO dispatcher, and its network result is returned
 * unchanged.
 */
package com.meldalio.tworld.connect.history

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiService
import com.meldalio.tworld.feature.connectinterface.models.history.CommunicationLogHistory
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.withContext

class HistoryInteractor @Inject constructor(
    private val kidsWatchRepository: KidsWatchRepository,
    private val coroutineDispatcher: StandardDispatchers

) {
    suspend fun getCommunicationLogHistory(
        thingId: String,
        queries: Map<String, String>
    ): NetworkResult<BaseResponse<CommunicationLogHistory>> {
        // withContext moves the request off the caller's dispatcher and suspends until the block
        // finishes, then returns the block's value as this function's result.
        return withContext(coroutineDispatcher.ioDispatcher) {
            // Nothing here catches or maps exceptions from the call, so any thrown error
            // propagates to the caller.
            kidsWatchRepository.apiClient.apiService.fetchCommunicationLogs(
                thingId,
                queries
            )
        }
    }
}
