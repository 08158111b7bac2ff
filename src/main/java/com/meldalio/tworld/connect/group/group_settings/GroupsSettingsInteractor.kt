/*
 * Sends group delete, member removal and private-mode updates to the API service reached through
 * ConnectRepository. Each call runs inside withContext on the injected IO dispatcher, so a caller
 * on the main thread only suspends. The NetworkResult is returned unmapped, with no retry or error
 * translation.
 */
package com.meldalio.tworld.connect.group.group_settings

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.feature.connectinterface.models.core.group.PrivateModeToggalGroupRequest
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.withContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per injection component; it holds no mutable state of its own.
 */
@Singleton
class GroupsSettingsInteractor @Inject constructor(
    private val connectRepository: ConnectRepository,
    private val coroutineDispatcher: StandardDispatchers
) {


    suspend fun deleteGroups(groupId: String): NetworkResult<BaseResponse<Any>?> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.apiClient.apiService.deleteGroup(groupId)
        }
    }

    /**
     * Leaving is sent as a request to remove memberId from groupId.
     */
    suspend fun leaveGroup(groupId: String, memberId: String): NetworkResult<BaseResponse<Any>?> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.apiClient.apiService.removeGroupMember(groupId, memberId)
        }
    }

    /**
     * groupId, thingId and requestBody are passed unchanged to updateGroupPrivateMode.
     */
    suspend fun privateModeToggalGroupsApi(groupId: String, thingId:String, requestBody : PrivateModeToggalGroupRequest): NetworkResult<BaseResponse<Any>?> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.apiClient.apiService.updateGroupPrivateMode(groupId, thingId ,requestBody)
        }
    }

}
