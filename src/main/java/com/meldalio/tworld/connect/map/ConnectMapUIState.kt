/*
 * Holds the whole state of the connect map screen as one data class and derives the lists and
 * sizes the map draws from it. Store lists start from businessStoresResponse and the router list:
 * getStoresForSelectedTab picks stores for selectedTab, appendRouterStores puts router entries
 * first, and groupStoresByType buckets the result by type. Member lists start from
 * dashboardCombined and the user profile: getDashboardMembers builds them, and
 * groupMembersByThingType groups them by UI thing type. getDashboardMembers also writes to this
 * instance's tracker-availability vars. The school-mode clear methods likewise mutate vars in
 * place.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.boundaryList.GetBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.core.group.Group
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.SyncupResponse
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectHSIMapData
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Drive
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.pelvimex.userprofileinterface.model.UserProfile
import java.util.Date
import java.util.Locale

/**
 * Updates are normally made with copy, but several fields are var and are changed in place by the
 * clear methods and getDashboardMembers. Because copy is shallow, every copy shares the same
 * showGroupLimitAlertDialogState, trackingPoints and isKidsWatchMuted objects as the instance it
 * came from. Defaults give an empty map state: the global view is selected, GPS counts as enabled,
 * the store distance is 15, and isHSIDetailBSVisible is (false, -1), meaning no router detail is
 * open.
 */
data class ConnectMapUIState(
    val loading: Boolean = false,
    val showLoader: Boolean = false,
    val isRouterLoading: Boolean = false,
    val selectedTab: String = MapStoreFilters.ALL.key,
    val bottomSheetState: SheetState? = null,
    val currentLatLng: LatLng? = null,
    val selectedBusinessStore: StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore? = null,
    val businessStoresResponse: StoreResponse.NearbyBusinessResponse? = null,
    val selectedKid: SyncupResponse.Item? = null,
    val dashboardCombined: ConnectDashboard? = null,
    val getBoundaryListResponse: GetBoundaryListResponse? = null,

    val selectedDashboardListItem: GroupMember? = null,
    val selectedDashboardListWatch: KidsWatch? = null,
    val apiError: ErrorResponse? = null,
    val mapType: MapType = MapType.NORMAL,
    val appLocale: Locale? = null,
    val mapCameraUpdateTS: Long = 0L,
    val listOfGroups: List<Group> = ArrayList(),
    val groupBottomSheetState: SheetValue = SheetValue.Hidden,
    val nblPromoBottomSheetState: SheetValue = SheetValue.Hidden,
    val showGroupLimitAlertDialogState: MutableState<Boolean> = mutableStateOf(false),

    val isGlobalSelected: Boolean = true,
    val isGroupSelected: Boolean = false,
    val isDriveSelected: Boolean = false,
    val isStoreSelected: Boolean = false,
    val isMemberSelected: Boolean = false,
    val isWatchSelected: Boolean = false,
    val isNBLSelected: Boolean = false,
    val selectedGroup: Group? = null,
    val showNBLNotAccepted: Boolean = false,
    val showNotImplemented: Boolean = false,
    val showNBLAccuracyDialog: Boolean = false,
    val showTroubleShootRouterPoorConnectionSteps: Boolean = false,
    val showTroubleShootRouterOfflineSteps: Boolean = false,



    val getHardwareEnabledResponse: HardwareEnabledResponse? = null,


    val isSchoolModeEnabledDisabled: Boolean = false,
    val enableDisableSchoolModeButton: Boolean = false,
    var isSchoolModeStarted: Boolean = false,
    var isSchoolModeStopped: Boolean = false,
    val isSchoolModeWaitingForDeviceTrue: Boolean = false,
    val isSchoolModeWaitingForDeviceFalse: Boolean = false,
    val isSchoolModeOn: Boolean = false,
    val isSchoolModeOff: Boolean = false,
    var schoolModeAPIError: Boolean = false,
    var schoolModeTurnOffAPIError: Boolean = false,
    var schoolModeTurnOnAPIError: Boolean = false,
    val schoolModeBottomSheetState: SheetValue = SheetValue.Hidden,


    val isAutomaticsSchoolModeDialogShowing: Boolean = false,
    val doNotShowSchoolModeDialog: Boolean = false,
    val shouldShowPinkSchoolMode: Boolean = false,

    val liveTrackingBottomSheetState: SheetValue = SheetValue.Hidden,
    val isLiveTrackingDialogNeedToShow: Boolean = true,
    val liveTrackingBanner: String? = null,

    val liveTrackingTimer: Pair<String?, Boolean> = Pair(null, false),
    val trackingTimeRemaining: String = "00:00",
    val youCardMessage: String? = null,
    val currentUserContactBitmap: Bitmap? = null,
    val isUserAuthenticated: Boolean = false,
    val isUserNBLEligible: Boolean = false,
    val locationPermissionGranted: Boolean = false,
    val locationPermissionAsked: Boolean = false,
    val isGpsEnabled: Boolean = true,
    val trackingPoints: List<LatLng> = SnapshotStateList(),
    val isStopLiveTrackingSuccess: Boolean = false,

    val userRouters: List<UserRouter>? = null,
    val isHSIDetailBSVisible: Pair<Boolean, Int> = Pair(false, -1),
    val userRoutersMapList: List<ConnectHSIMapData>? = null,

    val userProfile: UserProfile? = null,
    val isSyncUpUserAuthenticated: Boolean = false,
    val isWatchSoundOn: Boolean = true,
    val isAutomaticSchoolModeTurnOffDialogShowing: Boolean = false,

    val allKidsList: KidList? = null,
    val isRefreshLocationRunning: Boolean = false,

    val isNBLEnabled: Boolean = false,
    val isGroupsEnabled: Boolean = false,
    val isDriveEnabled: Boolean = false,
    val isSyncUpUserEligible: Boolean = false,
    var isCenterMe: Boolean = false,
    val isCarCentered: Boolean = false,
    val bottomSheetStateValue: SheetValue = SheetValue.Hidden,
    val isManualLocationRefreshLoading: Boolean = false,

    val cameraPermissionGranted: Boolean = false,
    val cameraPermissionAsked: Boolean = false,
    val micPermissionGranted: Boolean = false,
    val micPermissionAsked: Boolean = false,
    val videoCallingPermissionAsked: Boolean = false,

    val isVideoCallPermissionDialogShowing: Boolean = false,
    val isVideoCallPrecheckDialogShowing: Boolean = false,
    val isVideoCallPrecheckSOSDialogShowing: Boolean = false,
    val videoCallPrecheckDialogTitle: String = "",
    val videoCallPrecheckDialogDescription: String = "",



    val isVideoCallingEnabled: Boolean = false,
    val isFFPairWatchEnabled: Boolean = false,
    val isWatchContactEnabled: Boolean = false,
    val isKidsWatchMuted: HashMap<String, Boolean> = HashMap(),

    val selectedDashboardListTracker: Tracker? = null,
    val isTrackerSelected: Boolean = false,
    val isTrackerPostMVP: Boolean = false,
    val isTrackerEnabled: Boolean = false,
    var moveCameraForLiveTracking: Boolean = false,
    val getAuthorizationLevel: String? = null,
    val trackerLiveTrackingTimer: Pair<String?, Boolean> = Pair(null, false),
    val isTrackerRefreshLocationRunning: Boolean = false,
    val isQuickTrackingModeEnable: Boolean? = false,
    val unreadMessageBadgeCount: Int = 0,
    val tagDeviceDetail: TrackerDeviceDetail? = null,
    val showPhoneLocationPermissionsBottomSheet: Boolean = false,
    val isPreciseLocationPermissionGranted: Boolean = false,
    val isPhysicalActivityPermissionGranted: Boolean = false,
    val isBackgroundLocationPermissionGranted: Boolean = false,
    val isBatteryOptimizationDisabled: Boolean = false,
    val isNotificationPermissionGranted: Boolean = false,
    val askNotificationPermission: Boolean = false,
    val askPhysicalActivityPermission: Boolean = false,
    val isWifiOn: Boolean = false,
    val isBatterySaverDisabled: Boolean = false,
    val isAirplaneModeDisabled: Boolean = false,
    val isAppUpdateDialogShowing: Boolean = false,
    val enableChatBot: Boolean? = false,
    val isChatLoading: Boolean = false,
    val noGroupsBottomSheetState: SheetValue = SheetValue.Hidden,
    val groupsUpdated: Boolean = false,
    val optInInviteFlow: Boolean = false,
    val showLPChat: Boolean? = false,
    val thingId: String = "",
    val isChecked: Boolean = false,
    val isSchoolMode: Boolean = false,
    val showSchoolModeActivationDialog: Boolean = false,
    val showFindMyWatchStatusBar: Boolean = false,
    val timerText: String = "30",
    val timerStatusText: String = "",
    val progress: Float = 1.0f,
    val isTimerVisible: Boolean = false,
    val isTimerStarted: Boolean = true,
    val isKidFindMyWatchAPISuccess: Boolean = true,
    val findMyWatchLoading: Boolean = false,
    val fabPadding: Dp = 200.dp,
    val selectedGroupMember: GroupMember? = null,
    val showUnPairWatchConfirmationDialog: Boolean = false,
    val connectedNetworkSsid: String = "",
    val storeDistance: Int? = 15,
    var isSharedTrackerAvailable: Boolean = false,
    var isOwnTrackerAvailable: Boolean = false,
    val selectedDashboardListDrive: Drive? = null,
    val isWatchFound: Boolean = false,
    val isWatchIsNotOnline: Boolean = false,
    val isLiveTrackingStated: Boolean = false,
    val isNonCWSMapViewStated: Boolean = false,
    val mapKidsLoading: Boolean = false,
    val isWatchScreenAsPerWatchData: Boolean = false,
    val isWaitingForDeviceToReport: Boolean = false,
    val isLoadingForWatch: Boolean = false,
    val isDialogVisible: Boolean = false,
    val isLiveTrackingStopped: Boolean = false,
    val isSchoolModeWaitingForDevice: Boolean = false,
    val isStartLiveTracking: Boolean = false,
    val isShowLiveTrackingDrawer: Boolean = false,
    val showHSIDetail: Boolean = false,
    val showNblDetail: Boolean = false,
    val askVideoCallingPermission: Boolean = false,
    val isCameraPermissionsBottomSheetShown: Boolean = false,
    val isLocationPermissionsBottomSheetShown: Boolean = false,
    val isPhysicalActivityBottomSheetShown: Boolean = false,
    val isNotificationPermissionsBottomSheetShown: Boolean = false,
    val isServicesBottomSheetShown: Boolean = false,
    val setupVBMode: Boolean = false,
    val setupHSIGateway: Boolean = false,
    val setupVBInfoDetails: Boolean = false,
    val navigateBack: Boolean = false,
    val showGroupDetail: Boolean = false,
    val showLocateYourPhoneLines: Boolean = false,
    val showInvitePeople: Boolean = false,
    val isNBLPromoDismissed: Boolean = false,
    val showSchoolModeIntro: Boolean = false,
    val isLiveTrackingSheetShown: Boolean = false,
    val showLiveTrackingError: Boolean = false,
    val requestLocation: Boolean = false,
    val showFindMyWatchActivated: Boolean = false,
    val showActivatingFindMyWatch: Boolean = false,
    val showFindMyWatchActivationDialog: Boolean = false,
    val showUnpairLoader: Boolean = false,
    val hasUnreadNotifications: Boolean = false,
    val vbModePage: Int = 0,
    val errorMessage: String? = null,
    val liveTrackingTime: String? = null,
    val virtualBoundaryNavRoute: String? = null,
    val manageTrackedLineNavRoute: String? = null,
    val videoCallingPermissionsSettingDialog: Pair<String?, Boolean> = Pair(null, false),
    val videoCallingPrecheckDialog: Pair<String?, Boolean> = Pair(null, false),
    val videoCallingPrecheckSOSDialog: Pair<String?, Boolean> = Pair(null, false),
    val showLiveTrackingDialog: Pair<Boolean, Boolean> = Pair(false, false),
    val selectedNblItem: GroupMember? = null,
    val nblInProgressItem: GroupMember? = null,
    val selectedWatchItem: GroupMember? = null,
    val trackerItem: GroupMember? = null,
    val vehicleItem: GroupMember? = null,
    val selectedConnectItem: GroupMember? = null,
    val liveTrackingWatch: KidsWatch? = null,
    val unpairWatchEvent: ConnectMapEvents.OnUnPairWatchButtonClick? = null,
    val isFindMyWatchActivated: Boolean = false,
    val findMyWatchState: FindMyWatchState? = null,
    val phoneContacts: List<Contacts>? = null,
    val isStoresSlideUpTracked: Boolean = false,
    val isHomeInternetShown: Boolean = false,
    val isPeopleViewShown: Boolean = false,
    val isWatchDetailShown: Boolean = false,
    val isManageGatewayShown: Boolean = false
) {
    // This and the four clear methods below it set their var to false on this same instance
    // instead of returning a copy, so code that compares state by equality or waits for a new
    // instance is not told of the change.
    fun clearSchoolModeApiError() {
        this.schoolModeAPIError = false
    }

    fun clearSchoolModeStopped() {
        this.isSchoolModeStopped = false
    }

    fun clearSchoolModeStarted() {
        this.isSchoolModeStarted = false
    }

    fun clearSchoolModeTurnOffApiError() {
        this.schoolModeTurnOffAPIError = false
    }

    fun clearSchoolModeTurnOnApiError() {
        this.schoolModeTurnOnAPIError = false
    }

    // Returns true only if all eight listed conditions hold, so a single false value, such as
    // Wi-Fi being off, makes it false. Precise location, physical activity and camera or mic
    // permissions are not part of this check.
    fun areAllFlagsSet() = listOf(
        locationPermissionGranted, isGpsEnabled, isBackgroundLocationPermissionGranted, isBatteryOptimizationDisabled,
        isNotificationPermissionGranted, isWifiOn, isBatterySaverDisabled, isAirplaneModeDisabled
    ).all { it }

    // The result is null when there is no store response and the tab is PLACES or an unknown tab.
    // For ALL it is never null, because appendRouterStores always returns a list for that tab.
    // Example: with two routers and three stores, ALL gives five entries with the routers first.
    // THINGS gives only the two routers.
    fun getStoresForSelectedTab() =
        when (selectedTab) {
            MapStoreFilters.ALL.key -> {
                appendRouterStores(businessStoresResponse?.business_list?.object_list?.filterNotNull())
            }

            MapStoreFilters.PLACES.key -> {
                // The PLACES tab keeps only stores whose business_type_text equals this fixed
                // string, ignoring case. Router entries are never added on this tab.
                businessStoresResponse?.business_list?.object_list?.filterNotNull()?.filter { it.business_type_text.equals("T-Mobile",ignoreCase = true)}
            }
            MapStoreFilters.THINGS.key -> {
                // An empty list is passed in, so the THINGS tab shows only the router entries
                // built by appendRouterStores.
                appendRouterStores(ArrayList<BusinessStore>())
            }
            else -> {
                // Any other tab is treated as a business type and matched exactly, with case
                // counting. A tab with no matching stores gives an empty list.
                businessStoresResponse?.business_list?.object_list?.filterNotNull()?.filter { it.business_type_text == selectedTab }
            }
        }

    // Builds a new list only on the ALL and THINGS tabs. Each router becomes a BusinessStore whose
    // business_type_text is the THINGS key, which is how groupStoresByType later files it under
    // THINGS. On every other tab the input list is returned unchanged.
    fun appendRouterStores(list: List<BusinessStore>?): List<BusinessStore>? = if (selectedTab == MapStoreFilters.ALL.key || selectedTab == MapStoreFilters.THINGS.key) {
        val stores = ArrayList<BusinessStore>()
        // Each map entry takes its manufacturer from userRouters at the same index, so the two
        // router lists are paired by position. When an entry's latitude or longitude is blank, the
        // current location is used instead, or "0.0" if no location is known.
        userRoutersMapList?.withIndex()?.forEach { (index, data) ->
            stores.add(
                BusinessStore(
                    business_type_text = MapStoreFilters.THINGS.key,
                    MSISDN = userRouters?.get(index)?.manufacturer.orEmpty(),
                    lat = data.latitude.ifBlank { currentLatLng?.latitude?.toString() ?: "0.0" },
                    lon = data.longitude.ifBlank { currentLatLng?.longitude?.toString() ?: "0.0" }
                )
            )
        }
        // The incoming stores go after the routers, and a null input adds nothing.
        stores.addAll(list.orEmpty())
        stores
    } else {
        list
    }

    // A LinkedHashMap keeps keys in insertion order. Seeding THINGS and then PLACES with empty
    // lists makes those sections come first, and in that order, even when they hold no stores.
    // Keys for other business types follow in the order they are first met.
    fun groupStoresByType(): LinkedHashMap<String, List<BusinessStore>> {
        val stores = LinkedHashMap<String, List<BusinessStore>>()
        if (selectedTab == MapStoreFilters.ALL.key || selectedTab == MapStoreFilters.THINGS.key) {
            stores[MapStoreFilters.THINGS.key] = emptyList()
        }
        // On the THINGS tab no PLACES key is seeded, and on PLACES no THINGS key is seeded, so the
        // unselected section is left out of the map.
        if (selectedTab == MapStoreFilters.ALL.key || selectedTab == MapStoreFilters.PLACES.key) {
            stores[MapStoreFilters.PLACES.key] = emptyList()
        }
        getStoresForSelectedTab()?.forEach { store ->
            val key = if (store.business_type_text.equals("T-Mobile",ignoreCase = true)) {
              // Stores matching the fixed business type string, in any case, are filed under the
              // PLACES key rather than their raw type text. This makes them land in the bucket
              // seeded above.
              MapStoreFilters.PLACES.key
            } else {
                store.business_type_text
            }
            // Each store adds a copy of the bucket with the store appended, so the order within a
            // bucket follows getStoresForSelectedTab. Example on ALL: one router and two matching
            // stores give THINGS=[router] and PLACES=[s1, s2].
            stores[key] = stores[key]?.toMutableList()
                .orEmpty()
                .plus(mutableListOf(store))
        }
        return stores
    }

    // Keeps the dashboard members whose groupId equals the selected group's id. When no group is
    // selected, the comparison is against null, so only members with a null groupId match. With no
    // dashboard loaded, the result is empty.
    fun getSelectedGroupMembers(): ArrayList<GroupMember> {
        val members = ArrayList<GroupMember>()
        dashboardCombined?.groupMembers?.let { groupMembers ->
            members.addAll(groupMembers.filter { it.groupId == selectedGroup?.id })
        }
        return members
    }

    // Keys come from getThingTypeUI and may be null. They keep the order in which each thing type
    // first appears, and members keep their list order within each key.
    fun groupMembersByThingType(): LinkedHashMap<String?, List<GroupMember>> {
        val groupMembers = LinkedHashMap<String?, List<GroupMember>>()
        // When a group is selected, only that group's members are grouped and the tab filter in
        // getDashboardMembers is not applied. Otherwise the full dashboard list, already filtered
        // by tab, is used.
        val memberList = if (isGroupSelected) {
            getSelectedGroupMembers()
        } else {
            getDashboardMembers()
        }
        memberList.forEach { groupMember ->
            val key = groupMember.getThingTypeUI()
            groupMembers[key] = groupMembers[key]?.toMutableList()
                .orEmpty()
                .plus(mutableListOf(groupMember))
        }
        return groupMembers
    }

    // Only mapCameraUpdateTS changes, to the current wall-clock time, and every other field is
    // carried over. A new timestamp gives observers of that field a changed value even if nothing
    // else changed.
    fun resetState() = copy(mapCameraUpdateTS = System.currentTimeMillis())

    /**
     * Builds the member list from group members, sync-up items and the current user,
     * filtered by the selected tab unless all are shown.
     */
    fun getDashboardMembers(): ArrayList<GroupMember> {
        // Declared var because the tab filter at the end may replace it with a new, filtered list.
        var dashboardList = ArrayList<GroupMember>()
        val trackerList = ArrayList<GroupMember>() // Trackers without flag 21, appended after the user's own entry

        dashboardCombined?.let {
            if (isGroupsEnabled) {
                // Group members are added only when groups are enabled. Each one has
                // lastUpdatedLong set from lastUpdatedAt in milliseconds, or null. This writes to
                // the member object held inside dashboardCombined, not to a copy.
                it.groupMembers?.forEach { groupMember ->
                    groupMember.lastUpdatedLong = groupMember.lastUpdatedAt?.time
                    dashboardList.add(groupMember)
                }
            }

            // Sync-up items are turned into members in the order they arrive. Each type is gated
            // by its own enabled flag, except kids watches, which are always added. Items of any
            // other type are skipped.
            it.syncupResponse?.items?.forEach { it ->

                if (it?.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key && isNBLEnabled) {

                    // Battery level, coordinates and the update date are each taken only when the
                    // item's matching has-flag is set. The raw lastUpdatedAt is still copied into
                    // lastUpdatedAtMilli.
                    val parentMember = GroupMember(
                        memberImage = it.avatarUrl,
                        batteryLevel = if (it.hasBatteryLevel) it.batteryLevel else null,
                        address = it.address,
                        memberName = it.thingName,
                        messageFlags = it.flags,
                        hardwareId = it.hardwareId,
                        status = "",
                        lastUpdatedAt = if (it.hasLastUpdatedAt) Date(it.lastUpdatedAt) else null,
                        lat = if (it.hasLatitude) it.latitude else null,
                        long = if (it.hasLongitude) it.longitude else null,
                        msisdn = it.msisdn,
                        memberNickName = it.thingName,
                        adminState = null,
                        thingType = DashboardCombinedTypes.NETWORK_BASED_LOCATION.key,
                        filterType = MapStoreFilters.PEOPLE.key,
                        incomingPairingInviteMessage = "",
                        range = it.radius,
                        lastUpdatedAtMilli = it.lastUpdatedAt,
                    )
                    dashboardList.add(parentMember)
                } else if (it.thingType == DashboardCombinedTypes.KIDSWATCH.key) {
                    // Unlike the branches before it, this one reads it.thingType without a safe
                    // call and is not gated by a feature flag.
                    val kidsWatch = GroupMember(

                        memberImage = it.avatarUrl,
                        batteryLevel = if (it.hasBatteryLevel) it.batteryLevel else null,
                        lat = if (it.hasLatitude) it.latitude else null,
                        long = if (it.hasLongitude) it.longitude else null,
                        memberName = it.thingName,
                        messageFlags = it.flags,
                        hardwareId = it.hardwareId,
                        lastUpdatedAt = if (it.hasLastUpdatedAt) Date(it.lastUpdatedAt) else null,
                        msisdn = null,
                        memberNickName = it.thingName,
                        adminState = null,
                        thingType = it.thingType,
                        status = null,
                        filterType = MapStoreFilters.PEOPLE.key, // Maps it to the PEOPLE
                        incomingPairingInviteMessage = "",
                        range = it.radius,
                        address = it.address,
                        lastUpdatedAtMilli = if (it.hasLastUpdatedAt) it.lastUpdatedAt else null,
                        deviceId = it.deviceId,
                        thingId = it.thingId,
                        // A pending onboarding older than 15 minutes is reported as failed
                        onboardStatus = if(!it.onboardStatus.isNullOrEmpty()) {
                          // Any status other than ONBOARDED or FAILED whose onboardingModifiedAt
                          // is at least 900,000 ms (15 minutes) old is rewritten as FAILED.
                          // Example: ONBOARDING modified 20 minutes ago becomes FAILED, while the
                          // same status modified 5 minutes ago stays ONBOARDING.
                          if(it.onboardStatus != "ONBOARDED" &&
                            it.onboardStatus != "FAILED" &&
                            (DateUtils.getMillisSince(it.onboardingModifiedAt) >= 15 * 60 * 1000)){
                            "FAILED"
                          } else {
                            // The value is non-null here because the outer check has already
                            // excluded null and empty.
                            it.onboardStatus!!
                          }
                        } else "",
                        hasOnboardStatus = if(!it.onboardStatus.isNullOrEmpty() && it.onboardStatus != "ONBOARDED") {
                          // ONBOARDED, null and empty give false. FAILED and ONBOARDING give true
                          // at any age. Any other status gives true once 15 minutes have passed,
                          // and before that keeps the item's own hasOnboardStatus.
                          if(it.onboardStatus == "FAILED" || it.onboardStatus == "ONBOARDING"){
                            true
                          } else {
                            if(DateUtils.getMillisSince(it.onboardingModifiedAt) >= 15 * 60 * 1000){
                              true
                            } else {
                              it.hasOnboardStatus
                            }
                          }
                        } else {
                          false
                        },
                        onboardingModifiedAt = it.onboardingModifiedAt,
                        hasOnboardingModifiedAt = it.hasOnboardingModifiedAt
                    )
                    dashboardList.add(kidsWatch)
                } else if (it?.thingType == DashboardCombinedTypes.TRACKER.key && isTrackerEnabled) {
                    // Trackers with flag 21 take their place in arrival order, ahead of the user
                    // entry. Trackers without it are held back and added after the user.
                    if (it.flags.contains(21)) {
                        dashboardList.add(it.toGroupMember())
                    } else{
                        trackerList.add(it.toGroupMember())
                    }
                    // Each tracker sets one of the two availability vars on this instance. Nothing
                    // here sets them back to false, so they stay true for this instance once any
                    // tracker of that kind has been seen.
                    if(FlagsEntity.SHARED_TRACKER.type in it.flags){
                        isSharedTrackerAvailable = true
                    } else {
                        isOwnTrackerAvailable = true
                    }
                } else if (it?.thingType == DashboardCombinedTypes.DRIVE.key && isDriveEnabled) {
                    // Drive members have no hardware id and are filed under the THINGS filter.
                    // They carry the vehicle, battery, fuel and engine status fields straight from
                    // the item.
                    val drive = GroupMember(
                        memberImage = it.avatarUrl,
                        batteryLevel = if (it.hasBatteryLevel) it.batteryLevel else null,
                        memberName = it.thingName,
                        messageFlags = it.flags,
                        hardwareId = null,
                        status = "",
                        lastUpdatedAt = if (it.hasLastUpdatedAt) Date(it.lastUpdatedAt) else null,
                        lat = if (it.hasLatitude) it.latitude else null,
                        long = if (it.hasLongitude) it.longitude else null,
                        msisdn = it.msisdn,
                        memberNickName = it.thingName,
                        adminState = null,
                        thingType = DashboardCombinedTypes.DRIVE.key,
                        filterType = MapStoreFilters.THINGS.key,
                        incomingPairingInviteMessage = "",
                        range = it.radius,
                        address = it.address,
                        lastUpdatedAtMilli = it.lastUpdatedAt,
                        thingId = it.thingId,
                        deviceId = it.deviceId,
                        vehicleId = it.vehicleId,
                        vehicleStatus = it.vehicleStatus,
                        batteryStatus = it.batteryStatus,
                        fuelLevelStatus = it.fuelLevelStatus,
                        engineHealthStatus = it.engineHealthStatus,
                    )
                    dashboardList.add(drive)
                }
            }
        }
        // The current user is always listed, even without a loaded profile
        val member = GroupMember(
            memberImage = userProfile?.avatarUrl,
            batteryLevel = null,
            memberName = userProfile?.firstName,
            messageFlags = null,
            hardwareId = null,
            incomingPairingInviteMessage = userProfile?.lastName,
            lastUpdatedAt = null,
            lat = currentLatLng?.latitude,
            long = currentLatLng?.longitude,
            msisdn = null,
            memberNickName = "${userProfile?.firstName.orEmpty()} ${userProfile?.lastName.orEmpty()}".trim(),
            adminState = userProfile?.role,
            thingType = DashboardCombinedTypes.USER_PROFILE.key,
            status = userProfile?.userID,
            filterType = MapStoreFilters.PEOPLE.key,
            range = null,
            address = youCardMessage,
            lastUpdatedAtMilli = null,
        )
        // The user entry comes after all group and sync-up members but before the held-back
        // trackers. Its last name is carried in incomingPairingInviteMessage, its user ID in
        // status, its role in adminState and youCardMessage in address.
        dashboardList.add(member)
        // This keeps the final order: members, then the user, then trackers without flag 21.
        if (trackerList.isNotEmpty()) {
            dashboardList.addAll(trackerList)
        }

        // Filtering compares each member's getThingTypeUI to the tab key. On a tab other than ALL,
        // even the user entry is dropped unless its UI thing type matches that tab.
        if (selectedTab != MapStoreFilters.ALL.key) {
            dashboardList = when (selectedTab) {
                else -> dashboardList.filterTo(ArrayList()) { it.getThingTypeUI() == selectedTab }
            }
        }

        return dashboardList
    }

    companion object {
        /**
         * Turns a sync-up item into a member. It is used for trackers in getDashboardMembers and
         * is available to other code through the companion.
         */
        fun SyncupResponse.Item.toGroupMember(): GroupMember {
            // The location history start time is preferred. Otherwise the raw lastUpdatedAt is
            // wrapped in a Date without checking hasLastUpdatedAt, although lastUpdatedAtMilli
            // below does check it.
            val getLocationTimeFromHistory = if (locationHistory?.startDateTime != null) {
                locationHistory?.startDateTime
            } else {
                Date(lastUpdatedAt)
            }
            // Flag 21 decides the filter: items that carry it are listed under PEOPLE, all others
            // under THINGS.
            val tabType = if (flags.contains(21)) {
                MapStoreFilters.PEOPLE.key
            } else {
                MapStoreFilters.THINGS.key
            }
            return GroupMember(
                memberImage = avatarUrl,
                avatarName = avatarName,
                batteryLevel = if (hasBatteryLevel) batteryLevel else null,
                memberName = thingName,
                messageFlags = flags,
                hardwareId = hardwareId,
                incomingPairingInviteMessage = "",
                lastUpdatedAt = getLocationTimeFromHistory,
                lat = if (hasLatitude) latitude else null,
                long = if (hasLongitude) longitude else null,
                msisdn = null,
                memberNickName = thingName,
                adminState = null,
                thingType = thingType,
                status = null,
                filterType = tabType,
                range = this.radius,
                address = this.address,
                lastUpdatedAtMilli = if (hasLastUpdatedAt) lastUpdatedAt else null,
                thingId = this.thingId,
                deviceId = this.deviceId,
                locationHistory = this.locationHistory,
                batteryStatus = this.batteryStatus
            )
        }
    }

    // The expanded padding is used only in the global view when no store is selected and no
    // business store is chosen. Any selection switches to the default padding.
    fun getMapBottomPadding() = if (isGlobalSelected && !isStoreSelected && selectedBusinessStore == null)
        TWValues.literals.mapBottomPaddingExpanded else TWValues.literals.mapBottomPaddingDefault

    // Branches are tried in order, and the first match wins. A selected user profile with
    // isMemberSelected set, or any selected drive item, gives the selected size. The global view
    // with nothing selected gives the default size, and every other selection gives the small
    // size.
    fun getMarkerDimension() = when {
        isMemberSelected && selectedDashboardListItem?.thingType == DashboardCombinedTypes.USER_PROFILE.key -> TWValues.literals.markerSizeSelected
        selectedDashboardListItem?.thingType == DashboardCombinedTypes.DRIVE.key -> TWValues.literals.markerSizeSelected
        isGlobalSelected && !isStoreSelected && !isMemberSelected && !isWatchSelected && !isGroupSelected && !isTrackerSelected -> {
            // The router size applies only while a router detail sheet is open and the router at
            // the stored index reports OK or ONLINE_POOR_CONNECTION. Example: (true, 1) with
            // router 1 OK gives the router size. When the sheet is closed, the index is not read,
            // so the default -1 is never used.
            if (isHSIDetailBSVisible.first) {
                if (userRoutersMapList?.get(isHSIDetailBSVisible.second)?.routerStatus == RouterStatus.OK
                    || userRoutersMapList?.get(isHSIDetailBSVisible.second)?.routerStatus == RouterStatus.ONLINE_POOR_CONNECTION
                )
                    TWValues.literals.markerSizeRouter
                else TWValues.literals.markerSizeDefault
            }
            else TWValues.literals.markerSizeDefault
        }
        else -> TWValues.literals.markerSizeSmall
    }

}

/**
 * Holds the state of one find-my-watch lookup: whether it is loading, whether a location is being
 * fetched, the resolved address and coordinates, and the result of the address API call.
 * ConnectMapUIState keeps it in findMyWatchState, where null means no lookup state is held.
 */
data class FindMyWatchState(
    val isLoading: Boolean = false,
    val isLocationFetching: Boolean = false,
    val address: String? = null,
    val location: LatLng? = null,
    val addressApiCallStatus: Boolean = false
)
