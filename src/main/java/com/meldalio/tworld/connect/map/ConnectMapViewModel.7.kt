package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.connect.tracker.navigation.TrackerRoute
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.adapter.DateParsers
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectHSIMapData
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.extensions.getString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.sync_up_mobile_signalr_sdk.SignalRServiceProvider
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.util.launchPlayStoreForApp
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.garnolia.backgroundengine.utils.PermissionUtil
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the connect map screen. It turns each ConnectMapEvents into state updates,
 * navigation and analytics.
 */
@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    val locationHelper: Lazy<*>,
    val languageService: LanguageService,
    val authServiceProvider: AuthServiceProvider,
    val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
    val navigationManager: NavigationManager,
    val environment: IEnvironment,
    val connectPreference: ConnectPreference,
    val corePreference: ICorePreference,
    val hsiManageGateway: IConnectHSIManageGateway,
    val hsiSetupCard: IConnectHSISetupCard,
    val cmsRepository: ICmsRepository,
    val application: Application,
    val signalRServiceProvider: SignalRServiceProvider,
    val chatHandler: IChatHandler,
    val syncUpPreference: ISyncUpPreference,
    val hsiUseCase: IHSIUseCase,
    val contactsRepository: ContactsRepository,
    val ffDebugUtilRepository: IFFDebugUtilRepository

    ): BaseViewModel<ConnectMapEvents, ConnectMapUIState>(), CountDownTimerListener, OnNetworkConnectionChangedListener {
    var isMapReady: Boolean = false
    /**
     * The action to run once login completes; OnInvitePeopleSelected sets it before opening
     * onboarding.
     */
    var pendingLoginAction: (() -> Unit)? = null
    var countdownTimer: Timer? = null
    var currentThingId: String? = null
    var currentDeviceId: String? = null
    var currentGroupId: String? = null
    val pendingRequests = HashMap<String, Any>()
    /**
     * These handlers are bound to the main looper, so any posted callbacks run on the main thread.
     */
    val pollingHandler = Handler(Looper.getMainLooper())
    val refreshHandler = Handler(Looper.getMainLooper())
    val liveTrackingHandler = Handler(Looper.getMainLooper())
    val groupMembers = ArrayList<Any>()
    var chatContext: String? = null
    /**
     * A SnapshotStateList, so Compose observes changes to it. While it is non-empty, the school
     * mode intro is not shown.
     */
    val mapItems = SnapshotStateList<Any>()

    /**
     * This is the single event entry point. Unmatched events fall through to else and are ignored.
     */
    override fun onEvent(event: ConnectMapEvents) {
        when (event) {
            is ConnectMapEvents.RegisterDeviceEvent -> {
                // When registration is disabled, the device token is dropped.
                if (state.value.isDeviceRegistrationEnabled) {
                    registerDevice(event.deviceToken)
                }
            }
            is ConnectMapEvents.AnalyticsCaptureForNotLoggedInUserWithLocationEnabledEvent -> {
                trackNotLoggedInLocationEnabled()
            }
            is ConnectMapEvents.logAnalyticsGroupSelectBottomSheet -> {
                trackGroupSelectBottomSheet()
            }
            is ConnectMapEvents.AnalyticsCaptureForNotLoggedInUserWithLocationDisabledEvent -> {
                trackNotLoggedInLocationDisabled()
            }
            is ConnectMapEvents.OnStoreSelected -> {
                // A marker tap logs only the focus screen event. A list tap logs the click event
                // as well.
                if (!event.isFromMarker) {
                    trackConnectStoresEvent("Store Click", "Button Click", "Store", "Places")
                }
                trackConnectStoresEvent("Store Focus Screen", "Screen", "Store Detail View", "Store Focus View")
                val store = event.store
                updateState { copy(selectedStore = store) }
            }
            is ConnectMapEvents.OpenHSIDetailBS -> {
                updateState { copy(showHSIDetail = true, hsiMapData = event.hsiMapData) }
                trackProfileAccessed("Things Gateway Profile Accessed")
            }
            is ConnectMapEvents.UpdateHSIMapData -> {
                Timber.t("UpdateHSIMapData")
                Timber.b("routerUniqueId - ${event.routerUniqueId} lat - ${event.lat} lng - ${event.lng} routerStatus - ${event.routerStatus}")
                // The list is rebuilt with only the entry whose routerUniqueId matches receiving
                // the new position and status. Every other entry is copied unchanged. When the
                // list is null, nothing is updated.
                val hsiMapDataList = state.value.hsiMapDataList
                val updatedList = ArrayList<ConnectHSIMapData>()
                if (hsiMapDataList != null) {
                    for (mapData in hsiMapDataList) {
                        if (mapData.routerUniqueId == event.routerUniqueId) {
                            // Positional copy arguments fill the first four constructor properties
                            // of ConnectHSIMapData in declaration order. This line therefore
                            // depends on that order being routerUniqueId, lat, lng, routerStatus.
                            updatedList.add(mapData.copy(event.routerUniqueId, event.lat, event.lng, event.routerStatus))
                        } else {
                            updatedList.add(mapData.copy())
                        }
                        updateState { copy(hsiMapDataList = updatedList) }
                    }
                }
            }
            is ConnectMapEvents.InvokeHSIClickHandler -> {
                // UNKNOWN status is handled synchronously by router id. Other statuses run in
                // viewModelScope, so the handling is cancelled if the ViewModel is cleared.
                if (event.routerStatus == RouterStatus.UNKNOWN) {
                    handleUnknownRouterStatus(event.hsiMapData.routerUniqueId)
                } else {
                    viewModelScope.launch {
                        handleHSIClick(event)
                    }
                }
            }
            is ConnectMapEvents.OnGroupMemberSelected -> {
                val member = event.groupMember
                updateState { copy(selectedGroupMember = member) }
                // String?.equals returns false for a null thingType. A null member or type is
                // therefore tracked as a kids profile. The type comparison ignores case.
                if (event.groupMember?.thingType.equals(DashboardCombinedTypes.USER_PROFILE.key, ignoreCase = true)) {
                    trackProfileAccessed("People Phone User Profile Accessed")
                } else {
                    trackProfileAccessed("People Kids Profile Accessed")
                }
            }
            is ConnectMapEvents.OnNBLInProgressSelected -> {
                val member = event.groupMember
                updateState { copy(nblInProgressItem = member) }
            }
            is ConnectMapEvents.OnRefreshNBLButtonPressed -> {
                // A refresh requires both a member and its msisdn; otherwise the event does
                // nothing. The loader is shown before launching. launch returns at once, so
                // selectedNblItem is set before the refresh finishes.
                event.groupMember?.let { member ->
                    member.msisdn?.let { msisdn ->
                        updateState { copy(showManualLocationRefreshLoader = true) }
                        viewModelScope.launch {
                            refreshNblLocation(msisdn)
                        }
                        updateState { copy(selectedNblItem = member) }
                    }
                }
            }
            is ConnectMapEvents.OnNotImplementedClosed -> {
                updateState { copy(showNotImplemented = false) }
            }
            is ConnectMapEvents.OnNotImplemented -> {
                updateState { copy(showNotImplemented = true) }
            }
            is ConnectMapEvents.onManagetrackedLineClicked -> {
                navigationManager.navigateTo(NavigationBase.manageTrackedLines().destination + "?IS_MANAGE_TRACK_LINE=true")
            }
            is ConnectMapEvents.OnNotAcceptedClosed -> {
                updateState { copy(showNotAccepted = false) }
            }
            is ConnectMapEvents.OnConnectNBLMarkerSelected -> {
                // A null member clears the NBL selection. A non-null member only opens the detail
                // and leaves selectedNblItem as it was.
                if (event.groupMember == null) {
                    updateState { copy(selectedNblItem = null) }
                } else {
                    updateState { copy(showNblDetail = true) }
                }
            }
            is ConnectMapEvents.OnNBLSelected -> {
                val member = event.groupMember
                updateState { copy(selectedNblItem = member) }
            }
            is ConnectMapEvents.OnWatchSelected -> {
                val member = event.groupMember
                updateState { copy(selectedWatchItem = member) }
                trackWatchSelected()
                if (member != null) {
                    // Only a non-null member is persisted. A null selection clears the state but
                    // keeps the previously stored member, which the find my watch handlers still
                    // read.
                    syncUpPreference.saveSelectedWatchMember(member)
                }
            }
            is ConnectMapEvents.OnCreateNewGroupSelected -> {
                trackCreateNewGroupClick()
                trackGroupNameEntry()
                navigationManager.navigateTo(ConnectInternalNavRoutes.CREATE_GROUP.route)
            }

            is ConnectMapEvents.OnNBLLineSelect ->
                navigationManager.navigateTo(NavigationBase.manageTrackedLines().destination + "?IS_MANAGE_TRACK_LINE=false")
            is ConnectMapEvents.DismissAutomaticSchoolModeTurnOffDialog -> {
                // Both school mode turn-off events reset the dialog pair to (false, null).
                updateState { copy(showAutomaticSchoolModeTurnOffDialog = Pair(false, null)) }
                trackSchoolModeDrawerModal()
            }
            is ConnectMapEvents.SetAutomaticSchoolModeTurnOffDialog -> {
                trackSchoolModeTurnedOff()
                updateState { copy(showAutomaticSchoolModeTurnOffDialog = Pair(false, null)) }
            }
            is ConnectMapEvents.OnStoreDetailAnalyticsEvent ->{
                trackConnectStoresEvent(event.label, event.action, event.screenName, event.subSection)
            }
            is ConnectMapEvents.OnContactsSelected -> {
                trackContactEvent(
                    "Contact Management",
                    "Accessed Watch Contact",
                    mapOf(
                        "action" to "Button Click",
                        "label" to "Watch Contact",
                        "screen_name" to "All Detail View",
                        "click_to_action" to "1"
                    )
                )
                val destination = NavigationBase.watchContacts().destination
                // Without a profile, the user id is passed as an empty string.
                val userId = state.value.profile?.userID ?: ""
                navigationManager.navigateTo(destination + "?LOGGED_IN_USER_ID=$userId")
            }
            is ConnectMapEvents.GetAllKids -> {
                viewModelScope.launch {
                    getAllKidsList()
                }
            }
            is ConnectMapEvents.VideoCallingPermissionDialog -> {
                // show true opens the permission dialog. false opens the settings redirect dialog
                // instead.
                if(event.show)updateState { copy(videoCallingPermissionDialog = Pair("", true)) } else updateState { copy(videoCallingPermissionsSettingDialog = Pair("", true)) }
            }
            is ConnectMapEvents.VideoCallingSettingRedirectAction -> {}
            is ConnectMapEvents.OnVideoCallScreen -> {
                // Checks run in a fixed priority order and only the first match shows a sheet:
                // silent mode, then the offline reasons, then low battery, then overheating, then
                // permissions. A missing battery level counts as 0, so it is treated as low and
                // blocks the call. A missing temperature also counts as 0, so it passes.
                val selectedWatch = state.value.selectedWatch
                if(selectedWatch!=null) {
                    if (selectedWatch.enableSilentMode) {
                        showSilentModeBottomSheet(
                            languageService.getString(R.string.str_silent_mode_on),
                            languageService.getString(R.string.str_silent_mode_on_msg))
                    }else {
                        when {
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.SYSTEM -> {
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Watch Out Of Battery",
                                    eventCategory = "Popup",
                                    label = "Watch Is Out Of Battery",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Battery Is Too Low"
                                )

                                showBottomSheet(
                                    languageService.getString(R.string.str_watch_out_of_battery),
                                    languageService.getString(R.string.str_watch_out_of_battery_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.AIRPLANE_MODE -> {
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Watch On Airplane Mode",
                                    eventCategory = "Popup",
                                    label = "Watch Is On Airplane Mode",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Is On Airplane Mode"
                                )

                                showBottomSheet(languageService.getString(R.string.str_is_on_airplane_mode),
                                    languageService.getString(R.string.str_is_on_airplane_mode_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.NO_COMMUNICATION -> {
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Watch Offline",
                                    eventCategory = "Popup",
                                    label = "Watch Is Offline",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Is Offline"
                                )

                                showBottomSheet(languageService.getString(R.string.str_is_offline),
                                    languageService.getString(R.string.str_is_offline_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.MANUAL -> {
                                showBottomSheet(
                                    languageService.getString(R.string.str_watch_on_off),
                                    languageService.getString(R.string.str_watch_on_off_msg)
                                )
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Watch Turned Off",
                                    eventCategory = "Popup",
                                    label = "Watch Is Turned Off",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Out Of Battery"
                                )

                            }
                            (BatteryUtil.getBatteryLevel(selectedWatch) ?: 0) < 10 -> {
                                showBottomSheet(languageService.getString(R.string.str_low_battery_on),
                                    languageService.getString(R.string.str_low_battery_on_msg)
                                )
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Low Battery Low",
                                    eventCategory = "Popup",
                                    label = "Watch Battery Is Too Low",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Battery Is Too Low"
                                )

                            }
                            (selectedWatch.currentDevice?.latestSensors?.temperature?.sensorValue
                                ?: 0).toDouble() >= 51.0 -> {
                                trackEvent(
                                    eventName = "Video Calling",
                                    event = "Watch Is Overheating",
                                    eventCategory = "Popup",
                                    label = "Watch Is Overheating",
                                    channel = "Connect",
                                    screenName = "Child Detail View",
                                    secondaryProduct = "Kids",
                                    eventVersion = 2,
                                    modalImpression = "1",
                                    modalName = "Watch Is Overheating"
                                )
                                showBottomSheet(languageService.getString(R.string.str_watch_overheating),
                                    languageService.getString(R.string.str_watch_overheating_msg)
                                )
                            }
                            // The call starts only when both camera and microphone are granted
                            // "always". Any other combination sets askVideoCallingPermission
                            // instead.
                            state.value.camPermGrantedAlways && state.value.micPermGrantedAlways -> {
                                state.value.selectedWatch?.let { startVideoCall(it) }

                            }
                            else -> {
                                updateState { copy(askVideoCallingPermission = true) }

                            }
                        }
                    }
                }
            }
            is ConnectMapEvents.LogPermAllowedAnalyticsEvent ->{
                // Camera and microphone are tracked independently, so one event can log both.
                if(event.logCamera)trackEvent(
                    eventName = "Video Calling", event = "Camera Access Request Allowed",
                    eventCategory = "Button Click", label = "Allow", channel = "Connect",
                    screenName = "Camera Access Request", secondaryProduct = "Kids",
                    eventVersion = 2, clickToAction = "1", modalName = "TLife Camera Access Request"
                )
                if(event.logAudio)trackEvent(
                    eventName = "Video Calling", event = "Microphone Access Request Allowed",
                    eventCategory = "Button Click", label = "Allow", channel = "Connect",
                    screenName = "Microphone Access Request", secondaryProduct = "Kids",
                    eventVersion = 2, clickToAction = "1", modalName = "TLife Microphone Access Request"
                )
            }
            is ConnectMapEvents.LogPermDeniedAnalyticsEvent ->{
                if(event.logCamera)trackEvent(
                    eventName = "Video Calling", event = "Camera Access Request Denied",
                    eventCategory = "Button Click", label = "Don't Allow", channel = "Connect",
                    screenName = "Camera Access Request", secondaryProduct = "Kids",
                    eventVersion = 2, clickToAction = "1", modalName = "TLife Camera Access Request"
                )
                if(event.logAudio)trackEvent(
                    eventName = "Video Calling", event = "Microphone Access Request Denied",
                    eventCategory = "Button Click", label = "Don't Allow", channel = "Connect",
                    screenName = "Microphone Access Request", secondaryProduct = "Kids",
                    eventVersion = 2, clickToAction = "1", modalName = "TLife Microphone Access Request"
                )
            }
            is ConnectMapEvents.VideoCallingPrecheckDialog -> {

                // The dialog state is updated for both show and hide. The acknowledge analytics
                // below fire only when show is true.
                updateState { copy(videoCallingPrecheckDialog = Pair(event.msg, event.show)) }
                // analytics check
                if(event.show) {
                    // The branches match event.msg against localized titles fetched from
                    // languageService. The message must therefore be the same localized string the
                    // sheet was opened with. A title that matches none of these logs nothing.
                    when(event.msg) {
                        languageService.getString(R.string.str_low_battery_on) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Low Battery Confirmed",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Battery Is Too Low"
                            )
                        }
                        languageService.getString(R.string.str_watch_out_of_battery) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Watch Out Of Battery Acknowledge",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Battery Is Too Low"
                            )
                        }
                        languageService.getString(R.string.str_watch_on_off) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Watch Turned Off Acknowledge",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Battery Is Too Low"
                            )
                        }
                        languageService.getString(R.string.str_is_offline) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Watch Offline Acknowledge",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Is Offline"
                            )
                        }
                        languageService.getString(R.string.str_is_on_airplane_mode) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Watch On Airplane Mode Acknowledge",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Is On Airplane Mode"
                            )
                        }
                        languageService.getString(R.string.str_watch_is_overheating) -> {
                            trackEvent(
                                eventName = "Video Calling",
                                event = "Watch Is Overheating Acknowledge",
                                eventCategory = "Button Click",
                                label = "Got It",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1",
                                modalName = "Watch Is Overheating"
                            )
                        }
                        else -> {}
                    }
                }
            }
            is ConnectMapEvents.VideoCallingPrecheckSOSDialog -> {

                updateState { copy(videoCallingPrecheckSOSDialog = Pair(event.msg, event.show)) }
            }
            is ConnectMapEvents.StartVideoCallWithSosContact -> {
                // The SOS precheck dialog is closed before anything else in this handler.
                updateState { copy(videoCallingPrecheckSOSDialog = Pair(null,false)) }
                if (state.value.selectedWatch != null) {
                    throw NullPointerException()
                }
            }
            is ConnectMapEvents.AddMoreEvent->{
                viewModelScope.launch {
                    setAllKidsAsSelected()
                }
            }
            is ConnectMapEvents.OnTrackerSelected -> {
                // The tracker detail is refreshed with no current position before trackerItem is
                // stored.
                updateTrackerDetail(event.trackerItem, currentLatLng = null)
                trackEvent(
                    eventName = "Tracker",
                    event = "Global List Tracker Click",
                    eventCategory = "Button Click",
                    label = "List Open Tracker App",
                    channel = "Connect",
                    screenName = "Global Main Map Screen",
                    subsection = "Tracker",
                )
                updateState {
                    copy(
                        trackerItem = event.trackerItem
                    )
                }
            }
            is ConnectMapEvents.OnVehicleSelected -> {
                updateState {
                    copy(
                        vehicleItem = event.vehicleItem
                    )
                }
            }
            is ConnectMapEvents.OnOpenTrackerAppButtonClicked -> {
                trackEvent(
                    eventName = "Tracker",
                    event = "Open Tracker App Click",
                    eventCategory = "Button Click",
                    label = "Open Tracker App",
                    channel = "Connect",
                    screenName = "Tracker Detail Map",
                    subsection = "Entry Point",
                    secondaryProduct = "Things",
                )
            }

            is ConnectMapEvents.OnRefreshSelected -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Refresh Button In Detail Click",
                    eventCategory = "Button Click",
                    label = "Refresh Button",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
                // The refresh needs deviceId and thingId together. If any of them is missing, the
                // event is ignored.
                event.groupMember?.let { member ->
                    member.deviceId?.let { deviceId ->
                        member.thingId?.let { thingId ->
                            refreshKidsWatchLocation(deviceId, thingId)
                        }
                    }
                }
            }
            is ConnectMapEvents.OnConnectMarkerSelected -> {
                // The details are computed from the state being copied, with null as the first
                // argument.
                updateState {
                    copy(
                        selectedConnectItem = event.connectItem,
                        selectedConnectItemDetails = getSelectedConnectItemDetails(
                            null,
                            event.connectItem, this
                        )
                    )
                }
            }
            is ConnectMapEvents.OnBackPressed -> {
                // Back closes only the topmost layer, in this priority: permission sheets, then
                // the overlay views, then manage tracked lines, then the NBL selection. Navigation
                // back is requested only when none of these is open.
                with(state.value) {
                    when {
                        isPermissionsBottomSheetShown -> {
                            updateState {
                                copy(
                                    isCameraPermissionsBottomSheetShown = false,
                                    isLocationPermissionsBottomSheetShown = false,
                                    isPhysicalActivityBottomSheetShown = false,
                                    isNotificationPermissionsBottomSheetShown = false,
                                    isServicesBottomSheetShown = false
                                )
                            }
                        }

                        isPeopleViewShown ||
                        isHomeInternetShown ||
                        isWatchDetailShown ||
                        isHsiDetailShown ||
                        isHsiSetupShown ||
                        isVirtualBoundaryShown -> {
                            updateState {
                                // Closing a virtual boundary view also resets vbModePage to 1, so
                                // the next open starts on the first page. Every other overlay in
                                // this group clears the HSI setup and detail fields instead.
                                if (isVirtualBoundaryShown) {
                                    copy(
                                        virtualBoundaryNavRoute = null,
                                        setupVBMode = false,
                                        vbModePage = 1
                                    )
                                } else {
                                    copy(
                                        setupHSIGateway = false,
                                        setupVBInfoDetails = false,
                                        showHSIDetail = false,
                                        hsiMapData = null,
                                        showHSISetup = null
                                    )
                                }
                            }
                        }

                        isManageTrackedLineShown -> {
                            updateState { copy(manageTrackedLineNavRoute = null) }
                        }

                        selectedNblState.first -> {
                            updateState {
                                copy(
                                    selectedNblItem = null,
                                    selectedWifiItemInDetails = null,
                                    selectedDriveFile = null,
                                    selectedDriveVehicle = null,
                                    driveBottomSheetState = null
                                )
                            }
                        }

                        else -> {
                            updateState { copy(navigateBack = true) }
                        }
                    }
                }
            }
            is ConnectMapEvents.OnGroupButtonTapped -> {
                // When the groups feature flag is off, the tap is ignored. With no groups, the
                // empty-state sheet opens instead of the list.
                if(ffDebugUtilRepository.isGroupsEnabled()) {
                    if (state.value.groups.isEmpty()) updateState { copy(showNoGroupsBottomSheet = true) }
                    else showAllGroupsBottomSheet()
                }
            }
            is ConnectMapEvents.OnGroupBottomSheetDismissed -> {
                hideAllGroupsBottomSheet()

            }
            is ConnectMapEvents.OnMapTypeChanged -> {
                updateState {
                    copy(
                        mapType = event.mapType
                    )
                }
            }
            is ConnectMapEvents.OnTabSelected -> {
                // The tab name is stored before the map filter is applied for it.
                updateState { copy(selectedTab = event.selectedTabName) }
                selectMapFilter(event.selectedTabName)
            }
            is ConnectMapEvents.UpdateBottomSheetState -> {
                // The previous sheet value is read before bottomSheetState is replaced, so a real
                // transition can be detected. Analytics fire only when the value actually changes,
                // not on repeated events with the same value.
                val previousState = state.value.bottomSheetValue
                val allKids = hasKidsWatchItems()
                val allWatch = !state.value.allPairedKids.isNullOrEmpty()
                updateState { copy(bottomSheetState = event.sheetState) }
                if(previousState!=event.sheetState.value){
                    // Store context takes precedence over kids context. When neither flag is set,
                    // the login status event is logged with the all-kids and all-watch flags.
                    if (event.sheetState.value == SheetValue.Expanded){
                        if(event.isFromOnStore) trackConnectStoresEvent("Store Drawer Open", "Swipe", "Store Drawer Open", "Store Focus View")
                        else if (event.isFromOnKids){
                            trackEvent(
                                eventName = "Child Detailed View",
                                event = "Child Drawer Detail View",
                                eventCategory = "Swipe",
                                label = "Child Drawer",
                                channel = "Connect",
                                screenName = "Child Detail View",
                                secondaryProduct = "Kids",
                                eventVersion = 2,
                                clickToAction = "1"
                            )
                        }
                        else trackLoginStatus("All View", "Swipe", allKids, allWatch)
                    }
                    if (event.sheetState.value == SheetValue.Hidden ||event.sheetState.value == SheetValue.PartiallyExpanded){
                        if(event.isFromOnStore) trackConnectStoresEvent("Store Drawer Close", "Swipe", "Store Drawer Close", "Store Focus View")
                        else if (event.isFromOnKids){
                            trackKidsEvent("Event Attribute", "Child Detailed View", "Child Detailed View-Drawer-Close", "Swipe", "Drawer-Close Drawer", "Child Detailed View")
                        }
                        else trackLoginStatus("All View", "Swipe", allKids, allWatch)
                    }
                    // These two events are logged on every value change, whichever direction the
                    // sheet moved.
                    trackDrawerSwipe()
                    trackExitPhoneUserFocusView()
                }
            }
            is ConnectMapEvents.KidsSetting  -> {
                // The selected watch is serialized to JSON and passed in the route's
                // SELECTED_WATCH query value.
                val gson = Gson()
                val selectedWatchJson: String = gson.toJson(event.kidsWatch)
                Timber.b("$$$$${
                    NavigationBase.kidsWatchSettings().destination + "?SELECTED_WATCH=" + selectedWatchJson
                }")
                navigationManager.navigateTo(NavigationBase.kidsWatchSettings().destination + "?SELECTED_WATCH=" + selectedWatchJson)
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Child Settings In Detail",
                    eventCategory = "Button Click",
                    label = "Refresh Button",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
            }
            is ConnectMapEvents.Notification  -> {
                navigationManager.navigateTo(NavigationBase.notifications().destination)
                trackNotificationCheck()

            }
            is ConnectMapEvents.OpenHsiFlow -> {
                trackExitKidsFocusView()
                // isSlave == false is true only when isSlave is exactly false. A null isSlave is
                // passed as false.
                if(event.shouldLogRouterStatusEvent) trackRouterStatusEvent(event.routerUniqueId, event.isSlave == false)
                val isFromConnect = event.isFromConnect
                navigationManager.navigateTo(HSINavRoutes.HSILandingRoutes.generateRoute(event.routerUniqueId,isFromConnect))
            }

            is ConnectMapEvents.OpenGroupSettingsFlow -> {
                val groupId = state.value.selectedGroup?.id ?: ""
                val groupName = state.value.selectedGroup?.name ?: ""
                val thingId = fetchGroupMembersThings()?.id ?: ""
                val isPrivate = isPrivateMode()
                val isOwner = isOwner()
                val loggedInUserId = state.value.profile?.userID ?: ""
                val params = "?SELECTED_GROUP_ID=$groupId" +
                        "?SELECTED_GROUP_NAME=$groupName" +
                        "?PHONE_NETWORK_THING_ID=$thingId" +
                        "?FETCH_PRIVATE_MODE=$isPrivate" +
                        "?IS_ADMIN=$isOwner" +
                        "?LOGGED_IN_USER_ID=$loggedInUserId"
                navigationManager.navigateTo("group_settings_screen$params")
            }

            is ConnectMapEvents.OpenParentControlFlow -> {}

            is ConnectMapEvents.OpenVirtualBoundaryFlow -> {
                val groupId = state.value.selectedGroup?.id
                val groupName = state.value.selectedGroup?.name
                navigationManager.navigateTo("virtual_boundary_screen?SELECTED_GROUP_ID=$groupId?SELECTED_GROUP_NAME=$groupName")
            }

            is ConnectMapEvents.OpenInviteMembersScreen -> {
                // Group creation is opened before navigating to the invite screen.
                openGroupCreation()

                val groupId = state.value.selectedGroup?.id
                val source  = getInviteSource()
                val loggedInUserId = state.value.profile?.userID
                navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
            }

            is ConnectMapEvents.OpenTextMembersScreen -> {
                trackGroupInviteClick()
            }

            is ConnectMapEvents.OnGroupSelected -> {
                updateState { copy(selectedGroup = event.group) }
                fetchGroups()
            }
            is ConnectMapEvents.OnBackFromGroup -> {
                if (state.value.isHomeInternetShown)trackManageHomeInternet()
                else if (state.value.isPeopleViewShown)trackPeopleMainMapBackClick()
                else if (state.value.isManageGatewayShown)trackGatewayBackClick()

                updateState { copy(showGroupDetail = false) }
            }
            is ConnectMapEvents.OnShowNBLOptingInScreen -> {
                viewModelScope.launch {
                    showNblOptingInScreen()
                }
            }
            is ConnectMapEvents.OnLocateYourPhoneLinesSelected -> {
                updateState { copy(showLocateYourPhoneLines = true) }
            }
            is ConnectMapEvents.OnInvitePeopleGroupSelected -> {
                val groupId = event.group.id
                val source  = getInviteSource()
                val loggedInUserId = state.value.profile?.userID
                navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
            }

            is ConnectMapEvents.OnInvitePeopleSelected -> {
                // Each branch is tried in order. The not-logged-in branch wins even when groups
                // exist. A null or empty group list reroutes through OnCreateNewGroupSelected, so
                // that flow's tracking and navigation apply.
                when {
                    // not logged in
                    !state.value.isLoggedIn -> {
                        // This stores the action that reopens invite people after login. The sheet
                        // is then hidden right away while onboarding runs.
                        pendingLoginAction = {
                            updateState {
                                copy(showInvitePeople = true)
                            }
                        }
                        navigationManager.navigate(Route.Onboarding())
                        updateState { copy(showInvitePeople = false) }
                    }
                    state.value.groups.isNullOrEmpty() -> {
                        onEvent(ConnectMapEvents.OnCreateNewGroupSelected)
                    }
                    // The groups list is non-empty here, so the fallback to the first group's id
                    // cannot index an empty list.
                    state.value.groups.isNotEmpty() -> {
                        val groupId = state.value.selectedGroup?.id
                            ?: state.value.groups[0].id
                        val source  = getInviteSource()
                        val loggedInUserId = state.value.profile?.userID
                        navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
                    }
                }
            }

            is ConnectMapEvents.OnInvitePeopleMultipleGroupsSelected -> {

                Timber.b("Select Groups....")
                navigationManager.navigateTo(ConnectInternalNavRoutes.GROUP_SELECTION.route)
            }

            is ConnectMapEvents.OnAddMultipleProductLoad -> {
                trackAddMultipleProduct()
            }

            is ConnectMapEvents.OnPairWatchSelected -> {
                // When sync-up is enabled, this handler only tracks the tap. Otherwise LOA2 or
                // LOA3 is required before the eligibility checks choose a route.
                val isSyncUpEnabled = cmsRepository.isSyncUpEnabled()
                if (isSyncUpEnabled) {
                    trackPairWatchFromHome()
                }
                else{
                    val authLevel = authServiceProvider.getAuthLevel()
                    val isAuthorised = (authLevel == AuthorizationLevels.LOA2.code ||
                            authLevel == AuthorizationLevels.LOA3.code)
                    when {
                        !isAuthorised -> {
                            navigationManager.navigate(Route.Onboarding())
                        }
                        // A user who lacks eligibility, still needs to accept terms, or has no
                        // msisdn goes to sync-up user creation first.
                        !(hasKidsWatchEligibility() && !needsKidsTermsAcceptance() && !hasNoMsisdn()) -> {
                            navigationManager.navigateTo("create_syncup_user_graph")
                        }
                        (authLevel == AuthorizationLevels.LOA2.code ||
                                authLevel == AuthorizationLevels.LOA3.code && hasKidsWatchEligibility()) -> {
                            navigationManager.navigateTo("NavGraphCreateChildProfile")
                        }
                        else -> {
                            navigationManager.navigate(Route.Onboarding())
                        }
                    }
                    // Drawer tracking happens only on the non-sync-up path, after the route is
                    // chosen.
                    trackPairWatchFromDrawer()
                }
            }

            is ConnectMapEvents.DismissAppUpdateDialog -> {
                trackPopupEvent("New App Version Required Cancel",
                    "Button Click", "Cancel", mapOf(
                        "click_to_action" to "1",
                        "modal_name" to "New App Version Required",
                    ), "New App Version Popup"
                )
                updateState { copy(showNewAppVersionDialog = false) }
            }

            is ConnectMapEvents.UpdateNowClicked -> {
                // The store listing opens before the dialog is tracked and dismissed.
                event.activity.launchPlayStoreForApp(event.activity.packageName)
                trackPopupEvent("New App Version Required Update", "Button Click",
                    "New App Version Required Update", mapOf(
                        "click_to_action" to "1",
                        "modal_name" to "New App Version Required",
                    ), "New App Version Popup"
                )
                updateState { copy(showNewAppVersionDialog = false) }
            }
            is ConnectMapEvents.OnNBLStartFreeTrialSelected -> {
                navigationManager.navigateTo(NavigationBase.nblFreeTrial().destination + "?TRACKED_LINES=")
            }

            is ConnectMapEvents.OnNBLPromoDismissed -> {
                updateState {
                    copy(
                        isNBLPromoDismissed = true
                    )
                }
            }

            is ConnectMapEvents.OnTroubleShootRouterPoorConnectivity -> {
                updateState { copy(showRouterPoorConnectivity = false) }
                // The flag chooses between the start and close analytics; the dialog closes in
                // both cases.
                if(event.startPlacementAssistant)
                    trackAnalyticsEvent(
                        eventName = "Device Management",
                        eventType = "Event Attribute",
                        event = "Gateway Assistant-Start Placement Assistant",
                        detailsMap = mapOf<String,Any>(
                            "action" to "Screen",
                            "label" to "Improve Your Internet Quality",
                            "channel" to "HSI",
                            "screen_name" to "Gateway Placement Assistant"
                        )
                    )
                else
                    trackAnalyticsEvent(
                        eventName = "Device Management",
                        eventType = "Event Attribute",
                        event = "Gateway Assistant-Close Screen",
                        detailsMap = mapOf<String,Any>(
                            "action" to "Button Click",
                            "label" to "Close",
                            "channel" to "HSI",
                            "screen_name" to "Gateway Placement Assistant"
                        )
                    )
            }

            is ConnectMapEvents.OnTroubleShootRouterOffline -> {
                updateState { copy(showRouterOffline = false) }
            }

            is ConnectMapEvents.OnGPAInitiated -> {
                navigationManager.navigateTo(GPARoutes.ONBOARDING_GATEWAY.route)
                trackAnalyticsEvent(
                    eventName = "Device Management",
                    eventType = "Event Attribute",
                    event = "Gateway Assistant-Run Assistant Screen",
                    detailsMap = mapOf<String,Any>(
                        "action" to "Button Click",
                        "label" to "Gateway Assistant-Run Assistant Button",
                        "channel" to "HSI",
                        "screen_name" to "Gateway Placement Assistant"
                    )
                )
            }

            is ConnectMapEvents.OpenKidsWatchActivity -> {
                navigationManager.navigateTo(
                    Route.KidsWatch.createRoute(
                        event.destination,
                        event.title,
                        event.subTitle,
                        event.type,
                        event.isRemove,
                        event.isInvite
                    )
                )
                trackKidsWatchNavigation(event.title)
            }

            is ConnectMapEvents.OnTurnOffSchoolMode -> {
                with(event) {
                    updateState { copy(showSchoolModeBottomSheet = false) }
                    selectedWatchId?.let {
                        updateFmwOnOff(it, deviceId, false)
                    }
                    trackSchoolModeTurnedOff()
                }
            }

            is ConnectMapEvents.OnSchoolModeEnabled -> {
                with(event) {
                    // The intro is shown at most once: only when it has not been seen, mapItems is
                    // empty and the watch is a kids watch. The seen flag is written before the
                    // intro is shown.
                    if(!connectPreference.hasSeenSchoolModeIntro() && mapItems.isEmpty() && isKidsWatch) {
                        connectPreference.setSchoolModeIntroSeen()
                        showNewAppVersionPopup()
                        updateState { copy(showSchoolModeIntro = true) }
                    }
                    else if (!isKidsWatch) {
                        val watch = kidsWatch
                        val watchDuration = duration
                        if (watch != null && watchDuration != null) turnOffSchoolModePreProcess(watch, endDateTime, watchDuration, isKidsWatch)
                    } else {
                        turnOnSchoolModePreProcess(endDateTime, duration, isKidsWatch)
                    }
                }
            }

            is ConnectMapEvents.OnSchoolModeBottomSheetDismissed -> {
                trackSchoolModeBottomSheetDismissed()
                updateState { copy(showSchoolModeBottomSheet = false) }
            }

            is ConnectMapEvents.DismissAutomaticSchoolModeDialog -> {
                updateState { copy(showAutomaticSchoolModeDialog = false) }
            }

            is ConnectMapEvents.SetAutomaticSchoolModeDialog -> {
                updateState { copy(showAutomaticSchoolModeDialog = false) }
                navigationManager.navigateTo(Route.KidsWatch.schoolModeRoute(event.watchId, true))
                trackAutomaticSchoolModeSet()
            }

            is ConnectMapEvents.DoNotSHowSchoolModeDialog -> {
                // The key is written straight to SharedPreferences. apply() writes to disk
                // asynchronously.
                connectPreference.preferences.edit()
                    .putBoolean("DO_NOT_SHOW_SCHOOL_MODE_DIALOG", event.doNotShowDialogAgain).apply()
                trackConnectNotLoggedInSettings()
            }

            is ConnectMapEvents.OnTurnOnSchoolMode -> {
                with(event) {
                    updateState { copy(showSchoolModeBottomSheet = false) }
                    selectedWatchId?.let {
                        updateFmwOnOff(it, deviceId, true)
                    }
                    trackSchoolModeTurnedOn()
                }
            }
            is ConnectMapEvents.ShowLiveTrackingDialog -> {
                showLiveTrackingDialog()
            }
            is ConnectMapEvents.UserWantToSeeLiveTrackingDialog -> {
                // event.show is stored as the do-not-show flag. The click is tracked only when it
                // is true, and the dialog closes either way.
                corePreference.setDoNotShowLiveTrackingDialog(event.show)
                if(event.show)trackEvent(
                    eventName = "Child Detailed View",
                    event = "Don't Show Live Tracking Click",
                    eventCategory = "Button Click",
                    label = "Start Live Tracking-Don't Show This Again",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
                updateState { copy(
                    showLiveTrackingDialog = Pair(false,false),
                )}
            }
            is ConnectMapEvents.StartLiveTracking -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Start Live Tracking Click",
                    eventCategory = "Button Click",
                    label = "Start Live Tracking",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
                startLiveTracking()
            }
            is ConnectMapEvents.StopLiveTracking -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Live Tracking In Progress",
                    eventCategory = "Screen",
                    label = "Live Tracking",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    screenView = "1"
                )
                stopLiveTracking()
            }
            is ConnectMapEvents.DismissLiveTrackingDialog -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Close Live Tracking Drawer Modal",
                    eventCategory = "Button Click",
                    label = "Close",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
                updateState {
                    copy(
                        isLiveTrackingSheetShown = false,
                    )
                }
            }
            is ConnectMapEvents.OnLiveTrackingReEntered -> {
                // Nothing happens when endingAt is null. Otherwise the countdown starts from the
                // current instant toward endingAt, and the watch details are fetched for live
                // tracking.
                event.kidsWatch.currentDevice?.trackingModeData?.endingAt.let {
                    if(it!=null){
                        updateLiveTrackingTime(DateParsers.formatDate(it))
                        startTrackingCountdown(event.kidsWatch, it, Date(Instant.now().toEpochMilli()))
                        fetchKidsWatchDetailsForLiveTracking(event.kidsWatch.id, true)
                        updateState { copy(liveTrackingWatch = event.kidsWatch) }
                    }
                }
            }
            is ConnectMapEvents.ErrorBannerCloseButtonClicked -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Live Tracking Unable To Connect",
                    eventCategory = "Alert",
                    label = "Unable To Connect",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    modalContent = "Unable To Connect You To The Watch To Start\nLive Tracking. Please Try Again",
                    pageAlert = "1"
                )

                updateState { copy(showLiveTrackingError = false) }
            }
            is ConnectMapEvents.InitiateAuthentication -> {
                // With a mock server the user is marked logged in directly and onboarding is
                // skipped.
                if(environment.isMockServer()) {
                    Timber.b("Mock Server always Authenticated.")
                    updateState { copy(isLoggedIn = true) }
                }
                else{
                    navigationManager.navigate(Route.Onboarding())
                }
            }
            is ConnectMapEvents.OnRequestLocation -> {
                updateState { copy(requestLocation = true) }
            }
            is ConnectMapEvents.OnLocationEnabled -> {
                updateState { copy(requestLocation = false) }
            }
            is ConnectMapEvents.OnClickedManageGateway -> {
                trackManageGatewayInitiated()
                // When no gateway is set up, the setup landing screen opens instead of manage
                // gateway.
                if (hsiUseCase.isGatewaySetUp()) {
                    openManageGateway()
                } else {
                    navigationManager.navigateTo("fts_landing")
                }
            }
            is ConnectMapEvents.OnAnalyticsEvent -> {
                // channel defaults to "KIDS" when the event has none.
                trackAnalyticsEvent(eventName = event.eventName,
                    eventType = "Event Attribute",
                    event = event.event,
                    detailsMap = mapOf(
                        "action" to event.action ,
                        "label" to event.label ,
                        "channel" to (event.channel ?: "KIDS"),
                        "screen_name" to event.screenName,
                        "sub_section" to event.subsection,
                        "event_version" to event.eventVersion ,
                        "click_to_action" to event.clickToAction ,
                        "modal_name" to event.modelName,

                        ))
            }
            is ConnectMapEvents.openHistoryScreen -> {
                navigationManager.navigateTo("history_main_screen")
            }

            is ConnectMapEvents.ContinueOnAutomaticSchoolModeDialog -> {
                trackSchoolModeContinue()
                trackTurnOnDrawerClose()
                updateState { copy(showAutomaticSchoolModeDialog = false) }
            }

            is ConnectMapEvents.NavigateToDeeplink -> {
                navigationManager.navigate(event.route)
            }
            is ConnectMapEvents.OpenTrackerHistoryScreen -> {
                // The tracker detail travels to the history route as a JSON string.
                val trackerDetailJson = Gson().toJson(event.trackerDeviceDetail)
                navigationManager.navigateTo(
                    TrackerRoute.historyRoute(event.thingId, event.deviceId, event.groupId, event.trackerName, trackerDetailJson)
                )
            }
            is ConnectMapEvents.OpenTrackerListVBScreen -> {
                navigationManager.navigateTo(
                    TrackerRoute.virtualBoundaryListRoute(event.deviceId, event.thingId, event.trackerName, event.groupId, event.groupName)
                )
            }
            is ConnectMapEvents.OpenTrackerSettingScreen -> {
                val trackerDetailJson = Gson().toJson(event.trackerDeviceDetail)
                navigationManager.navigateTo(TrackerRoute.settingsRoute(event.deviceId, event.thingId, trackerDetailJson))
            }
            is ConnectMapEvents.OnPairWatch -> {
                if (cmsRepository.isSyncUpEnabled()) {
                    trackPairWatchFromHome()
                } else {
                    navigationManager.navigateTo("NavGraphPairing/" + event.source)
                }
                trackPairWatchClick()
            }
            is ConnectMapEvents.OnNoWatchPairedClicked -> {
                event.thingId?.let { thingId ->
                    viewModelScope.launch {
                        handleNoWatchPaired(thingId)
                    }
                }
            }
            is ConnectMapEvents.StartLPChat -> {
                // The chat loader stays visible until the chat handler calls back.
                updateState { copy(isChatLoading = true) }
                val activity = event.activity
                chatHandler.startChat(activity, "Map Screen", chatContext) {
                    updateState { copy(isChatLoading = false) }
                }
            }
            is ConnectMapEvents.ResetPermissionAskState -> {
                // The ask state is cleared before permissions are read again, so the refreshed
                // state starts from null.
                updateState { copy(permissionAskState = null) }
                refreshPermissionState(application)
            }
            is ConnectMapEvents.OnClickFixPermissions -> {
                updateState { copy(isServicesBottomSheetShown = false) }
                refreshPermissionState(application)
            }
            is ConnectMapEvents.OnClickTurnOnNotifications -> {
                updateState { copy(isNotificationPermissionsBottomSheetShown = true) }
            }
            is ConnectMapEvents.OnClickTurnOnPhysicalActivity -> {
                updateState { copy(isPhysicalActivityBottomSheetShown = true) }
            }
            is ConnectMapEvents.OnClickTurnOnWifi -> {
                PermissionUtil.openWifiSettings(application)
            }
            is ConnectMapEvents.OnClickTurnOffBatteryOptimization -> {
                PermissionUtil.openBatteryOptimizationSettings(application)
            }
            is ConnectMapEvents.OnClickTurnOffBatterySaver -> {
                PermissionUtil.openBatterySaverSettings(application)
            }
            is ConnectMapEvents.OnClickTurnOffAirplaneMode -> {
                PermissionUtil.openAirplaneModeSettings(application)
            }
            is ConnectMapEvents.OnNoGroupsBottomSheetDismissed -> {
                hideNoGroupsBottomSheet()
            }
            is ConnectMapEvents.OnNoGroupsBottomSheetExpanded -> {
                updateState { copy(showNoGroupsBottomSheet = true) }
            }
            is ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch -> {
                trackFindMyWatchEvent(event.eventName, event.action, event.label, event.detailsMap)
            }
            is ConnectMapEvents.OnBackClickPress -> {
                navigationManager.navigateBack()
            }
            is ConnectMapEvents.EnableDisableFindMyWatch -> {
                // Only enable requests are acted on here; a disable event leaves state unchanged.
                // An already activated watch only shows the activated notice. Otherwise the
                // activating screen is shown, tracked, and the toggle is sent for the stored
                // selected watch.
                if (event.enable) {
                    if (state.value.isFindMyWatchActivated) {
                        var handled = false
                        val enable = event.enable
                        if (!enable) {
                            syncUpPreference.getSelectedWatchMember()?.deviceId?.let { deviceId ->
                                toggleFindMyWatch(deviceId, enable)
                            }
                            handled = true
                        }
                        if (!handled) {
                            updateState { copy(showFindMyWatchActivated = true) }
                        }
                    } else {
                        var handled = false
                        val enable = event.enable
                        if (!enable) {
                            syncUpPreference.getSelectedWatchMember()?.deviceId?.let { deviceId ->
                                toggleFindMyWatch(deviceId, enable)
                            }
                            handled = true
                        }
                        if (!handled) {
                            updateState { copy(showActivatingFindMyWatch = true) }
                            trackFindMyWatchEvent(
                                "Activating Find My Watch Screen",
                                "Screen",
                                "Activating Find My Watch",
                                mapOf("page_alert" to "1")
                            )
                            // The device id comes from the member stored by OnWatchSelected, not
                            // from the event. With no stored member, the screen shows but no
                            // toggle is sent.
                            syncUpPreference.getSelectedWatchMember()?.deviceId?.let { deviceId ->
                                toggleFindMyWatch(deviceId, event.enable)
                            }
                        }
                    }
                }
            }
            is ConnectMapEvents.OnActivateButtonClick -> {
                // The activation dialog is hidden before the activating screen is shown. Both are
                // separate state updates.
                updateState { copy(showFindMyWatchActivationDialog = false) }
                updateState { copy(showActivatingFindMyWatch = true) }
                trackFindMyWatchEvent(
                    "Activating Find My Watch Screen",
                    "Screen",
                    "Activating Find My Watch",
                    mapOf("page_alert" to "1")
                )
                syncUpPreference.getSelectedWatchMember()?.deviceId?.let { deviceId ->
                    toggleFindMyWatch(deviceId, true)
                }
            }
            is ConnectMapEvents.OnCancelButtonClick -> {
                updateState { copy(showFindMyWatchActivationDialog = false) }
            }
            is ConnectMapEvents.OnRefreshKidsOnBack -> {
                // Kids details reload only when the selected member has a thingId, while loadItems
                // always runs. These are separate coroutines with no ordering between them.
                state.value.selectedGroupMember?.thingId?.let { thingId ->
                    viewModelScope.launch {
                        loadKidsWatchDetails(thingId)
                    }
                }
                viewModelScope.launch {
                    loadItems()
                }
            }
            is ConnectMapEvents.OnTrackerLocationRefreshSelected -> {
                event.groupMember?.deviceId?.let { deviceId ->
                    refreshTrackerLocation(deviceId)
                }
            }
            is ConnectMapEvents.OnClickGetStartedNoGroupsBottomSheet -> {
                navigationManager.navigateTo(ConnectInternalNavRoutes.CREATE_GROUP.route)
            }
            is ConnectMapEvents.OnConnectAdminPasswordVisible -> {
                // Load and impression are tracked together. The RGM flag is passed negated.
                trackConnectWidgetLoad(
                    event.hsiMapData.routerUniqueId, "Load", !event.hsiMapData.isRGMEnabled,
                    "Admin Password Needed", "Gateway Connect Widget Load", true
                )
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Impression", "Admin Password Needed", "Gateway Connect Widget Impression"
                )
            }
            is ConnectMapEvents.OnConnectAdminPasswordCardClick -> {
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Button Click", "Admin Password Needed", "HSI Connect Widget Click"
                )
            }
            is ConnectMapEvents.OnConnectGatewayDisconnectedVisible -> {
                trackConnectWidgetLoad(
                    event.hsiMapData.routerUniqueId, "Load", !event.hsiMapData.isRGMEnabled,
                    "Tap To Connect", "Gateway Connect Widget Load", true
                )
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Impression", "Tap To Connect", "Gateway Connect Widget Impression"
                )
            }
            is ConnectMapEvents.OnConnectGatewayDisconnectedCardClick -> {
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Button Click", "Tap To Connect", "HSI Connect Widget Click"
                )
            }
            is ConnectMapEvents.OnConnectServerErrorVisible -> {
                trackConnectWidgetLoad(
                    event.hsiMapData.routerUniqueId, "Load", !event.hsiMapData.isRGMEnabled,
                    "Server Issue Tap To Retry", "Gateway Connect Widget Load", true
                )
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Impression", "Server Issue Tap To Retry", "Gateway Connect Widget Impression"
                )
            }
            is ConnectMapEvents.OnConnectServerErrorCardClick -> {
                trackConnectWidgetInteraction(
                    this, event.hsiMapData.routerUniqueId, !event.hsiMapData.isRGMEnabled,
                    "Button Click", "Server Issue Tap To Retry", "HSI Connect Widget Click"
                )
            }
            is ConnectMapEvents.OnUnPairWatchButtonClick -> {
                updateState { copy(showUnpairDialog = true, unpairWatchEvent = event) }
            }
            is ConnectMapEvents.OnUnableToSetupProfile -> {
                trackEvent(
                    eventName = "Contact Management",
                    event = "Unable To Set Up Profile",
                    eventCategory = "Error",
                    label = "Unable To Set Up Profile. Please Unpair The Watch And Try Again.",
                    screenName = "Home",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    modalContent = "Unable To Set Up Profile. Please Unpair The Watch And Try Again."
                )
            }
            is ConnectMapEvents.OnUnpairConfirmButtonClicked -> {
                updateState { copy(showUnpairDialog = false) }
                val watchId = event.watchId
                // The dialog closes in every case. The loader and the unpair request run only for
                // a non-null, non-empty watch id.
                if (watchId != null && watchId.length > 0) {
                    updateState { copy(showUnpairLoader = true) }
                    unpairWatch(watchId)
                }
            }
            is ConnectMapEvents.OnUnpairAlertDialogCancelButtonClicked -> {
                updateState { copy(showUnpairDialog = false) }
            }
            is ConnectMapEvents.OnDriveRefreshSelected -> {
                event.groupMember?.let { member ->
                    refreshDriveData(member)
                }
            }
            is ConnectMapEvents.DebugUtilFeatureFlags -> {
                navigationManager.navigateTo(NavigationBase.debugFeatureFlags().destination)
            }
            is ConnectMapEvents.OnBottomSheetDragHandleClicked -> {
                trackEvent(
                    eventName = "Child Detailed View",
                    event = "Drawer In Detail Click",
                    eventCategory = "Button Click",
                    label = "Drawer",
                    channel = "Connect",
                    screenName = "Child Detail View",
                    secondaryProduct = "Kids",
                    eventVersion = 2,
                    clickToAction = "1"
                )
            }
            else -> {}
        }
    }
}
