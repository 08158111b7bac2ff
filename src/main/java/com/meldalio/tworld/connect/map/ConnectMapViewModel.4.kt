package com.meldalio.tworld.connect.map

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.LocationHistoryRepository
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.FindMyWatchInteractor
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.GeoFenceLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryPref
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.sync_up_mobile_signalr_sdk.SignalRServiceProvider
import com.valsaro.chatinterface.IChatHandler
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.utils.PermissionUtil
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    val cmsRepository: ICmsRepository,
    val connectPreference: ConnectPreference,
    val hsiManageGateway: IConnectHSIManageGateway,
    val dispatchers: StandardDispatchers,
    val authServiceProvider: AuthServiceProvider,
    val environment: IEnvironment,
    val routerCommunicationManager: IRouterCommunicationManager,
    val connectivityUtils: ConnectivityUtils,
    val connectAnalyticsHelper: IAnalyticsHelper,
    val twConnectivityManager: ITWConnectivityManager,
    val locationHistoryRepository: LocationHistoryRepository,
    val findMyWatchInteractor: FindMyWatchInteractor,
    val kidsSettingInteractor: KidsSettingInteractor,
    val chatHandler: IChatHandler,
    val ffDebugUtilRepository: IFFDebugUtilRepository,
    val locationHelper: Lazy<LocationHelper>,
    val signalRServiceProvider: SignalRServiceProvider,
    val syncUpPreference: ISyncUpPreference,
    val contactsRepository: ContactsRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(),
    CountDownTimerListener, OnNetworkConnectionChangedListener {
    var serviceId: String? = null
    /**
     * A linked map keeps insertion order, so iteration follows the order in which items were
     * selected.
     */
    val selectedItems = linkedMapOf<String, Boolean>()
    val stateMap = hashMapOf<String, Boolean>()
    val locationUpdates = object : LocationCallback() {}

    fun deleteDevice(groupId: String?) {
        // Deletion runs on the IO dispatcher, so it stays off the main thread.
        viewModelScope.launch(dispatchers.io) { deleteDeviceInBackground(groupId = groupId) }
    }

    fun trackConnectStoresEvent(eventName: String?, action: String?, label: String?, screenName: String?) {
        trackEvent(
            category = "Connect Stores",
            eventType = "Event Attribute",
            eventName = eventName,
            attributes = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to screenName,
                "channel" to "Connect"
            )
        )
    }

    fun determinePermissions(context: Context) {
        val fineLocationGranted = PermissionUtil.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        // Below Android Q, background location is not a separate runtime permission, so it counts
        // as granted.
        val backgroundLocationGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtil.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else true
        val gpsEnabled = PermissionUtil.isGpsEnabled(context)
        // Below Android 13, posting notifications needs no runtime permission, so it counts as
        // granted.
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtil.isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        } else true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        val powerManager2 = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val powerSaveModeOff = !powerManager2.isPowerSaveMode
        // A missing setting defaults to 0, which is read as airplane mode off. The state receives
        // the negation, so its flag is true when airplane mode is off.
        val airplaneModeEnabled = Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        updateState {
            determinePermissionsState(
                fineLocationGranted,
                gpsEnabled,
                backgroundLocationGranted,
                ignoringBatteryOptimizations,
                notificationsEnabled,
                wifiEnabled,
                powerSaveModeOff,
                !airplaneModeEnabled
            )
        }
        // This reads the state after the update above, so the reset is applied only once every
        // flag just computed is true.
        if (areAllFlagsSet(state.value)) {
            updateState { determinePermissionsReset }
        }
    }

    fun fetchDataForRouter(groupId: String?) {
        // The details and status fetches run in separate coroutines with no ordering between them,
        // so either can finish first.
        viewModelScope.launch {
            fetchRouterDetails(groupId = groupId)
        }
        viewModelScope.launch {
            fetchRouterStatus(groupId = groupId)
        }
    }

    fun trackCreateNewGroupClick() {
        analyticsHelper.trackEvent(
            eventType = "Event Attribute",
            category = "Group Settings",
            eventName = "Group Creation-Create New Group",
            attributes = mapOf(
                "action" to "Button Click",
                "label" to "Create New Group",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Group List"
            )
        )
    }

    suspend fun getAllKids(): Boolean {
        var reactivateKidResult = false
        // The saved kids are cleared before a fresh fetch
        syncUpPreference.setSavedList(arrayListOf<KidLite>())

        return if (connectivityUtils.isNetworkConnected().not()) {
            false
        } else {
            val authLevel = authServiceProvider.getAuthLevel()
            // Only LOA2 and LOA3 sessions fetch kids. Every other level returns false without
            // touching state.
            if ((authLevel == AuthorizationLevels.LOA2.code)
                || (authLevel == AuthorizationLevels.LOA3.code)
            ) {
                // The result is awaited immediately, so the fetch runs sequentially within this
                // suspend call.
                val kidsResult = viewModelScope.async { fetchKidList() }
                val result = kidsResult.await()
                if (result is NetworkResult.Success) {
                    val data = result.response.data
                    if (data != null) {
                        updateState { copy(kidList = data) }
                        val kidLiteList = data.things.map {
                            val id = it.id
                            val name = it.name
                            val avatarUrl = it.avatarUrl
                            val userId = it.userId
                            // A kid with no current device is saved with an empty SIM string.
                            val sim = it.currentDevice?.msisdn.orEmpty()
                            KidLite(id, name, avatarUrl, userId, sim)
                        }

                        syncUpPreference.setSavedList(kidLiteList)

                        val emptyVBArray = ArrayList<VirtualBoundaryLite>()
                        // The boundary preference is marked not fetched before the new list is
                        // built. A reader in between sees an empty, unfetched list rather than
                        // stale boundaries.
                        syncUpPreference.setVirtualBoundaryPref(
                            VirtualBoundaryPref(
                                isFetched = false,
                                virtualBoundaryLiteData = emptyVBArray
                            )
                        )

                        val vBoundaryLiteData = ArrayList<VirtualBoundaryLite>()
                        data.things.forEach { kidData ->
                            val geofenceList = kidData.geofences
                            if (!geofenceList.isNullOrEmpty()) {
                                val arrayGeo = arrayListOf<GeoFenceLite>()
                                geofenceList.forEach { geofence ->
                                    val coordinate = geofence.geofence.point
                                    // Geofences without a point, latitude or longitude are
                                    // dropped. The `!!` below relies on this null check.
                                    if ((null != coordinate) && (null != coordinate.latitude) && (null != coordinate.longitude)) {
                                        // Geofences without a radius fall back to 300
                                        val radius = geofence.geofence.radius ?: 300.0
                                        arrayGeo.add(
                                            GeoFenceLite(
                                                coordinate.latitude!!,
                                                coordinate.longitude!!,
                                                radius
                                            )
                                        )
                                    }
                                }
                                // A kid whose geofences were all dropped gets no boundary entry,
                                // so the saved list can be shorter than the kid list.
                                if (arrayGeo.isNotEmpty()) {
                                    vBoundaryLiteData.add(VirtualBoundaryLite(kidData.id, arrayGeo))
                                }
                            }
                        }

                        syncUpPreference.setVirtualBoundaryPref(
                            VirtualBoundaryPref(isFetched = true, virtualBoundaryLiteData = vBoundaryLiteData)
                        )

                        // This one map is shared by every per-kid coroutine launched below. The
                        // function returns without waiting for those sound-setting fetches.
                        val soundStateMap = hashMapOf<String, Boolean>()
                        data.things.forEach { kid ->
                            viewModelScope.launch {
                                getKidsWatchSoundSettings(kid, soundStateMap)
                            }
                        }

                        // True only when the fetch succeeded and returned data. A failed result or
                        // null data still returns false after the saved list was cleared.
                        reactivateKidResult = true
                    }
                }
                reactivateKidResult
            } else {
                false
            }
        }
    }

    fun trackGroupNameEntry() {
        analyticsHelper.trackEvent(
            eventType = "Event Attribute",
            category = "Group Settings",
            eventName = "Group Creation-Group Name Entry",
            attributes = mapOf(
                "action" to "Screen",
                "label" to "Group Name Entry",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Create Your New Group"
            )
        )
    }

    fun startLocationUpdates() {
        val helper = locationHelper.get()
        // If the lazily provided helper is null, no updates are requested and nothing else
        // happens.
        if (helper != null) {
            // This requests updates every 10000 ms, which is 10 seconds. Results are delivered to
            // `locationUpdates` on the main thread.
            val request = LocationRequest.Builder(10000L).build()
            val mainLooper = Looper.getMainLooper()
            helper.fusedLocationClient.requestLocationUpdates(request, locationUpdates, mainLooper)
        }
    }

    fun trackStoresSlideUp() {
        val stores = state.value.nearbyStores
        // Null nearby stores count as having no matching store. The event fires only when no
        // store's business type matches, ignoring case, and the slide-up has not already been
        // tracked.
        val hasStore = stores?.any { it.business_type_text.equals("T-Mobile", ignoreCase = true) } ?: false
        if (!hasStore && !state.value.isStoresSlideUpTracked) {
            trackConnectEvent("Connect", "Slide up for Acme Wireless Stores", "Swipe", "Acme Wireless Stores", "Connect")
        }
    }

    // Returns the key of the only entry when it is marked as selected, otherwise an empty string
    fun getSelectedKey(): String {
        var selected: Any = ""
        // A key comes back only when the map holds exactly one entry and that entry is true. With
        // zero entries, two or more entries, or one false entry, the result is an empty string.
        if (selectedItems.size == 1) {
            for ((key, value) in selectedItems) {
                if (value) {
                    selected = key
                }
            }
        }
        // The cast cannot fail because `selected` only ever holds the initial empty string or a
        // String key from the map.
        return selected as String
    }

    fun trackFindMyWatchEvent(
        eventName: String?,
        action: String?,
        label: String?,
        customDimensions: Map<String, Any?>
    ) {
        trackEvent(
            category = "Watch settings",
            eventType = "Event Attribute",
            eventName = eventName,
            attributes = hashMapOf<String, Any?>(
                "action" to action,
                "label" to label,
                "channel" to "Connect",
                "screen_name" to "Find My Watch",
                "sub_section" to "Kids",
                "event_version" to 2,
                "service_id" to (serviceId.orEmpty())
            ).apply {
                // Custom dimensions are added last, so a key such as "action" passed in here
                // replaces the default value set above.
                putAll(customDimensions)
            }
        )
    }

    fun getDashboardCombinedItems() {
        // When offline, nothing is fetched and the caller gets no signal.
        if (connectivityUtils.isNetworkConnected()) {
            viewModelScope.launch {
                fetchDashboardCombined()
            }
        }
    }

    fun trackAddMultipleProduct() {
        trackExtendedConnectEvent(
            "Global Connect",
            "Add Multiple Product",
            "Screen",
            "Add Product",
            "Connect",
            "Add Product",
            sourceScreen = "Map Detail View",
            eventVersion = 2,
            clickToAction = "1"
        )
    }

    fun trackRouterStatusEvent(
        routerId: String?,
        action: String?,
        isLocalConnection: Boolean,
        label: String?,
        eventName: String?,
        getRouterDetails: Boolean
    ) {
        val gatewayConnection = if (isLocalConnection) "local" else "remote"
        // This takes a single snapshot of the router's current value. Later changes are not
        // observed.
        val routerInfo = routerCommunicationManager.observeRouter(routerId).value.routerInfo
        trackEvent(
            category = "HSI",
            subCategory = "Setup",
            eventType = "Event Attribute",
            eventName = eventName,
            attributes = hashMapOf(
                "action" to action,
                "label" to label,
                "channel" to "Connect",
                "screen_name" to "Connect",
                "gateway_connection" to gatewayConnection,
                "gateway_status" to when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                    RouterStatus.OK -> "online"
                    RouterStatus.OFFLINE -> "offline"
                    RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
                    RouterStatus.UNKNOWN -> "unknown"
                },
                "model_name" to (if (getRouterDetails) (routerInfo?.name ?: "unknown") else null),
                "model_number" to (if (getRouterDetails) (routerInfo?.routerHardwareInfo?.modelName ?: "unknown") else null)
            )
        )
    }

    fun getCurrentGroupMembers(): ArrayList<ConnectDashboard.GroupMember>? {
        state.value.let {
            val list = it.dashboardCombined?.groupMembers
            // Null here means the dashboard has no member list at all, which callers can tell
            // apart from an empty list returned for a group with no members.
            return if (list == null) null
            else ArrayList<ConnectDashboard.GroupMember>().apply {
                list.forEach { member ->
                    if (member.groupId == (state.value.selectedGroup?.id ?: member.groupId))
                        add(member)
                }
            }
        }
    }

    fun getGroupMembersThings() {
        viewModelScope.launch {
            fetchGroupMembersThingsInternal()
        }
    }

    fun getGroups() {
        viewModelScope.launch {
            fetchGroupsInternal()
        }
    }

    fun trackSchoolModeContinue() {
        trackKidsEvent(
            "Child Detailed View",
            "Set Automatic School Mode Continue",
            hashMapOf<String, Any>(
                "action" to "Button Click",
                "label" to "Continue",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
                "modal_name" to "Did You Know You Can Set An Automatic School Mode"
            )
        )
    }

    fun getHardwareEnabledStatus(
        groupId: String?,
        vendorId: String?,
        isLiveTracking: Boolean
    ) {
        viewModelScope.launch {
            fetchHardwareEnabledStatusInternal(vendorId, groupId, isLiveTracking)
        }
    }

    fun trackTurnOnDrawerClose() {
        trackExtendedConnectEvent(
            "Child Detailed View",
            "Turn On-Drawer-Close",
            "Button Click",
            "Close Drawer",
            screenName = "Child Detailed View"
        )
    }

    fun getKidsWatchDetailsForLiveTracking(thingId: String, isForKidsLiveTracking: Boolean) {
        viewModelScope.launch {
            fetchKidsWatchDetailsInternal(thingId, isForKidsLiveTracking)
        }
    }

    fun trackSchoolModeDrawerModal() {
        trackKidsEvent(
            "Child Detailed View",
            "School Mode Drawer Modal",
            hashMapOf<String, Any>(
                "action" to "Popup",
                "label" to "School Mode",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "modal_load" to "1",
                "modal_name" to "School Mode"
            )
        )
    }
}
