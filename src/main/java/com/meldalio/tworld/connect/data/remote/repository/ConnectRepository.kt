/*
 * Exposes the sync-up backend to callers of IConnectRepository. Almost every method forwards its
 * arguments in one line to apiClient.apiService. Service method names often differ from the method
 * names here, and a few methods add fixed literal arguments. The class keeps no mutable state. Its
 * only extra behaviour is clearing cache through an optional CacheManager and one fire-and-forget
 * coroutine. That coroutine chains fetchAppConfig and fetchGroupStatus and reports its outcome
 * only through log lines and EventBus events.
 */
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
        // cacheManager defaults to null, and in that case this call does nothing.
        cacheManager?.clearCache()
    }

    /**
     * The service receives the msisdn plus a fixed body containing only an empty JSON object, sent
     * with a JSON UTF-8 media type.
     */
    override suspend fun fetchGroupMembers(msisdn: String) =
        apiClient.apiService.generateOtpCode(
            msisdn,
            "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )

    override suspend fun updateGroupMembers(thingId: String, primaryPhoneUpdateRequest: List<PrimaryPhoneUpdateRequest>) =
        apiClient.apiService.updatePrimaryPhone(thingId, primaryPhoneUpdateRequest)

    override suspend fun postNblLine(requestBody: PostNBLLineRequest) =
        apiClient.apiService.updateNblLine(requestBody)

    /**
     * Forwards to deregisterPushDevice with the token and body. The token-less
     * registerDeviceForNotifications goes to registerPushDevice instead.
     */
    override suspend fun registerDevice(token: String, request: RegisterDeviceRequestBody) =
        apiClient.apiService.deregisterPushDevice(token, request)

    override suspend fun fetchWatchSettings(lineId: String) =
        apiClient.apiService.refreshNblLine(lineId)

    override suspend fun toggleBuzzer(deviceId: String, request: OnOffBuzzerRequest) =
        apiClient.apiService.updateBuzzerState(deviceId, request)

    override suspend fun fetchGroupStatus() = apiClient.apiService.refreshNblEligibility()

    override suspend fun fetchWatchLocation(groupId: String) = apiClient.apiService.fetchGroupPlaces(groupId)

    override suspend fun toggleVirtualBoundary(groupId: String, placeId: String, vbToggleRequest: VirtualBoundaryToggleRequest) =
        apiClient.apiService.updatePlaceNotifications(groupId, placeId, vbToggleRequest)

    /**
     * deleteGroup and getThingsDetails both reach fetchKidsWatch with their single id, so both get
     * the same kind of response.
     */
    override suspend fun deleteGroup(thingId: String) =
        apiClient.apiService.fetchKidsWatch(thingId)

    override suspend fun getThingsDetails(watchId: String) =
        apiClient.apiService.fetchKidsWatch(watchId)

    /**
     * createGroup and postGroupCreate reach the same service call. The nullable id is passed
     * through unchanged.
     */
    override suspend fun createGroup(thingId: String?, createGroupRequest: PostCreateGroupRequest) =
        apiClient.apiService.createGroup(thingId, createGroupRequest)

    override suspend fun postGroupCreate(profileId: String?, createGroupRequest: PostCreateGroupRequest) =
        apiClient.apiService.createGroup(profileId, createGroupRequest)

    override suspend fun sendGroupInvite(request: CreateGroupInviteRequest) =
        apiClient.apiService.createGroupInvite(request)


    override suspend fun fetchGroupInvites(groupId: String) =
        apiClient.apiService.fetchGroupThings(groupId)

    override suspend fun fetchSuggestionsList(
        groupId: String,
        userId: String
    ) =
        apiClient.apiService.fetchContactSuggestions(userId, groupId)

    /**
     * Forwards groupId and inviteId, in that order, to deletePlace.
     */
    override suspend fun acceptGroupInvite(groupId: String, inviteId: String) =
        apiClient.apiService.deletePlace(groupId, inviteId)


    override suspend fun uploadImage(body: RequestBody) = apiClient.apiService.updateNblLines(body)
    /**
     * The coordinates and flag go to fetchDashboard together with a fixed UUID literal as the
     * fourth argument, which is the same on every call.
     */
    override suspend fun saveLocation(
        latitude: Double,
        longitude: Double,
        isAllDevices: Boolean
    ) = apiClient.apiService.fetchDashboard(
        latitude,
        longitude,
        isAllDevices,
        "00000000-0000-0000-0000-000000000000"
    )

    override suspend fun fetchKidProfile(geofenceId: String) =
        apiClient.apiService.deleteGeofence(geofenceId)

    override suspend fun updateGeofence(
        geofenceId: String,
        geofence: GeofenceResponse
    ) =
        apiClient.apiService.updateGeofence(geofenceId, geofence)

    override suspend fun verifyProfileOtp(request: ProfileSyncupOtpRequest) =
        apiClient.apiService.updateProfileWithOtp(request)

    override suspend fun fetchOffers() = apiClient.apiService.fetchNblLinesResult()
    override suspend fun fetchSubscriptions() = apiClient.apiService.fetchKidsGeofences()
    override suspend fun fetchUserProfile() = apiClient.apiService.fetchNblLines()
    override suspend fun fetchAccountInfo() = apiClient.apiService.fetchGroups()
    override suspend fun fetchContacts() = apiClient.apiService.fetchNblLinesNew()
    /**
     * fetchContacts and getNblLine reach the same fetchNblLinesNew call. Neither passes any
     * argument to it.
     */
    override suspend fun getNblLine(profileId: String) = apiClient.apiService.fetchNblLinesNew()
    override suspend fun deleteUserProfile() = apiClient.apiService.deleteUserProfile()
    override suspend fun fetchTerms() = apiClient.apiService.fetchTerms()


    override suspend fun fetchPlaces() = apiClient.apiService.fetchNblPrecheck()
    override suspend fun addPlace(groupId: String, addPlaceRequest: AddPlaceRequest) = apiClient.apiService.createPlace(groupId, addPlaceRequest)
    override suspend fun updatePlace(groupId: String, placeId: String, updatePlaceRequest: UpdatePlaceRequest) = apiClient.apiService.updatePlace(groupId, placeId, updatePlaceRequest)
    /**
     * The nullable phraseId is forwarded to fetchItems as is.
     */
    override suspend fun deletePlace(phraseId: String?) = apiClient.apiService.fetchItems(phraseId)
    override suspend fun fetchMemberLocation(groupId: String, placeId: String) =
        apiClient.apiService.fetchPlaceGroupThings(groupId, placeId)

    override suspend fun fetchFamilyMembers(deviceId: String) = apiClient.apiService.fetchSchoolMode(deviceId)
    override suspend fun fetchDeviceSettings(deviceId: String) =
        apiClient.apiService.fetchDeviceGeofence(deviceId)

    /**
     * Only startDateTime comes from the caller. The other two arguments are fixed string literals.
     */
    override suspend fun fetchDeviceStatus(startDateTime: String) =
        apiClient.apiService.fetchPagedNotifications(startDateTime, "100", "")
    override suspend fun updateHardwareEnabled(deviceId: String, updateHardwareEnabledRequest: UpdateHardwareEnabledRequest) = apiClient.apiService.updateSchoolMode(deviceId, updateHardwareEnabledRequest)
    override suspend fun registerDeviceForNotifications(request: RegisterDeviceRequestBody) =
        apiClient.apiService.registerPushDevice(request)

    /**
     * syncUpHeader may be null and is passed through without a default.
     */
    override suspend fun postDashboardRequest(requestBody: ConnectDashboardRequest, syncUpHeader: String?) =
        apiClient.apiService.fetchDashboardV2(requestBody, syncUpHeader)

    override suspend fun addVirtualBoundary(request: AddVirtualBoundaryRequest) = apiClient.apiService.createGeofence(request)

    /**
     * The request body is sent together with the fixed path literal "things/".
     */
    override suspend fun uploadProfilePhoto(request: RequestBody) =
        apiClient.apiService.postTelemetryToUrl(request, "things/")

    /**
     * checkEligibleAndPostRefreshAll relies on this call's Success result carrying a
     * GetNBLEligibilityResponse.
     */
    override suspend fun fetchAppConfig() =apiClient.apiService.fetchNblPrecheckResult()

    /**
     * Checks NBL eligibility and, when eligible, triggers a refresh of all lines.
     */
    override fun checkEligibleAndPostRefreshAll() {
        // The method returns immediately. The coroutine runs in GlobalScope, so it is not
        // cancelled with the caller, and the caller never sees a result. Outcomes appear only as
        // log lines and, on failure, OnAutoRefreshFail events.
        GlobalScope.launch {
            InstabugLog.d("Checking if the User is NBL Eligible.")
            // Only a NetworkResult.Success moves on to the eligibility check. Any other result
            // falls through to the outer else and posts the failure event.
            val getNBLEligibility = fetchAppConfig()
            getNBLEligibility.let {
                if (it is NetworkResult.Success) {
                    // The response is read through the smart cast from the is-check above.
                    val eligibility: GetNBLEligibilityResponse = it.response
                    if (eligibility.isEligible) {
                        // User is nbl eligible call refresh all
                        val refreshResult = fetchGroupStatus()
                        // Only CustomSuccess counts as a pass. For example, a plain Success
                        // returned here goes to the else branch and posts OnAutoRefreshFail.
                        if (refreshResult is NetworkResult.CustomSuccess) {
                            InstabugLog.d("User is NBL Eligible called refresh all Passed.")
                        } else {
                            EventBus.getDefault().post(AutoRefreshEvent.OnAutoRefreshFail)
                            InstabugLog.d("User is NBL Eligible called refresh all. Failed")
                        }
                        InstabugLog.d("Refresh Result...$refreshResult")
                    } else {
                        // For an ineligible user there is no event and no log. return@let leaves
                        // only the let block, and since nothing follows it, the coroutine ends.
                        return@let
                    }
                } else {
                    // A failed eligibility call posts the same event as a failed refresh, so
                    // subscribers cannot tell which step failed.
                    EventBus.getDefault().post(AutoRefreshEvent.OnAutoRefreshFail)
                }
            }
        }
    }
}
