/*
 * Forwards fetch, remove-member and delete-invite requests for a group to the connect API service
 * and hands each NetworkResult back to the caller as the service returns it.
 */
package com.meldalio.tworld.connect.group.manage_member

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.ManageMemberResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per injection graph, so every caller goes through the same repository and
 * API client.
 */
@Singleton
class ManageMemberInteractor @Inject constructor(
    private val connectRepository: ConnectRepository,
    private val coroutineDispatcher: StandardDispatchers
) {
    /**
     * Loads the members of the group identified by groupId in a single suspend call.
     */
    suspend fun manageMemberApi(groupId: String): NetworkResult<BaseResponse<ManageMemberResponse>> {
        return connectRepository.apiClient.apiService.fetchGroupMembers(groupId = groupId)
    }

    suspend fun removeMemberApi(
        groupId: String,
        memberId: String
    ): NetworkResult<BaseResponse<Any>> {
        return connectRepository.apiClient.apiService.removeGroupMember(
            groupId = groupId,
            memberId = memberId
        )
    }

    /**
     * A pending member is removed by deleting their invite, so the second id is an invite id, not
     * a member id.
     */
    suspend fun removePendingMemberApi(
        groupId: String,
        inviteId: String
    ): NetworkResult<BaseResponse<Any>> {
        return connectRepository.apiClient.apiService.deleteGroupInvite(
            groupId = groupId,
            inviteId = inviteId
        )
    }
}
