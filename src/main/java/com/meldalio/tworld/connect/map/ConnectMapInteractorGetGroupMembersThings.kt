/*
 * Passes groupId straight to connectRepository.fetchGroupInvites and returns that call's
 * NetworkResult, typed as a BaseResponse of GroupMemberThingsResponse, without any checks or
 * changes.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThingsResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getGroupMembersThings(
    interactor: ConnectMapInteractor,
    groupId: String
): NetworkResult<BaseResponse<GroupMemberThingsResponse>> =
    interactor.connectRepository.fetchGroupInvites(groupId)
