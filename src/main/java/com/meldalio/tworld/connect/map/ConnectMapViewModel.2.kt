package com.meldalio.tworld.connect.map

import android.os.Handler
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeInteractor
import com.meldalio.tworld.connect.notification.NotificationType
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThings
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import app.callbacks.ComposeUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    private val connectMapInteractor: ConnectMapInteractor,
    private val cmsRepository: ICmsRepository?,
    private val locationHelper: Lazy<LocationHelper?>,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    internal val environment: IEnvironment,
    private val connectPreference: ConnectPreference,
    private val coreUtility: CoreUtility,
    private val snackBarDelegate: SnackBarDelegate,
    private val hsiManageGateway: IConnectHSIManageGateway,
    private val dashboardSharedDataHolder: DashboardSharedDataHolder,
    private val schoolModeInteractor: SchoolModeInteractor,
    private val cmsRepository2: ICmsRepository,
    val connectivityUtils: ConnectivityUtils,
    private val ffDebugUtilRepository: IFFDebugUtilRepository
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(), CountDownTimerListener,
    OnNetworkConnectionChangedListener {

    /**
     * These are seeded from the shared holder's sessionId, msisdn and accountNumber.
     * navigateToPendingWatch reloads them on every call.
     */
    private var pendingSchoolModeAction : String ?= null
    private var pendingNotificationType: String ?= null
    private var currentAddress : String ?= null

    /**
     * Keyed by watch id. An entry means the waiting-for-device flow already started tracking for
     * that watch. startLiveTracking treats a present key as "cancel before restarting".
     */
    private val attributeCache = hashMapOf<Any, Any>()
    /**
     * Properties initialise in declaration order, so handler and pendingRequests below do not
     * exist yet while this block runs. Nothing here may touch them, including a listener callback
     * fired during this block.
     */
    init {
        setState(ConnectMapUIState())
        connectivityUtils.onNetworkConnectionChanged = this
        pendingSchoolModeAction = dashboardSharedDataHolder.sessionId
        pendingNotificationType = dashboardSharedDataHolder.msisdn
        currentAddress = dashboardSharedDataHolder.accountNumber
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model,
     * and the delayed and replayed posts below run on that thread.
     */
    private val handler = Handler()
    private val pendingRequests = ArrayList<Any>()

    /**
     * Queued getFmwTime calls are replayed through the handler, so they run after this method
     * returns and after clear(). A replay that finds the network down again re-queues itself, and
     * that entry survives because the list was already cleared.
     */
    override fun onConnectionChanged(connected: Boolean) {
        if (connected && pendingRequests.isNotEmpty()) {
            pendingRequests.forEach { tapped ->
                handler.post {
                    getFmwTime(tapped)
                }
            }
            pendingRequests.clear()
        }
    }

    companion object {
        /**
         * Preference key read from connectPreference when school mode is turned on.
         */
        const val DO_NOT_SHOW_SCHOOL_MODE_DIALOG = "DO_NOT_SHOW_SCHOOL_MODE_DIALOG"

        /**
         * Only a successful result with a location updates the state. Failures and empty results
         * leave userCurrentLocation unchanged.
         */
        fun ConnectMapViewModel.checkForLocationCallback(
        ) = LocationCallback {
            if (it.status == Status.Success) {
                it.data?.let { location ->
                    Timber.d("checkForLocation: Device Location ${location.latitude},${location.longitude}")
                    connectMapInteractor.checkForLocation(
                        location.latitude,
                        location.longitude
                    ) { userLocation ->
                        updateState {
                            it.copy(userCurrentLocation = userLocation)
                        }
                    }
                }
            }
        }

        /**
         * Offline requests are queued for replay on reconnect. A missing or zero fmwTime marks the
         * watch as not found instead of starting a countdown of zero.
         */
        fun ConnectMapViewModel.getFmwTime(data: Any) {
            val kidWatch = state.value.selectedDashboardListWatch
            if (!connectivityUtils.isNetworkConnected()) {
                // The argument is only kept for the replay and is handed back to this method
                // unchanged.
                pendingRequests.add(data)
                updateState {
                    it.copy(isWatchFound = false)
                }
                snackBarDelegate.showSnackBar(
                    message = AppUtil.getStringText(AppConstants.text_internet_connectivity_error_title),
                    systemMessageModel = SystemMessageModel(errorType = ErrorType.TOAST_REFRESH_NETWORK_ID.name),
                    duration = Snackbar.LENGTH_LONG,
                )
            } else if (kidWatch?.fmwTime == null || kidWatch.fmwTime == 0L) {
                updateState {
                    it.copy(isWatchFound = false)
                }
            } else {
                startCountDown(kidWatch.fmwTime)
            }
        }

        fun ConnectMapViewModel.enableLiveTracking(
            kidWatch: KidsWatch?,
            thingId: String
        ) {
            if (kidWatch?.isOnline == true) {
                if (state.value.isLiveTrackingStopped)
                    // Restarts the device timer for 100,000 ms only when tracking had been marked
                    // stopped.
                    startTimerForDevice(thingId, TimeUnit.SECONDS.toMillis(100))
                val request = MapsKidsWatchRequest(
                    kidId = thingId,
                )
                changeLoadingStatus(true)
                connectMapInteractor.startLiveTrackingUseCase(request)
            } else {
                updateState {
                    it.copy(
                        isWatchIsNotOnline = true,
                        errorMessage = getStringText(text_water_no_response_retry),
                        isLiveTrackingStated = false
                    )
                }
            }
        }

        /**
         * Opening only refreshes. Closing restarts live tracking before the optional refresh and
         * clears the flag last.
         */
        fun ConnectMapViewModel.enableNonCwsViewMode(isOpen: Boolean = false, isRefresh: Boolean = true) {
            if (isOpen) {
                updateState {
                    it.copy(
                        isNonCWSMapViewStated = true
                    )
                }
                refreshOnResume()
            } else {
                startLiveTracking()
                if (isRefresh) refreshOnResume()
                updateState {
                    it.copy(
                        isNonCWSMapViewStated = false
                    )
                }
            }
        }

        fun ConnectMapViewModel.fetchAccountKidsWatchListData() {
            updateState {
                it.copy(mapKidsLoading = true)
            }
            viewModelScope.launch {
                try {
                    val result = connectMapInteractor.getKidsWatchListRequest()
                    // A null result leaves the state as it is, including mapKidsLoading.
                    if (result != null) {
                        updateState {
                            it.copy(
                                mapKidsLoading = false,
                                accountKidsWatchList = result
                            )
                        }
                    }
                } catch (e: Exception) {
                    updateState {
                        it.copy(mapKidsLoading = false)
                    }

                }
            }
        }

 /**
  * Skips the fetch, even when refresh is requested, once both the phone number and the contact
  * bitmap are in state.
  */
 private suspend fun ConnectMapViewModel.getUserProfileData(refresh: Boolean) {
     val trackerDetails = state.value
     if (trackerDetails.userPhoneNumber!=null &&
         trackerDetails.currentUserContactBitmap != null)
          return
     connectMapInteractor.getUserProfileData(refresh)
     return
 }

        /**
         * An expired timer takes precedence over polling. For polling, a null watch or null
         * fmwTime passes the "!= 0L" test, so only an explicit 0 blocks it.
         */
        fun ConnectMapViewModel.pollForFmwTime(trackerDetails: GroupMemberThings?): Unit {
            val kidWatch = state.value.selectedDashboardListWatch
            if (kidWatch?.fmwTimerData?.value?.isExpired == true) {
                showIsWaitingForDeviceToReport(kidWatch)
            } else if (state.value.watchScreenVisited && kidWatch?.fmwTime != 0L)
                showPollingForFindMyWatch(state.value.watchScreenVisited)
        }

        /**
         * The state is always switched to waiting-for-device. Live tracking and the device timer
         * start only once per watch id, and attributeCache records which ids have started.
         */
        fun ConnectMapViewModel.showIsWaitingForDeviceToReport(
            kidWatch: KidsWatch?
        ) {
            updateState {
                it.copy(
                    toastVisibility = ToastVisibility(false),
                    isWatchScreenAsPerWatchData = false,
                    isWaitingForDeviceToReport = true,
                    isLoadingForWatch = false,
                    watchState = WatchState.IS_WAITING_FOR_DEVICE_TO_REPORT_STATE,
                    isWatchFound = true,
                    isDialogVisible = false,
                    findMyWatchDuration = kidWatch?.fmwTimerData?.initialValue
                            ?: TimeUnit.MINUTES.toMillis(1)
                )
            }
            if (kidWatch?.id == null) {
                return
            }
            if (attributeCache.containsKey(kidWatch.id)) {
                return
            }
            viewModelScope.launch {
                startLiveTracking()
                // Reads the duration just written above, so it matches the state shown to the
                // user.
                startTimerForDevice(kidWatch.id!!, state.value.findMyWatchDuration)
                attributeCache[kidWatch.id!!] = true
            }
        }

        fun ConnectMapViewModel.backFromNonCWS() {
            enableNonCwsViewMode(isOpen = false)
        }
    }

    fun trackNotificationCheck() {
        trackConnectEvent(
            "Connect", "User Check Notification", "Button Click", "Notification", "Global Map"
        )
    }

    /**
     * itemName is sent under the "error" attribute key.
     */
    fun PhoneManagementItem.trackThisEvent(category: String, itemName: String) {
        trackAnalyticsEvent(
            AppAnalytics.CATEGORY_CONNECT, category, "Button Click", this.title,
            screenName = AnalyticsScreenNames.SCREEN_PAIR_PHONE_DETAIL_VIEW, channel = "Connect", error = itemName
        )
    }

    fun PhoneKidsMonitorItem.trackThisEvent(
        category: String,
        uniqueName: String,
        event: String,
        screenName: String
    ) {
        trackAnalyticsEvent(
            AppAnalytics.CATEGORY_CONNECT, category, "Screen", event,
            screenName = screenName, error = uniqueName
        )
    }

    fun showPreCheckDialogForVideoCalling(name: String, number: String) {
        updateState {
            it.showPreCheckDialogForVideoCallingState(name, number)
        }
    }

    fun trackExitPhoneUserFocusView() {
        trackConnectEvent(
            "Connect", "Exit Phone User Focus View Presented", "Button Click", "Back",
            "Phone User Detailed View"
        )
    }

    fun hidePreCheckDialogForVideoCalling() {
        updateState {
            it.hidePreCheckDialogForVideoCallingState()
        }
    }

    fun showPreCheckSOSContactForVideoCalling(name: String, number: String) {
        updateState {
            it.showPreCheckSOSContactForVideoCallingState(name, number)
        }
    }

    fun hidePreCheckSOSContactForVideoCalling() {
        updateState {
            it.hidePreCheckSOSContactForVideoCallingState()
        }
    }

    fun onActivityTabSelected(tab: String) {
        when (tab) {
            KidsWatchActivityTabs.TASKS.getValue() -> {
                trackKidsEvent(
                    category = "Tasks", event = "Tasks screen Drawer Access", action = "Button Click",
                    label = "Tasks", screenName = "Tasks",
                )
            }

            KidsWatchActivityTabs.ALARMS.getValue() -> {
                trackAttributesEvent(
                    "Alarms", "Drawer Alarms Drawer Access",
                    hashMapOf<String, Any>(
                        "action" to "Screen",
                        "label" to "Alarms",
                        "channel" to "Connect",
                        "screen_name" to "Alarms",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "page_view" to "1"
                    )
                )
            }
        }
    }

    fun trackPairWatchFromHome() {
        trackAnalyticsEvent(
            "Global Connect", "Pair Watch Initiated",
            "Screen", "Pair Watch", channel = "Connect",
            screenName = "Add Product", subSection = "Map Detail View", eventVersion = 2,
            clickToAction = "1"
        )
    }


    fun startLiveTracking() {
        val kidWatch = state.value.selectedDashboardListWatch
        updateState {
            it.showIsWaitingForDeviceToReportLiveState(
                isLiveTrack = true,
                currentWatch = kidWatch
            )
        }
        // Re-read the watch, the state was just updated
        val currentWatch = state.value.selectedDashboardListWatch
        // A watch already tracked by the waiting flow has its tracking cancelled first, so the
        // request below does not run alongside it.
        if (attributeCache.containsKey(currentWatch?.getId())) {
            cancelLiveTracking(currentWatch)
        }
        viewModelScope.launch {
            // With no selected watch, the empty id is never sent: isOnline is not true, so
            // enableLiveTracking takes the offline error branch.
            enableLiveTracking(currentWatch, currentWatch?.getId().orEmpty())
            // After 15,000 ms isLiveTrackingStopped is cleared. getTrackerDetails can cancel this
            // post.
            handler.postDelayed(
                {
                    updateState {
                        it.copy(isLiveTrackingStopped = false)
                    }
                },
                TimeUnit.SECONDS.toMillis(15)
            )
        }
    }

    fun trackPairWatchFromDrawer() {
        trackAnalyticsEvent(
            "Global Connect", "Pair Watch From Drawer",
            "Swipe", "Pair Watch", channel = "Connect",
            screenName = "Home", subSection = "Map Detail View", eventVersion = 2,
            clickToAction = "1"
        )
    }

    fun startLoading() {
        updateState {
            it.startLoadingState()
        }
    }

    fun trackGroupMainMapView() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            subCategory = "Group Settings",
            event = "Group Main Map Screen",
            attributes = mapOf(
                "action" to "Screen",
                "label" to "Map View",
                "channel" to "Connect",
                "screen_name" to "Group Main Map",
                "sub_section" to "People",
                "sub_category" to "Group",
                "is_pah" to isPah,
            )
        )
    }

    /**
     * A null kidId only toggles the school mode state and sends no analytics. Turning on shows the
     * confirmation modal unless the user chose not to see it again. Turning off never shows it.
     */
    fun toggleSchoolMode(kidId: String?, kidName: String, shouldBeOn: Boolean) {
        if (kidId != null) {
            if (shouldBeOn) {
                val prefer =
                    connectPreference.sharedPreferences.getBoolean(DO_NOT_SHOW_SCHOOL_MODE_DIALOG, false)
                if(prefer) {
                    trackAnalyticsEvent(
                        "Child Detailed View",
                        "Manual School Mode Management-Turn On",
                        "Button Click",
                        "School Mode",
                        screenName = "Child Detailed View"
                    )
                    fetchHardwareEnabledStatus(
                        kidId, kidName,
                        shouldBeOn
                    )
                } else {
                    trackSchoolModeDrawerModal()
                    updateState {
                        it.turnOnSchoolModeState()
                    }
                }

            } else {
                trackAnalyticsEvent(
                    "Child Detailed View",
                    "Manual School Mode Management-Turn Off",
                    "Button Click",
                    "School Mode", screenName = "Child Detailed View"
                )
                fetchHardwareEnabledStatus(
                    kidId, kidName, shouldBeOn
                )
            }
        } else {
            updateState {
                it.startOrStopSchoolModeState()
            }
        }
    }

    fun changeLoadingStatus(isLoading: Boolean) {
        updateState {
            it.changeLoadingStatusState(isLoading)
        }
    }

    fun trackManageHomeInternet() {
        trackConnectEvent(
            "Me", "Manage Home Internet",
            "Button Click", "Manage", "Connect"
        )
    }

    fun stopLiveTracking() {
        viewModelScope.launch {
            stopLiveTrackingFlow(this@ConnectMapViewModel)
        }
    }

    fun checkForAuthenticationStatus(refresh: Boolean) {
        val authLevel = authServiceProvider.getAuthLevel()
        // Demo mode ignores the auth level entirely and goes straight to the refresh.
        if (environment.isDemoMode()) {
            updateState {
                it.checkForAuthenticationStatusState()
            }
            refreshOnResume()
        } else {
            // isLOAZero is true when the level is anything other than LOA0. Only that case loads
            // the profile; LOA0 instead posts the router refresh event.
            val isLOAZero = authLevel != AuthorizationLevels.LOA0.getCode()
            Timber.t("Profile Integration")
            Timber.b("Connect Map View Model: checkForAuthenticationStatus-$isLOAZero")
            val isLOATwoThree =
                authLevel == AuthorizationLevels.LOA2.getCode() || authLevel == AuthorizationLevels.LOA3.getCode()
            updateState {
                it.checkForAuthenticationStatusUpdate(isLOAZero, isLOATwoThree)
            }
            if (isLOAZero) {
                viewModelScope.launch {
                    getUserProfileData(refresh)
                }
            } else {
                Timber.t("Profile Integration")
                Timber.b("Connect Map View Model: LOA0-RCM Init")
                EventBus.b().e("event_bus_request_refresh_routers_event")
            }
        }
    }

    fun trackPeopleMainMapBackClick() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            subCategory = "Group Settings",
            event = "Group Main Map Text Click",
            attributes = mapOf(
                "action" to "Button Click",
                "label" to "Back",
                "channel" to "Connect",
                "screen_name" to "People Main Map",
                "sub_category" to "Group",
                "sub_section" to "People",
                "is_pah" to isPah,
            )
        )
    }

    /**
     * Falls back to the base address when no store config exists. Otherwise the result is base +
     * pathData + "?utm_source=…&utm_medium=…&utm_campaign=" + externalStoreCode, with the base
     * also defaulting when storeDetailBaseURL is null.
     */
    fun getStoreDetailUrl(pathData: String, externalStoreCode: String): String {
        val stores = cmsRepository?.getCmsConfig()?.modules?.connect?.stores
        val url = if (stores != null) {
            StringBuilder(stores.storeDetailBaseURL ?: "https://www.carrier.example")
                .append(pathData)
                .append("?utm_source=" + stores.utmSource)
                .append("&utm_medium=" + stores.utmMedium)
                .append("&utm_campaign=$externalStoreCode")
                .toString()
        } else {
            null
        }
        return url ?: "https://www.carrier.example"
    }

    fun checkForLocation() {
        if (coreUtility.isLocationPermissionGranted()) {
            val helper = locationHelper.get()
            helper?.getCurrentLocation(checkForLocationCallback())
        } else {
            updateState {
                it.locationPermissionDeniedState(languageService)
            }
        }
        // Runs in both branches, whether or not location permission is granted.
        navigateToPendingWatch()
    }

    fun trackPeopleKidsProfileAccessed() {
        trackConnectEvent(
            "Connect", "People Kids Profile Accessed", "Button Click", "LogIn", "All View"
        )
    }

    fun updatePhoneContacts() {
        // Contacts are requested only while none are loaded and a profile msisdn exists. Otherwise
        // the call does nothing.
        if (state.value.phoneContacts == null) {
            val msisdn = state.value.userProfile?.msisdn
            if (msisdn != null) {
                viewModelScope.launch {
                    connectMapInteractor.updatePhoneContacts(msisdn)
                }
            }
        }
    }

    fun trackAnalyticsEvent(
        category: String,
        uniqueEventName: String,
        action: String,
        label: String,
        channel: String? = "KIDS",
        screenName: String?,
        subCategory: String? = null,
        subSection: String? = null,
        eventVersion: Int? = null,
        error: String? = null,
        description: String? = null,
        clickToAction: String? = null,
        modalLoad: String? = null,
        modalName: String? = null,
        pageView: String? = null,
        pageAlert: String? = null
    ) {
        // These keys are always present, even with null values, and channel defaults to "KIDS".
        val attributes = hashMapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "channel" to channel,
            "screen_name" to screenName,
            "sub_section" to subSection,
            "error" to error,
            "event_version" to eventVersion,
            "click_to_action" to clickToAction
        )

        // The remaining attributes are only sent when set
        if (pageView != null)
            attributes["page_view"] = pageView
        if (subCategory != null) {
            attributes["sub_category"] = subCategory
        }

        if (modalLoad != null) {
            attributes["modal_load"] = modalLoad
        }

        if (modalName != null) {
            attributes["modal_name"] = modalName
        }

        if (pageAlert != null) {
            attributes["page_alert"] = pageAlert
        }

        if (description != null) {
            attributes["description"] = description
        }

        trackEvent(
            category = category,
            eventName = "Event Attribute",
            event = uniqueEventName,
            attributes = attributes,
        )
    }

    fun isPrivateMode(): Boolean {
        // False when no member is selected or its flags are null.
        return getSelectedMemberThings()?.flags?.let {
            ComposeUtils.hasFlag(FlagsEntity.PRIVATE_MODE, it)
        } == true
    }

    fun trackGroupInviteClick() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            subCategory = "Group Settings",
            event = "Group Main Map Invite Click",
            attributes = mapOf(
                "action" to "Button Click",
                "label" to "Invite",
                "channel" to "Connect",
                "screen_name" to "Group Main Map",
                "sub_section" to "People",
                "sub_category" to "Entry Point",
                "is_pah" to isPah,
            )
        )
    }

    fun updateKidFindMyWatchValue(data: FindMyWatchTimerData?) {
        // A null timer value is ignored and the state is left untouched.
        data?.let {
            updateState {
                it.kidFindMyWatchValueUpdate(data)
            }
        }
    }

    /**
     * The holder values are re-read on every call. They are cleared only when a dashboard item's
     * thingId matches, so an unmatched or not-yet-loaded dashboard leaves them in place for a
     * later retry. A match is handled once.
     */
    fun navigateToPendingWatch() {
        // ---------------------- Notification Specific navigation  handling ----------------------
        pendingSchoolModeAction = dashboardSharedDataHolder.sessionId
        pendingNotificationType = dashboardSharedDataHolder.msisdn
        currentAddress = dashboardSharedDataHolder.accountNumber
        if (!pendingSchoolModeAction.isNullOrBlank()) {
            state.value.dashboardCombined?.syncupResponse?.items?.forEach {
                if (it.thingId == pendingSchoolModeAction) {
                    dashboardSharedDataHolder.sessionId = null
                    dashboardSharedDataHolder.accountNumber = null
                    dashboardSharedDataHolder.msisdn = null
                    val map = it.mapToGroupMember()
                    onEvent(ConnectMapEvents.OnWatchSelected(map))
                    // When both an address and a mapped tab are present, two routes are pushed,
                    // the address route first and then the tab route.
                    if (!currentAddress.isNullOrBlank() && pendingSchoolModeAction != null) {
                        navigationManager.navigateToRoute(
                            Route.KidsWatch.buildActivityRouteBasic(
                                pendingSchoolModeAction!!,
                                currentAddress,
                                map.firstName,
                                kidId = map.getDeviceId()
                            )
                        )
                    }
                    // An empty tab means the notification type is unknown or absent, and the
                    // second navigation is skipped.
                    val tab = mapNotificationToTab(pendingNotificationType)
                    if (tab.isNotBlank() && pendingSchoolModeAction != null) {
                        navigationManager.navigateToRoute(
                            Route.KidsWatch.buildActivityRouteBasic(
                                pendingSchoolModeAction!!,
                                mapNotificationToTab(pendingNotificationType),
                                map.firstName,
                                kidId = map.getDeviceId()
                            )
                        )
                    }
                }
            }
        }
    }

    fun trackMainMapTextClick() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            subCategory = "Group Settings",
            event = "Group Main Map Text Click",
            attributes = mapOf(
                "action" to "Button Click",
                "label" to "Text",
                "channel" to "Connect",
                "screen_name" to "Main Map",
                "sub_category" to "Group",
                "sub_section" to "People",
                "is_pah" to isPah,
            )
        )
    }

    /**
     * Both school mode on/off results and their failed scheduled variants open the school mode
     * tab. Null or unlisted types map to "".
     */
    fun mapNotificationToTab(
    notificationType: String?,
): String {
    return when {
        notificationType == NotificationType.SCHOOL_MODE_OFF.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.getValue()
        notificationType == NotificationType.SCHOOL_MODE_ON.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.getValue()
        notificationType == NotificationType.TASK_COMPLETION.toString() -> KidsWatchActivityTabs.TASKS.getValue()
        notificationType == NotificationType.SCHEDULED_SCHOOL_MODE_ON_FAILED.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.getValue()
        notificationType == NotificationType.SCHEDULED_SCHOOL_MODE_OFF_FAILED.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.getValue()
        notificationType == NotificationType.ACTIVITY_GOAL_COMPLETED.toString() -> KidsWatchActivityTabs.STEPS.getValue()
        else -> ""
    }
}

    /**
     * Removing every callback on the shared handler also drops the pending 15 s reset posted by
     * startLiveTracking and any getFmwTime replays queued by onConnectionChanged that have not run
     * yet.
     */
    fun getTrackerDetails(member: ConnectDashboard.GroupMember, isRefresh: Boolean = false) {
        viewModelScope.launch {
            connectMapInteractor.getTrackerDetails(member, isRefresh)
        }
        handler.removeCallbacksAndMessages(null)
    }


}
