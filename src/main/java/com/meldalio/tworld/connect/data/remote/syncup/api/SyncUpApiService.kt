/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes to the SyncUp backend
 * and to a few profile and phone-location NBL routes. These cover groups, invites, places,
 * kids-watch things, alarms, silent schedules, tasks, geofences, contacts, devices, tracking rates
 * and push registration. Every method is a suspend function whose reply comes back wrapped in
 * NetworkResult, usually around a BaseResponse envelope, so callers handle the transport outcome
 * and the payload separately. Several methods share one URL and differ only in the response type
 * they declare or in a static SyncUp-Product header, so the method chosen, not the path, decides
 * how the body is parsed. The interface keeps no state and sets no call order of its own.
 */
package com.meldalio.tworld.connect.data.remote.syncup.api

import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateRequest
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateResponse
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.GetBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.VirtualBoundary
import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.ManageMemberResponse
import com.meldalio.tworld.feature.connectinterface.models.core.group.EditGroupNameRequest
import com.meldalio.tworld.feature.connectinterface.models.core.group.GetGroupsResponse
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.core.group.PrivateModeToggalGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.FetchTermsResponse
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboardRequest
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ItemsResponse
import com.meldalio.tworld.feature.connectinterface.models.history.CommunicationLogHistory
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.UserProfileData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.Geofence
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GetKWVirtualBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLEligibilityResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesNewResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.UpdateTrackerTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceLocationHistoryData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.GrantResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.PrecheckResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SoundSettingsResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerDeviceLocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingRateResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchInfoResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.OnOffBuzzerRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.Invitation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessagesResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocumentList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Drive
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.syuncup_user.GenerateOTPResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.GetTrackerVBListResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThingsResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.PlaceGroupMemberToggle
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.PlaceResponse
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.feature.connectinterface.notifications.NotificationResponseData
import com.meldalio.tworld.twcore.network.interceptors.annotation.MinLOALevel
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations alone. Paths without a leading slash
 * resolve under the base URL's own path, while the three that start with a slash resolve from the
 * host root instead. Every method except fetchDashboard, fetchDashboardV2, postTelemetryToUrl and
 * deregisterPushDevice carries MinLOALevel with LOA2.
 */
interface SyncUpApiService {
  /**
   * Both ids fill path segments, and Retrofit percent-encodes them, so an id containing a slash is
   * sent as %2F inside one segment instead of splitting the path. The payload is typed Any, so
   * only the envelope fields are usable without casting.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/groups/{groupId}/invites/{inviteId}")
  suspend fun deleteGroupInvite(
    @Path("groupId") groupId: String,
    @Path("inviteId") inviteId: String
  ): NetworkResult<BaseResponse<Any>>

  /**
   * Uses the same GET route as fetchKidsWatchData and fetchKidsWatchRefreshInterval, but sends no
   * thingId query and parses the data as KidList.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/fetch/kids-watch")
  suspend fun fetchKidList(
  ): NetworkResult<BaseResponse<KidList>>


  /**
   * If syncUpHeader is null, Retrofit leaves the Syncup-Product header out entirely instead of
   * sending an empty value.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v3/auth/fetch/items")
  suspend fun fetchItems(
    @Header("Syncup-Product") syncUpHeader: String?
  ): NetworkResult<BaseResponse<ItemsResponse>>

  /**
   * The four arguments become query parameters in declaration order. For example, lat 47.6, lon
   * -122.3, showAll true and serviceId "s1" produce
   * ?lat=47.6&lon=-122.3&showFall=true&serviceId=s1, so the Boolean goes out under the key
   * showFall. The static x-tenant-id header is added on every call.
   */
  @GET("syncup/auth/fetch/dashboard")
  @Headers("x-tenant-id:us")
  suspend fun fetchDashboard(
    @Query("lat") lat: Double,
    @Query("lon") lon: Double,
    @Query("showFall") showAll: Boolean,
    @Query("serviceId") serviceId: String
  ): NetworkResult<BaseResponse<ConnectDashboard>>

  /**
   * Sends the inputs as a ConnectDashboardRequest body instead of query parameters. A null
   * syncUpHeader omits the product header, as in fetchItems, and unlike fetchDashboard no tenant
   * header is added here.
   */
  @POST("syncup/auth/v2/fetch/dashboard")
  suspend fun fetchDashboardV2(
    @Body requestBody: ConnectDashboardRequest,
    @Header("Syncup-Product") syncUpHeader: String?
  ): NetworkResult<BaseResponse<ConnectDashboard>>


  @Multipart
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/things/kids-watch/{thing-id}/create/avatar")
  suspend fun uploadKidsWatchAvatar(
    @Path("thing-id") thingId: String,
    @Part image: MultipartBody.Part
  ): NetworkResult<BaseResponse<KidsWatch>>

  /**
   * The same KidsWatchAlarm type serves as the body for both create and update. updateAlarm and
   * deleteAlarm identify the alarm through the alarmId query parameter instead of a path segment.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/create/alarm")
  suspend fun createAlarm(@Body createAlarmRequest: KidsWatchAlarm): NetworkResult<BaseResponse<Any>>

  /**
   * The alarm id travels as the alarmId query parameter, and the payload is untyped.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/delete/alarm")
  suspend fun deleteAlarm(@Query("alarmId") alarmId: String): NetworkResult<BaseResponse<Any>>

  /**
   * The reply type SilentScheduleResponse is also the body type of updateSilentSchedule, so a
   * schedule read back from fetchSilentSchedules can be edited and sent again without conversion.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/create/silent-schedule")
  suspend fun createSilentSchedule(@Body createUpdateSilentScheduleRequest: CreateSilentScheduleRequest): NetworkResult<BaseResponse<SilentScheduleResponse>>

  /**
   * Shares its PUT route with updateKidsWatchRefreshInterval. The two differ only in the body type
   * they send and the data type they parse back.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/things/update/kids-watch")
  suspend fun updateKid(@Body requestBody: UpdateKid): NetworkResult<BaseResponse<KidsWatch>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/delete/silent-schedule/{schedule-id}")
  suspend fun deleteSilentSchedule(@Path("schedule-id") scheduleId: String): NetworkResult<BaseResponse<Any>>

  /**
   * The alarm id is sent as a query parameter next to the full alarm body; the body alone does not
   * choose the target.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/update/alarm")
  suspend fun updateAlarm(
    @Query("alarmId") alarmId: String,
    @Body createAlarmRequest: KidsWatchAlarm
  ): NetworkResult<BaseResponse<Any>>

  /**
   * The schedule id fills the path, and the body and the reply are both SilentScheduleResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/update/silent-schedule/{schedule-id}")
  suspend fun updateSilentSchedule(
    @Path("schedule-id") scheduleId: String,
    @Body silentScheduleResponse: SilentScheduleResponse
  ): NetworkResult<BaseResponse<SilentScheduleResponse>>

  /**
   * A null thingId drops the query parameter. The request then matches the one fetchKidList sends,
   * but the reply is still parsed into WatchInfoResponse<WatchData>.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/fetch/kids-watch")
  suspend fun fetchKidsWatchData(@Query("thingId") thingId: String?): NetworkResult<BaseResponse<WatchInfoResponse<WatchData>>>

  /**
   * The msisdn fills the path, but the caller must still supply a RequestBody, which is posted
   * unchanged. generateOtpCode posts to the same route and differs only in parsing the reply as
   * GenerateOtpResponse rather than GenerateOTPResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v3/auth/generate/otp/{msisdn}")
  suspend fun generateUserOtp(@Path("msisdn") msisdn: String, @Body dummyBodyDueToPOST: RequestBody): NetworkResult<BaseResponse<GenerateOTPResponse>>

  /**
   * Three methods PUT to profile/auth/update/profile: this one, createUserProfile and
   * updateProfileWithOtp. The body type passed decides which fields the server receives.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("profile/auth/update/profile")
  suspend fun updateUserProfile(@Body body: SyncUpUpdateUserProfileRequest): NetworkResult<BaseResponse<UserProfileData>>

  /**
   * thingId is nullable but fills a path segment, and Retrofit throws IllegalArgumentException for
   * a null path value, so callers must pass an actual id.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/things/kids-watch/{kids-watch-thing-id}/update/sound-settings")
  suspend fun updateKidsWatchSoundSettings(@retrofit2.http.Path("kids-watch-thing-id") thingId: String?, @Body body: SoundSettingsRequest): NetworkResult<BaseResponse<SoundSettingsResponse>>

  /**
   * Has the same non-null requirement on thingId as the update call, because the value fills
   * {kids-watch-thing-id}.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/kids-watch/{kids-watch-thing-id}/fetch/sound-settings")
  suspend fun fetchKidsWatchSoundSettings(@Path("kids-watch-thing-id") thingId: String?): NetworkResult<BaseResponse<SoundSettingsResponse>>

  /**
   * Issues the same GET as fetchKidsWatchData, but reads the reply into
   * WatchInfoResponse<LocationRefreshIntervalResponse> instead of WatchData.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/fetch/kids-watch")
  suspend fun fetchKidsWatchRefreshInterval(@Query("thingId") thingId: String?): NetworkResult<BaseResponse<WatchInfoResponse<LocationRefreshIntervalResponse>>>

  /**
   * The body type is also the reply type, so the inner value obtained from
   * fetchKidsWatchRefreshInterval can be modified and sent straight back.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/things/update/kids-watch")
  suspend fun updateKidsWatchRefreshInterval(@Body body: LocationRefreshIntervalResponse): NetworkResult<BaseResponse<LocationRefreshIntervalResponse>>

  /**
   * Scopes the lookup to one device through the {device-id} segment, and parses into the same list
   * type as fetchKidsGeofences.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/geo-fences/devices/{device-id}/fetch/geo-fence")
  suspend fun fetchDeviceGeofence(@Path("device-id") deviceId: String): NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>>

  /**
   * Takes no arguments and returns the unscoped list in the same GetKWVirtualBoundaryListResponse
   * shape as the per-device fetch.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/geo-fences")
  suspend fun fetchKidsGeofences(): NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>>

  /**
   * The geofence id selects the target in the path. The body and the reply are both
   * GeofenceResponse, whereas createGeofence sends an AddVirtualBoundaryRequest and parses a
   * Geofence.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/geo-fences/update/geo-fence/{kids-watch-geo-fence-id}")
  suspend fun updateGeofence(@Path("kids-watch-geo-fence-id") geofenceId: String, @Body body: GeofenceResponse): NetworkResult<BaseResponse<GeofenceResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/geo-fences/create/geo-fence")
  suspend fun createGeofence(@Body addVirtualBoundaryRequest: AddVirtualBoundaryRequest): NetworkResult<BaseResponse<Geofence>>


  /**
   * Even though this is a delete, the reply is parsed as a GeofenceResponse rather than as untyped
   * data.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/delete/geo-fence/{kids-watch-geo-fence-id}")
  suspend fun deleteGeofence(@Path("kids-watch-geo-fence-id") geofenceId: String): NetworkResult<BaseResponse<GeofenceResponse>>

  /**
   * The argument named geofenceId fills the {device-id} segment of this v1 delete route.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/v1/auth/devices/delete/device/{device-id}")
  suspend fun deleteDevice(@Path("device-id") geofenceId: String): NetworkResult<BaseResponse<Any>>

  /**
   * The thingId query is required here, and the data is read as a list of the same KidsWatchAlarm
   * type used for create and update.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/alarms")
  suspend fun fetchAlarms(@Query("thingId") thingId: String): NetworkResult<BaseResponse<List<KidsWatchAlarm>>>

  /**
   * The argument named thingId fills {preset-messages-id}, whereas fetchPresetMessages puts a real
   * thing id in {thing-id}.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/update/preset-messages/{preset-messages-id}")
  suspend fun updatePresetMessages(@Path("preset-messages-id") thingId: String, @Body presetMessageRequest: PresetMessageRequest): NetworkResult<BaseResponse<PresetMessagesResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/{thing-id}/fetch/preset-messages")
  suspend fun fetchPresetMessages(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<PresetMessagesResponse>>

  /**
   * SyncUpTaskDetail serves as the list item here and as the body for createUserTask and
   * updateUserTask.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/user-tasks")
  suspend fun fetchUserTasks(@Query("thingId") thingId: String): NetworkResult<BaseResponse<List<SyncUpTaskDetail>>>

  /**
   * The task is chosen by the userTaskId query parameter, while updateUserTask puts the id in the
   * path.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/delete/user-task")
  suspend fun deleteUserTask(@Query("userTaskId") taskId: String): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/create/user-task")
  suspend fun createUserTask(@Body requestBody: SyncUpTaskDetail): NetworkResult<BaseResponse<Any>>

  /**
   * The id goes in {task_id} and the full task in the body, and the reply payload is untyped.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/update/user-task/{task_id}")
  suspend fun updateUserTask(@Path("task_id") taskId: String, @Body requestBody: SyncUpTaskDetail): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/{thing-id}/fetch/silent-schedules")
  suspend fun fetchSilentSchedules(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<List<SilentScheduleResponse>>>

  /**
   * The reply is parsed back into the request type OnOffBuzzerRequest.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/v1/auth/devices/{device-id}/sensors/buzzer")
  suspend fun updateBuzzerState(
    @Path("device-id") deviceId: String,
    @Body onOffBuzzerRequest: OnOffBuzzerRequest
  ): NetworkResult<BaseResponse<OnOffBuzzerRequest>>

  /**
   * Sends an UpdateHardwareEnabledRequest and reads the reply as the same HardwareEnabledResponse
   * that fetchSchoolMode returns.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/devices/{device-id}/update/school-mode")
  suspend fun updateSchoolMode(
    @Path("device-id") deviceId: String,
    @Body updateHardwareEnabledRequest: UpdateHardwareEnabledRequest
  ): NetworkResult<BaseResponse<HardwareEnabledResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/devices/{device-id}/fetch/school-mode")
  suspend fun fetchSchoolMode(@Path("device-id") deviceId: String)
      : NetworkResult<BaseResponse<HardwareEnabledResponse>>

  /**
   * ParentalControlSettings is used both as this reply and as the body of updateParentalControls,
   * so fetched settings can be edited and sent back.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/{thing-id}/fetch/parental-controls")
  suspend fun fetchParentalControls(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<ParentalControlSettings>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/things/{thing-id}/update/parental-controls")
  suspend fun updateParentalControls(
    @Path("thing-id") thingId: String,
    @Body parentalControlSettings: ParentalControlSettings
  ): NetworkResult<BaseResponse<ParentalControlSettings>>

  /**
   * All three query values are non-null Strings, so each is sent on every call. For example,
   * pageSize "20" goes out as pageSize=20, and the numeric value is passed as text.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/paged-notifications")
  suspend fun fetchPagedNotifications(
    @Query("start-date-time") startDateTime: String,
    @Query("pageSize") pageSize: String,
    @Query("continuationToken") continuationToken: String
  ): NetworkResult<BaseResponse<NotificationResponseData>>

  /**
   * Has the same multipart rule as uploadKidsWatchAvatar: the part must carry its own name. The
   * reply is parsed as UserProfileData.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @Multipart
  @POST("syncup/auth/user/create/avatar")
  suspend fun uploadUserAvatar(@Part image: MultipartBody.Part): NetworkResult<BaseResponse<UserProfileData>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/things/kids-watch/{thing-id}/delete/avatar")
  suspend fun deleteKidsWatchAvatar(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<KidsWatch>>

  /**
   * The leading slash makes this path resolve from the host root, so any path segment in the base
   * URL is dropped for this call.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("/syncup/auth/groups/{group-id}/fetch/members")
  suspend fun fetchGroupMembers(@Path("group-id") groupId: String): NetworkResult<BaseResponse<ManageMemberResponse>>

  /**
   * Both the group id and the member id are path segments; the reply payload is untyped.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/groups/{group-id}/remove/member/{member-id}")
  suspend fun removeGroupMember(
    @Path("group-id") groupId: String,
    @Path("member-id") memberId: String
  ): NetworkResult<BaseResponse<Any>>

  /**
   * Resolves from the host root because of the leading slash. The group id and the phone-location
   * thing id both go in the path, and the toggle goes in the body.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("/syncup/auth/groups/{group-id}/phone-location/things/{phone-location-thing-id}/update/private-mode")
  suspend fun updateGroupPrivateMode(
    @Path("group-id") groupId: String,
    @Path("phone-location-thing-id") thingId: String,
    @Body requestBody: PrivateModeToggalGroupRequest
  ): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/groups/delete/group/{group-id}")
  suspend fun deleteGroup(@Path("group-id") groupId: String): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/groups/update/group/{group-id}")
  suspend fun updateGroupName(
    @Path("group-id") groupId: String,
    @Body requestBody: EditGroupNameRequest
  ): NetworkResult<BaseResponse<Any>>

  /**
   * Each map entry becomes one query parameter, so a two-entry map appends two key=value pairs.
   * Retrofit percent-encodes both keys and values.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/logs/paged/things/{thing-id}/fetch/communication")
  suspend fun fetchCommunicationLogs(
    @Path("thing-id") thingId: String,
    @QueryMap map: Map<String, String>
  ): NetworkResult<BaseResponse<CommunicationLogHistory>>

  /**
   * The argument named groupId fills the {thing-id} segment. The query map is expanded in the same
   * way as in fetchCommunicationLogs.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/kids-watch/{thing-id}/fetch/activity")
  suspend fun fetchKidsWatchActivity(
    @Path("thing-id") groupId: String,
    @QueryMap map: Map<String, String>
  ): NetworkResult<BaseResponse<DeviceActivity>>

  /**
   * Shares the v3 thingsById route with fetchDriveThing. Only the static SyncUp-Product header
   * differs, TRACKER here and DRIVE there, and the reply is parsed as Tracker or Drive to match.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v3/auth/fetch/thingsById/{thingId}")
  @Headers("SyncUp-Product: TRACKER")
  suspend fun fetchTrackerThing(@Path("thingId") thingId: String): NetworkResult<BaseResponse<Tracker>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/{thing-id}/fetch/kids-watch")
  suspend fun fetchKidsWatch(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<KidsWatch>>

  /**
   * Same request as fetchTrackerThing except for the DRIVE product header, and the data is read as
   * Drive.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v3/auth/fetch/thingsById/{thingId}")
  @Headers("SyncUp-Product: DRIVE")
  suspend fun fetchDriveThing(@Path("thingId") thingId: String): NetworkResult<BaseResponse<Drive>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v1/auth/initiate/video-call")
  suspend fun initiateVideoCall(@Body videoCallInitiationRequest: VideoCallInitiationRequest): NetworkResult<BaseResponse<VideoCallInitiationResponse>>

  @POST
  suspend fun postTelemetryToUrl(
    @Body postTelemetryRequest: RequestBody,
    @Url url: String
  ): NetworkResult<BaseResponse<Any>>

  /**
   * Resolves from the host root because of the leading slash. The body is a list of
   * PrimaryPhoneUpdateRequest, not a single object.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("/syncup/auth/things/phone-location/{thing-id}/update/primary-phone")
  suspend fun updatePrimaryPhone(
    @Path("thing-id") thingId: String,
    @Body requestBody: List<PrimaryPhoneUpdateRequest>
  ): NetworkResult<BaseResponse<PrimaryPhoneUpdateResponse>>

  /**
   * Sends a raw RequestBody to phonelocation/v1/nbl/lines. updateNblLine instead sends a typed
   * PostNBLLineRequest to nbl/lines, without the phonelocation/v1 prefix.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("phonelocation/v1/nbl/lines")
  suspend fun updateNblLines(@Body requestBody: RequestBody): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/things/{thing-id}/delete/kids-watch")
  suspend fun deleteKidsWatch(@Path("thing-id") thingId: String): NetworkResult<BaseResponse<Any>>

  /**
   * Null size, page or startDateTime values are left out of the query, and the rest are added in
   * declaration order. For example, size 50 and page 2 with a null start produce ?size=50&page=2.
   * The static header selects TRACKER.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v3/auth/devices/{device-id}/sensors/location/fetch/history")
  @Headers("SyncUp-Product: TRACKER")
  suspend fun fetchTrackerLocationHistory(
    @Path("device-id") deviceId: String,
    @Query("size") size: Int?,
    @Query("page") page: Int?,
    @Query("start-date-time") startDateTime: String?
  ): NetworkResult<BaseResponse<TrackerDeviceLocationHistory>>

  /**
   * startDateTime is non-null and is always sent, while page and size are optional. This
   * unversioned route has no product header and parses into DeviceLocationHistoryData.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/devices/{device-id}/sensors/location/fetch/history")
  suspend fun fetchDeviceLocationHistory(
    @Path("device-id") deviceId: String,
    @Query("start-date-time") startDateTime: String,
    @Query("page") page: Int?,
    @Query("size") size: Int?
  ): NetworkResult<BaseResponse<DeviceLocationHistoryData>>



  /**
   * deregisterPushDevice sends the same RegisterDeviceRequestBody type when it undoes this
   * registration.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/devices/push/register/device")
  suspend fun registerPushDevice(@Body requestBody: RegisterDeviceRequestBody): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/groups/{group-id}/fetch/places")
  suspend fun fetchGroupPlaces(
    @Path("group-id") groupId: String
  ): NetworkResult<BaseResponse<GetBoundaryListResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @PATCH("syncup/auth/groups/{groupId}/places/update/place/{placeId}")
  suspend fun updatePlace(
    @Path("groupId") groupId: String,
    @Path("placeId") placeId: String,
    @Body updatePlaceRequest: UpdatePlaceRequest
  ): NetworkResult<BaseResponse<PlaceResponse>>

  /**
   * The reply is returned as a raw ResponseBody without the BaseResponse envelope, so the caller
   * has to read the content itself.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/auth/groups/{groupId}/places/delete/place/{placeId}")
  suspend fun deletePlace(
    @Path("groupId") groupId: String,
    @Path("placeId") placeId: String
  ): NetworkResult<ResponseBody>

  /**
   * The group and place ids both come from the path, and the reply is parsed as a VirtualBoundary
   * rather than a PlaceResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/auth/groups/{groupId}/places/{placeId}/update/notifications")
  suspend fun updatePlaceNotifications(
    @Path("groupId") groupId: String,
    @Path("placeId") placeId: String,
    @Body vbToggleRequest: VirtualBoundaryToggleRequest
  ): NetworkResult<BaseResponse<VirtualBoundary>>

  /**
   * The group is chosen by the path, and the reply has the same PlaceResponse type as updatePlace.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/groups/{groupId}/places/create/place")
  suspend fun createPlace(
    @Path("groupId") groupId: String,
    @Body addPlaceRequest: AddPlaceRequest
  ): NetworkResult<BaseResponse<PlaceResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/groups/create/invite")
  suspend fun createGroupInvite(
    @Body createGroupInviteRequest: CreateGroupInviteRequest
  ): NetworkResult<BaseResponse<CreateGroupInviteResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v1/auth/fetch/contacts")
  suspend fun fetchContacts(): NetworkResult<BaseResponse<ContactList>>


  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v1/auth/create/contact")
  suspend fun createContact(@Body body: CreateContactRequest): NetworkResult<BaseResponse<Contact>>

  /**
   * Reuses CreateContactRequest as the update body, so create and update send the same fields.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("syncup/v1/auth/update/contact/{contact-id}")
  suspend fun updateContact(
    @Path("contact-id") contactId: String,
    @Body body: CreateContactRequest
  ): NetworkResult<BaseResponse<Contact>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/v1/auth/delete/contact/{contactId}")
  suspend fun deleteContact(@Path("contactId") contactId: String): NetworkResult<BaseResponse<Any>>

  /**
   * The multipart part must carry its own name, and the contact id fills {contact_id}.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @Multipart
  @POST("syncup/v1/auth/{contact_id}/update/contact-icon")
  suspend fun uploadContactIcon(
    @Path("contact_id") contactId: String,
    @Part image: MultipartBody.Part
  ): NetworkResult<BaseResponse<Contact>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v1/auth/fetch/contacts/{contact-id}")
  suspend fun fetchContact(@Path("contact-id") contactId: String): NetworkResult<BaseResponse<Contact>>

  /**
   * Shares the PUT route with updateUserProfile and updateProfileWithOtp, and differs only in the
   * SyncUpCreateUserProfileRequest body.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("profile/auth/update/profile")
  suspend fun createUserProfile(@Body body: SyncUpCreateUserProfileRequest): NetworkResult<BaseResponse<UserProfileData>>

  /**
   * The user id goes in the path and the group id in the required group-id query parameter.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/contact/suggestion/{user-id}")
  suspend fun fetchContactSuggestions(
    @Path("user-id") userID: String,
    @Query("group-id") groupId: String
  ): NetworkResult<BaseResponse<ContactSuggestionsResponse>>

  /**
   * A null language drops the query parameter, which makes the request identical to fetchTerms.
   * The two differ only in parsing the reply as TermsDocumentList or FetchTermsResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/terms")
  suspend fun fetchTermsDocuments(@Query("language") language: String?): NetworkResult<BaseResponse<TermsDocumentList>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/terms")
  suspend fun fetchTerms(): NetworkResult<BaseResponse<FetchTermsResponse>>

  /**
   * HTTP header names are case-insensitive, so this static syncup-product header is the same
   * header that other methods set as SyncUp-Product.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @DELETE("syncup/v1/auth/user/delete/profile")
  @Headers("syncup-product:KIDSWATCH")
  suspend fun deleteUserProfile(): NetworkResult<BaseResponse<Any>>

  /**
   * NetworkResult<Void> means no response body is parsed, so callers only learn whether the call
   * succeeded.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("phonelocation/v1/nbl/refresh")
  suspend fun refreshNblEligibility(): NetworkResult<Void>

  /**
   * Like refreshNblEligibility, this parses no body. The line id fills {line-id}.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("phonelocation/v1/nbl/lines/{line-id}/refresh")
  suspend fun refreshNblLine(
    @retrofit2.http.Path("line-id") lineId: String
  ): NetworkResult<Void>

  /**
   * fetchNblPrecheckResult hits the same route but reads the body as a bare
   * GetNBLEligibilityResponse, without the BaseResponse envelope.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("phonelocation/v1/nbl/precheck")
  suspend fun fetchNblPrecheck(): NetworkResult<BaseResponse<GetNBLEligibilityResponse>>

  /**
   * fetchNblLinesResult hits the same route but reads the body directly as GetNBLLinesResponse
   * instead of inside BaseResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("phonelocation/v1/nbl/lines")
  suspend fun fetchNblLines(): NetworkResult<BaseResponse<GetNBLLinesResponse>>

  /**
   * Uses the nbl/lines route without the phonelocation/v1 prefix and parses the newer
   * GetNBLLinesNewResponse type.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("nbl/lines")
  suspend fun fetchNblLinesNew(): NetworkResult<BaseResponse<GetNBLLinesNewResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("nbl/lines")
  suspend fun updateNblLine(@Body requestBody: PostNBLLineRequest): NetworkResult<BaseResponse<Any>>

  /**
   * Reads the reply without the envelope, so any envelope fields are not mapped here.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("phonelocation/v1/nbl/lines")
  suspend fun fetchNblLinesResult(): NetworkResult<GetNBLLinesResponse>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("phonelocation/v1/nbl/precheck")
  suspend fun fetchNblPrecheckResult(): NetworkResult<GetNBLEligibilityResponse>

  /**
   * Posts a GrantRequest to the v1 onboarding route, which is the same route family
   * runDevicePrecheck uses.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v1/auth/devices/onboarding/create/grant")
  suspend fun createGrant(@Body body: GrantRequest): NetworkResult<BaseResponse<GrantResponse>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @PUT("profile/auth/update/profile")
  suspend fun updateProfileWithOtp(@Body requestBody: ProfileSyncupOtpRequest): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v1/auth/devices/onboarding/create/precheck")
  suspend fun runDevicePrecheck(@Body body: PrecheckRequest): NetworkResult<BaseResponse<PrecheckResponse>>

  /**
   * Same route and dummy-body rule as generateUserOtp, but the reply is parsed as
   * GenerateOtpResponse.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v3/auth/generate/otp/{msisdn}")
  suspend fun generateOtpCode(
    @Path("msisdn") msisdn: String,
    @Body dummyBodyDueToPOST: RequestBody
  ): NetworkResult<BaseResponse<GenerateOtpResponse>>

  /**
   * The place and group ids are both path segments, and the data is read as a list of
   * PlaceGroupMemberToggle.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/things/groups/{groupId}/places/{placeId}/fetch/things")
  suspend fun fetchPlaceGroupThings(
    @Path("groupId") groupId: String,
    @Path("placeId") placeId: String
  ): NetworkResult<BaseResponse<List<PlaceGroupMemberToggle>>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/groups/{groupId}/fetch/things")
  suspend fun fetchGroupThings(
    @Path("groupId") groupId: String
  ): NetworkResult<BaseResponse<GroupMemberThingsResponse>>

  /**
   * Uses the v3 route with the TRACKER product header and parses into GetTrackerVBListResponse,
   * which is a separate type from the kids-watch geofence list.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/v3/auth/fetch/geo-fences")
  @Headers("SyncUp-Product: TRACKER")
  suspend fun fetchTrackerGeofences(): NetworkResult<BaseResponse<GetTrackerVBListResponse>>

  /**
   * A null thingId drops that query parameter, so the group is created from the body alone. The
   * reply has the same GetGroupsResponse type as fetchGroups.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/groups/create/group")
  suspend fun createGroup(
    @Query("thingId") thingId: String?,
    @Body createGroupRequest: PostCreateGroupRequest
  ): NetworkResult<BaseResponse<GetGroupsResponse>>


  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/fetch/groups")
  suspend fun fetchGroups(
  ): NetworkResult<BaseResponse<GetGroupsResponse>>

  /**
   * Links a device by posting a DeviceLinkOperation under the thing's path, and the reply is
   * parsed as the updated KidsWatch.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/devices/things/{thing-id}/register/device")
  suspend fun registerDeviceToThing(
    @Path("thing-id") thingId: String,
    @Body linkDeviceToThingOperation: DeviceLinkOperation
  ): NetworkResult<BaseResponse<KidsWatch>>

  /**
   * The onboarding body creates the thing, and the result is read as a KidsWatch, the same type
   * that registerDeviceToThing returns.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/things/create/kids-watch")
  suspend fun createKidsWatch(@Body body: CreateOnboardingRequest): NetworkResult<BaseResponse<KidsWatch>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/auth/devices/{device-id}/save/location")
  suspend fun saveDeviceLocation(
    @Path("device-id") deviceId: String,
    @Body saveDeviceLocationRequest: SaveDeviceLocationRequest
  ): NetworkResult<BaseResponse<SaveDeviceLocationResponse>>

  /**
   * Sends the same request and response types as saveDeviceLocation, but on the v3 route with the
   * TRACKER product header.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @Headers("SyncUp-Product: TRACKER")
  @POST("syncup/v3/auth/devices/{device-id}/save/location")
  suspend fun saveTrackerDeviceLocation(
    @Path("device-id") deviceId: String,
    @Body saveDeviceLocationRequest: SaveDeviceLocationRequest
  ): NetworkResult<BaseResponse<SaveDeviceLocationResponse>>

    /**
     * Uses the unversioned tracking route with an UpdateTrackingRateRequest body, while
     * enableTrackerTrackingRate uses v3, the TRACKER header and a different request type.
     */
    @MinLOALevel(AuthorizationLevels.LOA2)
    @POST("syncup/auth/tracking/devices/{device-id}/enable/tracking-rate")
    suspend fun enableTrackingRate(
        @Path("device-id") deviceId: String,
        @Body updateTrackingRateRequest: UpdateTrackingRateRequest
    ): NetworkResult<BaseResponse<Any>>

  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v3/auth/tracking/devices/{device-id}/enable/tracking-rate")
  @Headers("SyncUp-Product: TRACKER")
  suspend fun enableTrackerTrackingRate(
    @Path("device-id") deviceId: String,
    @Body updateTrackingRateRequest: UpdateTrackerTrackingRateRequest
  ): NetworkResult<BaseResponse<Any>>

  /**
   * Reads the rate from the unversioned route, with no product header.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @GET("syncup/auth/tracking/devices/{device-id}/fetch/tracking-rate")
  suspend fun fetchTrackingRate(@Path("device-id") deviceId: String): NetworkResult<BaseResponse<TrackingRateResponse>>

  @HTTP(method = "DELETE", path = "syncup/auth/devices/push/deregister/{token}", hasBody = true)
  suspend fun deregisterPushDevice(@Path("token") token: String, @Body requestBody: RegisterDeviceRequestBody): NetworkResult<BaseResponse<Any>>

  /**
   * The invite id fills {invite-id}, the acceptance details go in the body, and the reply is
   * parsed as an Invitation.
   */
  @MinLOALevel(AuthorizationLevels.LOA2)
  @POST("syncup/v1/auth/guardian-invite/{invite-id}/accept")
  suspend fun acceptGuardianInvite(@Path("invite-id") inviteId: String, @Body acceptGuardianInviteRequest: AcceptGuardianInviteRequest): NetworkResult<BaseResponse<Invitation>>
}
