/*
 * Gathers the connect screens' calls to the sync-up service: groups and invites, places and
 * virtual boundaries, geofences, device settings and hardware flags, notification registration,
 * the dashboard and profile data. Most calls nest the payload as BaseResponse inside
 * NetworkResult, so a caller unwraps both layers to reach it. fetchWatchSettings,
 * fetchGroupStatus, acceptGroupInvite, fetchOffers and fetchAppConfig break from that shape, so
 * callers read them differently. Several ids and a header are nullable, which lets callers omit
 * them. clearCache is the one suspend call that carries no result.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateRequest
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateResponse
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.GetBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.VirtualBoundary
import com.meldalio.tworld.feature.connectinterface.models.core.group.GetGroupsResponse
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.FetchTermsResponse
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboardRequest
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ItemsResponse
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.Geofence
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GetKWVirtualBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLEligibilityResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesNewResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.OnOffBuzzerRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThingsResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.PlaceGroupMemberToggle
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.PlaceResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.feature.connectinterface.notifications.NotificationResponseData
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The sync-up calls of the connect screens. Every member except checkEligibleAndPostRefreshAll
 * suspends and must run inside a coroutine; checkEligibleAndPostRefreshAll starts its own work and
 * returns at once.
 */
interface IConnectRepository {
    suspend fun fetchGroupMembers(msisdn: String): NetworkResult<BaseResponse<GenerateOtpResponse>>

    /**
     * Takes a list, so several PrimaryPhoneUpdateRequest entries for the same thingId go out in
     * one call; an empty list is still accepted by the type.
     */
    suspend fun updateGroupMembers(
        thingId: String,
        primaryPhoneUpdateRequest: List<PrimaryPhoneUpdateRequest>
    ): NetworkResult<BaseResponse<PrimaryPhoneUpdateResponse>>

    suspend fun postNblLine(requestBody: PostNBLLineRequest): NetworkResult<BaseResponse<Any>>

    /**
     * Takes a token alongside the body, unlike registerDeviceForNotifications, which sends the
     * same RegisterDeviceRequestBody without one.
     */
    suspend fun registerDevice(token: String, request: RegisterDeviceRequestBody): NetworkResult<BaseResponse<Any>>

    /**
     * Void as the payload type means a successful result can hold only null, so callers learn
     * success or failure but can read no settings from it.
     */
    suspend fun fetchWatchSettings(lineId: String): NetworkResult<Void>

    /**
     * The reply's payload has the same OnOffBuzzerRequest type as the request, so callers read the
     * buzzer state back in the request's shape.
     */
    suspend fun toggleBuzzer(deviceId: String, request: OnOffBuzzerRequest): NetworkResult<BaseResponse<OnOffBuzzerRequest>>

    /**
     * As with fetchWatchSettings, the Void payload gives callers success or failure only, never
     * data.
     */
    suspend fun fetchGroupStatus(): NetworkResult<Void>

    suspend fun fetchWatchLocation(groupId: String): NetworkResult<BaseResponse<GetBoundaryListResponse>>

    /**
     * Needs both the group id and the place id, and returns one VirtualBoundary rather than a
     * list.
     */
    suspend fun toggleVirtualBoundary(
        groupId: String,
        placeId: String,
        vbToggleRequest: VirtualBoundaryToggleRequest
    ): NetworkResult<BaseResponse<VirtualBoundary>>

    /**
     * Deleting by thingId still replies with a KidsWatch payload, the same type getThingsDetails
     * returns for a watch id.
     */
    suspend fun deleteGroup(thingId: String): NetworkResult<BaseResponse<KidsWatch>>

    suspend fun getThingsDetails(watchId: String): NetworkResult<BaseResponse<KidsWatch>>

    /**
     * thingId may be null; createGroup and postGroupCreate send the same PostCreateGroupRequest
     * and return GetGroupsResponse, differing only in which nullable id goes with it.
     */
    suspend fun createGroup(
        thingId: String?,
        createGroupRequest: PostCreateGroupRequest
    ): NetworkResult<BaseResponse<GetGroupsResponse>>

    /**
     * Takes a nullable profileId where createGroup takes a nullable thingId.
     */
    suspend fun postGroupCreate(
        profileId: String?,
        createGroupRequest: PostCreateGroupRequest
    ): NetworkResult<BaseResponse<GetGroupsResponse>>

    suspend fun sendGroupInvite(request: CreateGroupInviteRequest): NetworkResult<BaseResponse<CreateGroupInviteResponse>>

    suspend fun fetchGroupInvites(groupId: String): NetworkResult<BaseResponse<GroupMemberThingsResponse>>

    suspend fun fetchSuggestionsList(
        groupId: String,
        userId: String
    ): NetworkResult<BaseResponse<ContactSuggestionsResponse>>

    /**
     * Returns the raw okhttp ResponseBody instead of a BaseResponse, so the caller parses the body
     * itself and must close it after reading.
     */
    suspend fun acceptGroupInvite(groupId: String, inviteId: String): NetworkResult<ResponseBody>

    /**
     * Takes a prebuilt okhttp RequestBody, so the caller picks the media type and encodes the
     * image; uploadProfilePhoto takes the same kind of body.
     */
    suspend fun uploadImage(body: RequestBody): NetworkResult<BaseResponse<Any>>

    /**
     * isAllDevices is one flag rather than a list of devices; the reply is a whole
     * ConnectDashboard.
     */
    suspend fun saveLocation(
        latitude: Double,
        longitude: Double,
        isAllDevices: Boolean
    ): NetworkResult<BaseResponse<ConnectDashboard>>

    suspend fun fetchKidProfile(geofenceId: String): NetworkResult<BaseResponse<GeofenceResponse>>

    /**
     * The body has the same GeofenceResponse type that fetchKidProfile returns, so a fetched
     * geofence can be edited and sent back whole under its id.
     */
    suspend fun updateGeofence(
        geofenceId: String,
        geofence: GeofenceResponse
    ): NetworkResult<BaseResponse<GeofenceResponse>>

    suspend fun verifyProfileOtp(request: ProfileSyncupOtpRequest): NetworkResult<BaseResponse<Any>>

    /**
     * fetchUserProfile wraps GetNBLLinesResponse in BaseResponse, while this call returns the same
     * type bare inside NetworkResult.
     */
    suspend fun fetchOffers(): NetworkResult<GetNBLLinesResponse>

    suspend fun fetchSubscriptions(): NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>>

    suspend fun fetchUserProfile(): NetworkResult<BaseResponse<GetNBLLinesResponse>>

    suspend fun fetchAccountInfo(): NetworkResult<BaseResponse<GetGroupsResponse>>

    suspend fun fetchContacts(): NetworkResult<BaseResponse<GetNBLLinesNewResponse>>

    /**
     * Shares GetNBLLinesNewResponse with fetchContacts but is scoped by profileId.
     */
    suspend fun getNblLine(profileId: String): NetworkResult<BaseResponse<GetNBLLinesNewResponse>>

    suspend fun deleteUserProfile(): NetworkResult<BaseResponse<Any>>

    suspend fun fetchTerms(): NetworkResult<BaseResponse<FetchTermsResponse>>

    /**
     * Wraps GetNBLEligibilityResponse in BaseResponse, while fetchAppConfig returns the same type
     * bare.
     */
    suspend fun fetchPlaces(): NetworkResult<BaseResponse<GetNBLEligibilityResponse>>

    suspend fun addPlace(
        groupId: String,
        addPlaceRequest: AddPlaceRequest
    ): NetworkResult<BaseResponse<PlaceResponse>>

    suspend fun updatePlace(
        groupId: String,
        placeId: String,
        updatePlaceRequest: UpdatePlaceRequest
    ): NetworkResult<BaseResponse<PlaceResponse>>

    /**
     * phraseId may be null; the reply is an ItemsResponse.
     */
    suspend fun deletePlace(phraseId: String?): NetworkResult<BaseResponse<ItemsResponse>>

    /**
     * Returns a list of PlaceGroupMemberToggle for the place within the group, which may be empty.
     */
    suspend fun fetchMemberLocation(
        groupId: String,
        placeId: String
    ): NetworkResult<BaseResponse<List<PlaceGroupMemberToggle>>>

    /**
     * Shares HardwareEnabledResponse with updateHardwareEnabled; both are keyed by deviceId.
     */
    suspend fun fetchFamilyMembers(deviceId: String): NetworkResult<BaseResponse<HardwareEnabledResponse>>

    suspend fun fetchDeviceSettings(deviceId: String): NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>>

    /**
     * startDateTime is a String, so the caller formats the date itself before the call.
     */
    suspend fun fetchDeviceStatus(startDateTime: String): NetworkResult<BaseResponse<NotificationResponseData>>

    suspend fun updateHardwareEnabled(
        deviceId: String,
        updateHardwareEnabledRequest: UpdateHardwareEnabledRequest
    ): NetworkResult<BaseResponse<HardwareEnabledResponse>>

    suspend fun registerDeviceForNotifications(request: RegisterDeviceRequestBody): NetworkResult<BaseResponse<Any>>

    /**
     * syncUpHeader is nullable, so callers may pass no value for it.
     */
    suspend fun postDashboardRequest(
        requestBody: ConnectDashboardRequest,
        syncUpHeader: String?
    ): NetworkResult<BaseResponse<ConnectDashboard>>

    /**
     * Returns a single Geofence for the boundary sent in the request.
     */
    suspend fun addVirtualBoundary(request: AddVirtualBoundaryRequest): NetworkResult<BaseResponse<Geofence>>

    suspend fun uploadProfilePhoto(request: RequestBody): NetworkResult<BaseResponse<Any>>

    suspend fun fetchAppConfig(): NetworkResult<GetNBLEligibilityResponse>

    /**
     * Not suspending and returning Unit, it gives callers no result and no completion signal, so
     * any outcome has to reach them some other way.
     */
    fun checkEligibleAndPostRefreshAll()

    /**
     * Suspends yet returns nothing, so a caller that needs the cleared state must wait for it to
     * finish before going on.
     */
    suspend fun clearCache()
}
