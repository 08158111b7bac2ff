package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboardRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.OnOffBuzzerRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest

import okhttp3.RequestBody

/**
 * Every member except clearCache suspends and must run inside a coroutine. clearCache is a plain
 * call usable from ordinary code. All suspend calls return Any?, so each caller checks for null
 * and casts to the expected shape.
 */
interface IConnectRepository {
    suspend fun fetchKidsLocation(id: String): Any?
    
    suspend fun fetchUserProfile(): Any?
    
    suspend fun updateProfile(otpRequest: ProfileSyncupOtpRequest): Any?
    
    suspend fun fetchFamilyProfileData(): Any?
    
    suspend fun fetchGroupMembers(): Any?
    
    suspend fun inviteMember(request: CreateGroupInviteRequest): Any?
    
    suspend fun acceptInvitation(id: String,
        request: PostCreateGroupRequest): Any?
    
    suspend fun fetchMemberDetails(id: String): Any?
    
    suspend fun removeFamilyMember(id: String): Any?
    
    suspend fun updateFamilyGroup(id: String,
        members: List<*>): Any?
    
    suspend fun fetchInvites(id: String): Any?
    
    suspend fun saveLocation(lat: Double,
        `long`: Double,
        active: Boolean): Any?
    
    suspend fun fetchContacts(): Any?
    
    suspend fun postContacts(request: PostNBLLineRequest): Any?
    
    suspend fun fetchTrackAndConnectConfig(): Any?
    
    suspend fun fetchPlaces(): Any?
    
    suspend fun addPlace(id: String,
        request: AddPlaceRequest): Any?
    
    suspend fun fetchPlace(placeId: String): Any?
    
    suspend fun deletePlace(id: String,
        placeId: String,
        request: UpdatePlaceRequest): Any?
    
    suspend fun fetchVirtualBoundary(id: String,
        areaId: String): Any?
    
    suspend fun deleteVirtualBoundary(id: String,
        areaId: String): Any?
    
    suspend fun addVirtualBoundary(request: AddVirtualBoundaryRequest): Any?
    
    suspend fun updateVirtualBoundary(id: String,
        areaId: String,
        request: VirtualBoundaryToggleRequest): Any?
    
    suspend fun recollectWatchData(): Any?
    
    suspend fun fetchOffers(): Any?
    
    suspend fun fetchWatchLocation(id: String): Any?
    
    suspend fun postDashboardRequest(request: ConnectDashboardRequest,
        id: String): Any?
    
    suspend fun fetchMemberLocation(deviceId: String,
        memberId: String): Any?
    
    suspend fun updateHardwareEnabled(id: String,
        request: UpdateHardwareEnabledRequest): Any?
    
    suspend fun fetchVBDetails(id: String): Any?
    
    suspend fun updateVBDetails(id: String,
        geofence: GeofenceResponse): Any?
    
    suspend fun fetchDeviceSetting(id: String): Any?
    
    suspend fun mediaUploads(body: RequestBody): Any?
    
    suspend fun watchBuzzerCall(id: String,
        request: OnOffBuzzerRequest): Any?
    
    suspend fun fetchDeviceStatus(id: String): Any?
    
    suspend fun fetchProfilePic(membershipId: String): Any?
    
    suspend fun fetchRespondPlanStatus(): Any?
    
    suspend fun getTokenNotification(token: String,
        params: RegisterDeviceRequestBody): Any?
    
    suspend fun registerDeviceToNotification(params: RegisterDeviceRequestBody): Any?
    
    suspend fun fetchAndDisplayTerms(): Any?
    
    suspend fun uploadUserProfilePic(body: RequestBody): Any?
    
    fun clearCache()
}
