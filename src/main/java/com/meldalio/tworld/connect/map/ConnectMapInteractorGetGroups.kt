/*
 * Gets groups by calling connectRepository.fetchAccountInfo, which takes no arguments here, and
 * returns its NetworkResult of GetGroupsResponse unchanged.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.core.group.GetGroupsResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getGroups(interactor: ConnectMapInteractor): NetworkResult<BaseResponse<GetGroupsResponse>> =
    interactor.connectRepository.fetchAccountInfo()
