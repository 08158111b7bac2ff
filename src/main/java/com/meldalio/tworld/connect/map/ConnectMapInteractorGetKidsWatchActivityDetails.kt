/*
 * Loads a kids watch's device activity through kidsWatchRepository.updateWatchSettings, passing
 * thingId and the query map along unchanged.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * queries holds string key-value pairs given to the repository as is; an empty map is also
 * forwarded.
 */
internal suspend fun getKidsWatchActivityDetails(
    interactor: ConnectMapInteractor,
    thingId: String,
    queries: Map<String, String>
): NetworkResult<BaseResponse<DeviceActivity>> =
    interactor.kidsWatchRepository.updateWatchSettings(thingId,queries)
