/*
 * Wraps one repository call that updates a thing's primary phone: the request list goes to the
 * group-member update, and its network result comes back to the caller unchanged.
 */
package com.meldalio.tworld.connect.onboarding

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateRequest
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateResponse
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class PrimaryDeviceCheckInteractor @Inject constructor(
    private val connectRepository: IConnectRepository,
    val coroutineDispatcher: StandardDispatchers
) {

    suspend fun updatePrimaryPhone(
        thingId: String,
        primaryPhoneUpdateRequest: List<PrimaryPhoneUpdateRequest>
    ): NetworkResult<BaseResponse<PrimaryPhoneUpdateResponse>> {
       // withContext suspends the caller until the repository call finishes on the IO dispatcher,
       // then resumes on the caller's own context with the result.
       return withContext(coroutineDispatcher.ioDispatcher) {
           connectRepository.updateGroupMembers(thingId, primaryPhoneUpdateRequest)
       }
    }

}
