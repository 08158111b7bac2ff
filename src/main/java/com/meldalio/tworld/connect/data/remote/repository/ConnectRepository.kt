package com.meldalio.tworld.connect.data.remote.repository

import com.instabug.library.logging.InstabugLog
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateRequest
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
    val apiClient: SyncUpApiClient,
    private val mEnvironment: IEnvironment,
    private val cacheManager: CacheManager? = null,
) : IConnectRepository {

    /**
     * The sync-up responses are kept in the shared HTTP cache and its eTag entries, so both are
     * dropped.
     */
    override suspend fun clearCache() {
        cacheManager?.clearCache()
    }

    /**
     * Sends an empty JSON object "{}" as the body with an application/json UTF-8 media type,
     * instead of an empty body.
     */
    override suspend fun fetchGroupMembers(msisdn: String) =
        apiClient.getApiService().generateOtpCode(
            msisdn,
            "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )

    override suspend fun updateGroupMembers(thingId: String, primaryPhoneUpdateRequest: List<PrimaryPhoneUpdateRequest>) =
        apiClient.getApiService().updatePrimaryPhone(thingId, primaryPhoneUpdateRequest)

    override suspend fun postNblLine(requestBody: PostNBLLineRequest) =
        apiClient.getApiService().updateNblLine(requestBody)

    override suspend fun registerDevice(token: String, request: RegisterDeviceRequestBody) =
        apiClient.getApiService().deregisterPushDevice(token, request)

    override suspend fun fetchWatchSettings(lineId: String) =
        apiClient.getApiService().refreshNblLine(lineId)

    override suspend fun toggleBuzzer(deviceId: String, request: OnOffBuzzerRequest) =
        apiClient.getApiService().updateBuzzerState(deviceId, request)

    override suspend fun fetchGroupStatus() = apiClient.getApiService().refreshNblEligibility()

    override suspend fun fetchWatchLocation(groupId: String) = apiClient.getApiService().fetchGroupPlaces(groupId)

    override suspend fun toggleVirtualBoundary(groupId: String, placeId: String, vbToggleRequest: VirtualBoundaryToggleRequest) =
        apiClient.getApiService().updatePlaceNotifications(groupId, placeId, vbToggleRequest)

    override suspend fun deleteGroup(thingId: String) =
        apiClient.getApiService().fetchKidsWatch(thingId)

    override suspend fun getThingsDetails(watchId: String) =
        apiClient.getApiService().fetchKidsWatch(watchId)

    override suspend fun createGroup(thingId: String?, createGroupRequest: PostCreateGroupRequest) =
        apiClient.getApiService().createGroup(thingId, createGroupRequest)

    override suspend fun postGroupCreate(profileId: String?, createGroupRequest: PostCreateGroupRequest) =
        apiClient.getApiService().createGroup(profileId, createGroupRequest)

    override suspend fun sendGroupInvite(request: CreateGroupInviteRequest) =
        apiClient.getApiService().createGroupInvite(request)


    override suspend fun fetchGroupInvites(groupId: String) =
        apiClient.getApiService().fetchGroupThings(groupId)

    override suspend fun fetchSuggestionsList(
        groupId: String,
        userId: String
    ) =
        apiClient.getApiService().fetchContactSuggestions(userId, groupId)

    override suspend fun acceptGroupInvite(groupId: String, inviteId: String) =
        apiClient.getApiService().deletePlace(groupId, inviteId)


    override suspend fun uploadImage(body: RequestBody) = apiClient.getApiService().updateNblLines(body)
    override suspend fun saveLocation(
        latitude: Double,
        longitude: Double,
        isAllDevices: Boolean
    ) = apiClient.getApiService().fetchDashboard(
        latitude,
        longitude,
        isAllDevices,
        "00000000-0000-0000-0000-000000000000"
    )

    override suspend fun fetchKidProfile(geofenceId: String) =
        apiClient.getApiService().deleteGeofence(geofenceId)

    override suspend fun updateGeofence(
        geofenceId: String,
        geofence: GeofenceResponse
    ) =
        apiClient.getApiService().updateGeofence(geofenceId, geofence)

    override suspend fun verifyProfileOtp(request: ProfileSyncupOtpRequest) =
        apiClient.getApiService().updateProfileWithOtp(request)

    override suspend fun fetchOffers() = apiClient.getApiService().fetchNblLinesResult()
    override suspend fun fetchSubscriptions() = apiClient.getApiService().fetchKidsGeofences()
    override suspend fun fetchUserProfile() = apiClient.getApiService().fetchNblLines()
    override suspend fun fetchAccountInfo() = apiClient.getApiService().fetchGroups()
    override suspend fun fetchContacts() = apiClient.getApiService().fetchNblLinesNew()
    override suspend fun getNblLine(profileId: String) = apiClient.getApiService().fetchNblLinesNew()
    override suspend fun deleteUserProfile() = apiClient.getApiService().deleteUserProfile()
    override suspend fun fetchTerms() = apiClient.getApiService().fetchTerms()


    override suspend fun fetchPlaces() = apiClient.getApiService().fetchNblPrecheck()
    override suspend fun addPlace(groupId: String, addPlaceRequest: AddPlaceRequest) = apiClient.getApiService().createPlace(groupId, addPlaceRequest)
    override suspend fun updatePlace(groupId: String, placeId: String, updatePlaceRequest: UpdatePlaceRequest) = apiClient.getApiService().updatePlace(groupId, placeId, updatePlaceRequest)
    override suspend fun deletePlace(phraseId: String?) = apiClient.getApiService().fetchItems(phraseId)
    override suspend fun fetchMemberLocation(groupId: String, placeId: String) =
        apiClient.getApiService().fetchPlaceGroupThings(groupId, placeId)

    override suspend fun fetchFamilyMembers(deviceId: String) = apiClient.getApiService().fetchSchoolMode(deviceId)
    override suspend fun fetchDeviceSettings(deviceId: String) =
        apiClient.getApiService().fetchDeviceGeofence(deviceId)

    override suspend fun fetchDeviceStatus(startDateTime: String) =
        apiClient.getApiService().fetchPagedNotifications(startDateTime, "100", "")
    override suspend fun updateHardwareEnabled(deviceId: String, updateHardwareEnabledRequest: UpdateHardwareEnabledRequest) = apiClient.getApiService().updateSchoolMode(deviceId, updateHardwareEnabledRequest)
    override suspend fun registerDeviceForNotifications(request: RegisterDeviceRequestBody) =
        apiClient.getApiService().registerPushDevice(request)

    override suspend fun postDashboardRequest(requestBody: ConnectDashboardRequest, syncUpHeader: String?) =
        apiClient.getApiService().fetchDashboardV2(requestBody, syncUpHeader)

    override suspend fun addVirtualBoundary(request: AddVirtualBoundaryRequest) = apiClient.getApiService().createGeofence(request)

    override suspend fun uploadProfilePhoto(request: RequestBody) =
        apiClient.getApiService().postTelemetryToUrl(request, "things/")

    override suspend fun fetchAppConfig() =apiClient.getApiService().fetchNblPrecheckResult()

    /**
     * Checks NBL eligibility and, when eligible, triggers a refresh of all lines.
     */
    override fun checkEligibleAndPostRefreshAll() {
        // Runs in GlobalScope, detached from any caller lifecycle. This function returns before
        // the checks finish, and the caller cannot cancel the work.
        GlobalScope.launch {
            InstabugLog.d("Checking if the User is NBL Eligible.")
            // Eligibility is read from the fetchAppConfig result.
            val getNBLEligibility = fetchAppConfig()
            getNBLEligibility.let {
                // Any eligibility result other than Success posts OnAutoRefreshFail, so listeners
                // hear of a failed check as a failed refresh.
                if (it is NetworkResult.Success) {
                    val eligibility: GetNBLEligibilityResponse = it.response
                    // When not eligible, nothing is posted and no refresh is made.
                    if (eligibility.isEligible) {
                        // User is nbl eligible call refresh all
                        val refreshResult = fetchGroupStatus()
                        // Only NetworkResult.CustomSuccess counts as passed; any other refresh
                        // result, a plain Success included, posts OnAutoRefreshFail.
                        if (refreshResult is NetworkResult.CustomSuccess) {
                            InstabugLog.d("User is NBL Eligible called refresh all Passed.")
                        } else {
                            EventBus.getDefault().post(AutoRefreshEvent.OnAutoRefreshFail)
                            InstabugLog.d("User is NBL Eligible called refresh all. Failed")
                        }
                        // The raw refresh result is logged in both the pass and the fail case.
                        InstabugLog.d("Refresh Result...$refreshResult")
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
