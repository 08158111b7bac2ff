package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest

/**
 * Every call suspends and returns Any?, so callers check for null and cast to the expected result.
 */
interface IPairingRepository {
    suspend fun fetchPairedDevices(): Any?
    
    suspend fun unpairDevice(deviceId: String): Any?
    
    suspend fun precheckDevice(request: PrecheckRequest): Any?
    
    suspend fun grantAccess(request: GrantRequest): Any?
    
    suspend fun acceptGuardianInvite(inviteId: String,
        request: AcceptGuardianInviteRequest): Any?
    
    suspend fun linkDevice(deviceId: String, operation: DeviceLinkOperation): Any?
    
    suspend fun createOnboarding(request: CreateOnboardingRequest): Any?
    
    suspend fun fetchPairingStatus(id: String): Any?
    
    suspend fun updateUserProfile(request: SyncUpUpdateUserProfileRequest): Any?
    
    suspend fun createUserProfile(request: SyncUpCreateUserProfileRequest): Any?
    
}
