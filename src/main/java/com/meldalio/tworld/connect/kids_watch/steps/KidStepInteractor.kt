/*
 * Exposes three repository calls as suspend functions. Each one switches to the injected default
 * dispatcher through withContext, calls the repository and returns its NetworkResult as the
 * result. Callers can therefore use them from any coroutine context. The class holds only its two
 * injected references and keeps no state between calls.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class KidStepInteractor @Inject constructor(
    private val kidsWatchRepository: IKidsWatchRepository,
    private val coroutineDispatcher: StandardDispatchers
) {

    suspend fun getKidsWatchActivityData(
            thingId : String,
            queries: Map<String, String>
    ): NetworkResult<BaseResponse<DeviceActivity>> = withContext(coroutineDispatcher.defaultDispatcher) {
        // The result comes from the repository's updateWatchSettings, with thingId and the query
        // map passed through as given. It is typed as a response wrapping DeviceActivity.
        return@withContext kidsWatchRepository.updateWatchSettings(
                thingId,
                queries
        )
    }

    suspend fun getKidsWatchDetails(
            thingId: String,
    ): NetworkResult<BaseResponse<KidsWatch>> = withContext(coroutineDispatcher.defaultDispatcher) {
        // Details come from the repository's deleteWatch call for thingId, and that result is
        // returned directly.
        return@withContext kidsWatchRepository.deleteWatch(
            thingId
        )
    }

    suspend fun updateKid(
        requestBody: UpdateKid
    ): NetworkResult<BaseResponse<KidsWatch>> = withContext(coroutineDispatcher.defaultDispatcher) {
        return@withContext kidsWatchRepository.updateKid(requestBody)
    }
}
