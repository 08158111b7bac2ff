/*
 * Defines the pairing steps against the sync-up service: listing paired devices, device prechecks
 * and access grants, accepting a guardian invite, linking a device, onboarding, the terms lookup,
 * and creating and updating the user profile.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.UserProfileData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.GrantResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.PrecheckResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.Invitation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocumentList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.syuncup_user.GenerateOTPResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * The sync-up calls of the pairing flow. Every call suspends and returns the service's result.
 */
interface IPairingRepository {
    /**
     * Returns the same KidList type as fetchWatchList in IKidsWatchRepository.
     */
    suspend fun fetchPairedDevices(): NetworkResult<BaseResponse<KidList>>

    /**
     * Takes a mobile number and replies with a GenerateOTPResponse rather than a device list.
     */
    suspend fun unpairDevice(mobileNumber: String): NetworkResult<BaseResponse<GenerateOTPResponse>>

    suspend fun precheckDevice(request: PrecheckRequest): NetworkResult<BaseResponse<PrecheckResponse>>

    suspend fun grantAccess(request: GrantRequest): NetworkResult<BaseResponse<GrantResponse>>

    /**
     * inviteId goes apart from the request body; the reply is an Invitation.
     */
    suspend fun acceptGuardianInvite(inviteId: String,
        request: AcceptGuardianInviteRequest): NetworkResult<BaseResponse<Invitation>>

    /**
     * operation is a DeviceLinkOperation sent with the thingId; the reply is a KidsWatch.
     */
    suspend fun linkDevice(thingId: String, operation: DeviceLinkOperation): NetworkResult<BaseResponse<KidsWatch>>

    suspend fun createOnboarding(request: CreateOnboardingRequest): NetworkResult<BaseResponse<KidsWatch>>

    /**
     * language is a plain String, so the caller supplies it in the form the service expects; the
     * reply is a TermsDocumentList.
     */
    suspend fun fetchPairingStatus(language: String): NetworkResult<BaseResponse<TermsDocumentList>>

    /**
     * Create and update take different request types but both return UserProfileData.
     */
    suspend fun updateUserProfile(request: SyncUpUpdateUserProfileRequest): NetworkResult<BaseResponse<UserProfileData>>

    suspend fun createUserProfile(request: SyncUpCreateUserProfileRequest): NetworkResult<BaseResponse<UserProfileData>>
}
