/*
 * Adds a group-creation call to ConnectMapInteractor that hands the thing id and request to the
 * connect repository unchanged.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.core.group.GetGroupsResponse
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.postNewGroup(
    thingId: String, createGroupRequest: PostCreateGroupRequest
): NetworkResult<BaseResponse<GetGroupsResponse>> {
    // This layer does no validation or mapping, so the repository's NetworkResult reaches the
    // caller as it is, whether it succeeded or failed.
    return connectRepository.createGroup(thingId, createGroupRequest)
}
