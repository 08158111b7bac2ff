/*
 * Wraps the service calls for terms documents, guardian invites, user profiles, an OTP request,
 * grants, device precheck, onboarding and linking a device to a thing. Each method forwards to
 * apiClient.apiService and returns that result unchanged. No state is kept between calls, so the
 * order of steps is up to callers and the server, not this class. The class is internal, so code
 * outside its module cannot name it.
 */
package com.meldalio.tworld.connect.data.remote.repository

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.repository.IPairingRepository
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
internal class PairingRepository(private val apiClient: SyncUpApiClient) : IPairingRepository {
    override suspend fun fetchPairingStatus(language: String) =
        apiClient.apiService.fetchTermsDocuments(language)

    override suspend fun acceptGuardianInvite(
        inviteId: String, request: AcceptGuardianInviteRequest
    ) = apiClient.apiService.acceptGuardianInvite(
        inviteId = inviteId, acceptGuardianInviteRequest = request
    )

    /**
     * Hits the same fetchKidList endpoint as KidsWatchRepository.fetchWatchList. It does not
     * update that class's cached list, so getKidList there stays as it was.
     */
    override suspend fun fetchPairedDevices() = apiClient.apiService.fetchKidList()

    override suspend fun updateUserProfile(request: SyncUpUpdateUserProfileRequest) =
        apiClient.apiService.updateUserProfile(request)

    /**
     * The only inputs are mobileNumber and a fixed body. The body is the literal empty JSON object
     * typed as UTF-8 JSON, and that media type string is constant, so the parse result is the same
     * on every call.
     */
    override suspend fun unpairDevice(mobileNumber: String) =
        apiClient.apiService.generateUserOtp(
            mobileNumber,
            "{}".toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        )

    override suspend fun grantAccess(request: GrantRequest) =
        apiClient.apiService.createGrant(request)

    override suspend fun createUserProfile(request: SyncUpCreateUserProfileRequest) =
        apiClient.apiService.createUserProfile(request)

    /**
     * Named arguments bind thingId and the operation by parameter name, so the service's parameter
     * order does not matter here.
     */
    override suspend fun linkDevice(thingId: String, operation: DeviceLinkOperation) =
        apiClient.apiService.registerDeviceToThing(
            thingId = thingId, linkDeviceToThingOperation = operation
        )

    override suspend fun precheckDevice(request: PrecheckRequest) =
        apiClient.apiService.runDevicePrecheck(request)

    override suspend fun createOnboarding(request: CreateOnboardingRequest) =
        apiClient.apiService.createKidsWatch(request)

}
