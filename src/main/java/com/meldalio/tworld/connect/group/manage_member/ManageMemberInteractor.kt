package com.meldalio.tworld.connect.group.manage_member

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiService
import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.ManageMemberResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton

@Singleton
class ManageMemberInteractor(
    private val connectRepository: ConnectRepository,
    private val coroutineDispatcher: StandardDispatchers
) {
    /**
     * Each call casts the client's API to SyncUpApiService; a ClassCastException is thrown if
     * getApi returns any other service type.
     */
    suspend fun manageMemberApi(groupId: String): NetworkResult<BaseResponse<ManageMemberResponse>> {
        return (connectRepository.apiClient.getApi() as SyncUpApiService).fetchGroupMembers(groupId = groupId)
    }

    suspend fun removeMemberApi(
        groupId: String,
        memberId: String
    ): NetworkResult<BaseResponse<Any>> {
        return (connectRepository.apiClient.getApi() as SyncUpApiService).removeGroupMember(
            groupId = groupId,
            memberId = memberId
        )
    }

    /**
     * Pending members are invites, so this deletes by invite id rather than member id.
     */
    suspend fun removePendingMemberApi(
        groupId: String,
        inviteId: String
    ): NetworkResult<BaseResponse<Any>> {
        return (connectRepository.apiClient.getApi() as SyncUpApiService).deleteGroupInvite(
            groupId = groupId,
            inviteId = inviteId
        )
    }
}
