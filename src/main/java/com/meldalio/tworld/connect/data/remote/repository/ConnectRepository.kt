package com.meldalio.tworld.connect.data.remote.repository

import com.instabug.library.logging.InstabugLog
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboardRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLEligibilityResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.OnOffBuzzerRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcore.utils.AutoRefreshEvent
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Repository for handling all syncup API operations
 */
@Singleton
class ConnectRepository(
    private val apiClient: SyncUpApiClient,
    private val mEnvironment: IEnvironment,
) : IConnectRepository {

    /**
     * Sends an empty JSON object "{}" as the body with an application/json UTF-8 media type,
     * instead of an empty body.
     */
    override suspend fun fetchGroupMembers(parentId: String) =
        apiClient.getApiService().generateOtpCode(
            parentId,
            "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )

    override suspend fun updateGroupMembers(parentId: String, thingIds: List<String>) =
        apiClient.getApiService().updatePrimaryPhone(parentId, thingIds)

    override suspend fun postNblLine(requestBody: PostNBLLineRequest) =
        apiClient.getApiService().updateNblLine(requestBody)

    override suspend fun registerDevice(parentId: String, request: RegisterDeviceRequestBody) =
        apiClient.getApiService().deregisterPushDevice(parentId, request)

    override suspend fun fetchWatchSettings(groupThingId: String) =
        apiClient.getApiService().refreshNblLine(groupThingId)

    override suspend fun toggleBuzzer(parentId: String, request: OnOffBuzzerRequest) =
        apiClient.getApiService().updateBuzzerState(parentId, request)

    override suspend fun fetchGroupStatus() = apiClient.getApiService().refreshNblEligibility()

    override suspend fun fetchWatchLocation(watchId: String) = apiClient.getApiService().fetchGroupPlaces(watchId)

    override suspend fun toggleVirtualBoundary(placeId: String, watchId: String, request: VirtualBoundaryToggleRequest) =
        apiClient.getApiService().updatePlaceNotifications(placeId, watchId, request)

    override suspend fun deleteGroup(groupId: String) =
        apiClient.getApiService().fetchKidsWatch(groupId)

    override suspend fun createGroup(parentId: String, request: PostCreateGroupRequest) =
        apiClient.getApiService().createGroup(parentId, request)

    override suspend fun sendGroupInvite(request: CreateGroupInviteRequest) =
        apiClient.getApiService().createGroupInvite(request)


    override suspend fun fetchGroupInvites(parentId: String) =
        apiClient.getApiService().fetchGroupThings(parentId)

    override suspend fun removeGroupMember(
        parentId: String,
        groupInviteId: String
    ) =
        apiClient.getApiService().fetchContactSuggestions(parentId, groupInviteId)

    override suspend fun acceptGroupInvite(parentId: String, groupInviteId: String) =
        apiClient.getApiService().deletePlace(parentId, groupInviteId)


    override suspend fun uploadImage(body: RequestBody) = apiClient.getApiService().updateNblLines(body)
    override suspend fun saveLocation(
        latitude: Double,
        longitude: Double,
        isKidGroupWatch: Boolean
    ) = apiClient.getApiService().fetchDashboard(
        latitude,
        longitude,
        isKidGroupWatch,
        "00000000-0000-0000-0000-000000000000"
    )

    override suspend fun fetchKidProfile(groupThingId: String) =
        apiClient.getApiService().deleteGeofence(groupThingId)

    override suspend fun updateGeofence(
        eventId: String,
        geofenceResponse: GeofenceResponse
    ) =
        apiClient.getApiService().updateGeofence(eventId, geofenceResponse)

    override suspend fun verifyProfileOtp(request: ProfileSyncupOtpRequest) =
        apiClient.getApiService().updateProfileWithOtp(request)

    override suspend fun fetchOffers() = apiClient.getApiService().fetchNblLinesResult()
    override suspend fun fetchSubscriptions() = apiClient.getApiService().fetchKidsGeofences()
    override suspend fun fetchUserProfile() = apiClient.getApiService().fetchNblLines()
    override suspend fun fetchAccountInfo() = apiClient.getApiService().fetchGroups()
    override suspend fun fetchContacts() = apiClient.getApiService().fetchNblLinesNew()
    override suspend fun deleteUserProfile() = apiClient.getApiService().deleteUserProfile()
    override suspend fun fetchTerms() = apiClient.getApiService().fetchTerms()


    override suspend fun fetchPlaces() = apiClient.getApiService().fetchNblPrecheck()
    override suspend fun addPlace(parentId: String, request: AddPlaceRequest) = apiClient.getApiService().createPlace(parentId, request)
    override suspend fun updatePlace(parentId: String, placeId: String, request: UpdatePlaceRequest) = apiClient.getApiService().updatePlace(parentId, placeId, request)
    override suspend fun deletePlace(placeId: String) = apiClient.getApiService().fetchItems(placeId)
    override suspend fun fetchMemberLocation(parentId: String, groupThingId: String) =
        apiClient.getApiService().fetchPlaceGroupThings(parentId, groupThingId)

    override suspend fun fetchFamilyMembers(requestBody: String) = apiClient.getApiService().fetchSchoolMode(requestBody)
    override suspend fun fetchDeviceSettings(requestBody: String) =
        apiClient.getApiService().fetchDeviceGeofence(requestBody)

    override suspend fun fetchDeviceStatus(requestBody: String) =
        apiClient.getApiService().fetchPagedNotifications(requestBody, "100", "")
    override suspend fun updateHardwareEnabled(parentId: String,requestBody: UpdateHardwareEnabledRequest) = apiClient.getApiService().updateSchoolMode(parentId,requestBody)
    override suspend fun registerDeviceForNotifications(request: RegisterDeviceRequestBody) =
        apiClient.getApiService().registerPushDevice(request)

    override suspend fun postDashboardRequest(requestBody: ConnectDashboardRequest, isKidGroupWatch: String) =
        apiClient.getApiService().fetchDashboardV2(requestBody, isKidGroupWatch)

    override suspend fun addVirtualBoundary(request: AddVirtualBoundaryRequest) = apiClient.getApiService().createGeofence(request)

    override suspend fun uploadProfilePhoto(request: RequestBody): Any? {
        mEnvironment.getDomainUrl()
        return apiClient.getApiService().postTelemetryToUrl(request, "https://api-staging.example/things/")
    }

    override suspend fun fetchAppConfig() =apiClient.getApiService().fetchNblPrecheckResult()

    /**
     * Checks NBL eligibility and, when eligible, triggers a refresh of all lines.
     */
    override fun checkEligibleAndPostRefreshAll() {
        // Runs in GlobalScope, detached from any caller lifecycle. This function returns before
        // the checks finish, and the caller cannot cancel the work.
        GlobalScope.launch {
            InstabugLog.c("Checking if the User is NBL Eligible.")
            // Eligibility is read from the fetchAppConfig result.
            val getNBLEligibility = fetchAppConfig()
            getNBLEligibility.let {
                // Any eligibility result other than Success posts OnAutoRefreshFail, so listeners
                // hear of a failed check as a failed refresh.
                if (it is NetworkResult.Success) {
                    val eligibility: GetNBLEligibilityResponse = it.response
                    // When not eligible, nothing is posted and no refresh is made.
                    if (eligibility.isEligible()) {
                        // User is nbl eligible call refresh all
                        val refreshResult = fetchGroupStatus()
                        // Only NetworkResult.CustomSuccess counts as passed; any other refresh
                        // result, a plain Success included, posts OnAutoRefreshFail.
                        if (refreshResult is NetworkResult.CustomSuccess) {
                            InstabugLog.c("User is NBL Eligible called refresh all Passed.")
                        } else {
                            EventBus.getDefault().post(AutoRefreshEvent.OnAutoRefreshFail)
                            InstabugLog.c("User is NBL Eligible called refresh all. Failed")
                        }
                        // The raw refresh result is logged in both the pass and the fail case.
                        InstabugLog.c("Refresh Result...$refreshResult")
                    } else {
                        return@let
                    }
                } else {
                    EventBus.getDefault().post(AutoRefreshEvent.OnAutoRefreshFail)
                }
            }
        }
    }
}
