/*
 * Fetches a kids watch's details by forwarding thingId to kidsWatchRepository.getKidsWatchDetails
 * and returning its NetworkResult of KidsWatch unchanged.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getKidsWatchDetails(
    interactor: ConnectMapInteractor,
    thingId: String,
): NetworkResult<BaseResponse<KidsWatch>> = interactor.kidsWatchRepository.getKidsWatchDetails(thingId)
