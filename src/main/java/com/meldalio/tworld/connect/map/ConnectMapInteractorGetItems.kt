/*
 * Gets items through connectRepository.deletePlace, handing it only the optional sync-up header,
 * and returns the BaseResponse of ItemsResponse to the caller as is.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ItemsResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getItems(
    interactor: ConnectMapInteractor,
    syncUpHeaders: String?
): NetworkResult<BaseResponse<ItemsResponse>> =
    interactor.connectRepository.deletePlace(syncUpHeaders)
