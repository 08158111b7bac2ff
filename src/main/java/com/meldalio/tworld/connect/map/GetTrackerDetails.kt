/*
 * Suspending extension on ConnectMapInteractor that gets a tracker's details by handing its
 * thingId to trackerRepository.fetchTrackerStatus.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getTrackerDetails(thingId: String): NetworkResult<BaseResponse<Tracker?>> {
    // The result is returned without mapping, so a null Tracker inside BaseResponse reaches the
    // caller.
    return trackerRepository.fetchTrackerStatus(thingId)
}
