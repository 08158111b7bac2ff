/*
 * Wraps three repository calls for the group-invite flow: sending an invite, fetching contact
 * suggestions and fetching terms. Each suspend method switches to the injected IO dispatcher,
 * calls the repository once and returns its NetworkResult unchanged, so callers can invoke them
 * from the main thread. No state is kept between calls, and the methods may run in any order.
 */
package com.meldalio.tworld.connect.create_invite

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.FetchTermsResponse
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CreateInviteInteractor @Inject constructor(
    private val connectRepository: IConnectRepository,
    private val coroutineDispatcher: StandardDispatchers
) {

    suspend fun createGroupInvite(createGroupInviteRequest: CreateGroupInviteRequest): NetworkResult<BaseResponse<CreateGroupInviteResponse>> {
        // withContext suspends the caller until the repository returns, then resumes on the
        // caller's dispatcher with that result.
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.sendGroupInvite(createGroupInviteRequest)
        }
    }

    suspend fun fetchSuggestions(
        groupId: String, userId: String
    ): NetworkResult<BaseResponse<ContactSuggestionsResponse>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            // groupId and userId are passed through in this order, without any checks.
            connectRepository.fetchSuggestionsList(groupId, userId)
        }
    }

    suspend fun fetchTermsApi(): NetworkResult<BaseResponse<FetchTermsResponse>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.fetchTerms()
        }
    }


}
