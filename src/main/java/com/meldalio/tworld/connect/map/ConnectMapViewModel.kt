/*
 * Drives the connected-map screen as a Hilt view model. UI events from onEvent, EventBus login and
 * refresh posts, network changes and countdown ticks are each turned into a new immutable
 * ConnectMapUIState through updateState, so the screen only ever receives whole states. Network
 * work runs in viewModelScope coroutines against the injected interactors and repositories, and
 * each result is copied back into state. Running find-my-watch and live-tracking timers are kept
 * per watch in attributeCache. Queued offline requests and fetched group things share
 * pendingRequests, and onCleared tears down every timer and callback. Most remaining methods send
 * analytics events built from fixed attribute maps.
 */
package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.CountDownTimer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.data.remote.repository.LocationHistoryRepository
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeInteractor
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.FindMyWatchInteractor
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.hsi.reusables.shimmers.HSIShimmersImpl
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.sync_up_mobile_signalr_sdk.SignalRServiceProvider
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.meldalio.tworld.connect.notification.NotificationType
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThings
import com.meldalio.tworld.twcore.location.LocationHelper
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.Route
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.meldalio.tworld.connect.tracker.toLocationState
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.SosMode
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.State
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistoryData
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import java.util.Date
import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.google.android.gms.location.LocationRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.GeoFenceLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryPref
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.garnolia.backgroundengine.utils.PermissionUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred
import androidx.compose.runtime.mutableStateListOf
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import kotlinx.coroutines.Dispatchers
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.LiveTrackingCountdownTimer
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.LiveTrackingCountdownListener
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingModeData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import org.joda.time.DateTime
import org.joda.time.Seconds
import androidx.compose.material3.SheetValue
import com.google.gson.Gson
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.connect.tracker.navigation.TrackerRoute
import com.meldalio.tworld.feature.connectinterface.adapter.DateParsers
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectHSIMapData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.valsaro.core.model.util.launchPlayStoreForApp
import com.valsaro.core.navigation.NavigationBase
import java.time.Instant
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.twcore.utils.AutoRefreshEvent
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse

/**
 * Implements CountDownTimerListener so that the CountDownTimer built in startCountDown, and the
 * live-tracking listener in maybeCreateAndSetTrackingCountDownTimer, forward their ticks to onTick
 * and their end to onFinish here. It implements OnNetworkConnectionChangedListener so
 * connectivityUtils can call onConnectionChanged once the second init block registers this
 * instance.
 */
@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    override val analyticsHelper: IAnalyticsHelper,
    private val connectMapInteractor: ConnectMapInteractor,
    private val locationHistoryRepository: LocationHistoryRepository,
    private val connectCmsRepository: ICmsRepository,
    val locationHelper: Lazy<LocationHelper>,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    internal val routerCommunicationManager: IRouterCommunicationManager,
    internal val deeplinkUtils: DeeplinkUtils,
    private val standardDispatchers: StandardDispatchers,
    val mWifiShareBottomSheet: IHSIWifiShareBottomSheet,
    private val navigationManager: NavigationManager,
    private val app: Application,
    val mEnvironment: IEnvironment,
    private val connectPreference: ConnectPreference,
    private val preferences: ICorePreference,
    savedStateHandle: SavedStateHandle,
    private val coreUtility: CoreUtility,
    val snackBarDelegate: SnackBarDelegate,
    val iConnectHSIGatewayCard: IConnectHSIGatewayCard,
    val iConnectHSIManageGateway: IConnectHSIManageGateway,
    val iConnectHSISetupCard: IConnectHSISetupCard,
    val iConnectHSIAdminPasswordCard: IConnectHSIAdminPasswordCard,
    val iConnectHSIGatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
    hsiShimmersImpl: HSIShimmersImpl,
    private val iUserRouterClickHandler: IHSIUserRouterClickHandler,
    internal val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val dashboardSharedDataHolder: DashboardSharedDataHolder,
    private val schoolModeInteractor: SchoolModeInteractor,
    private val cmsRepository: ICmsRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val application: Application,
    private val signalRServiceProvider: SignalRServiceProvider,
    val chatHandler: IChatHandler,
    val syncUpPreference: ISyncUpPreference,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val findMyWatchInteractor: FindMyWatchInteractor,
    private val iHSIUseCase: IHSIUseCase,
    private val kidsSettingInteractor: KidsSettingInteractor,
    private val contactsRepository: ContactsRepository,
    private val twConnectivityManager: ITWConnectivityManager,
    private val featureFlags: IFFDebugUtilRepository
) :
    BaseViewModel<ConnectMapEvents, ConnectMapUIState>(analyticsHelper),
    CountDownTimerListener,
    OnNetworkConnectionChangedListener {
    private var isEnabled = false

    private var isVisible = false

    private var pendingAction: (() -> Unit)? = null

    var refreshTimer: Timer? = null

    private var selectedValue: String? = null

    private var pendingValue: String? = null

    private var lastValue: String? = null

    // The single find-my-watch countdown. startCountDown cancels the previous timer before
    // replacing it, so at most one ticks at a time, and onCleared cancels whatever is left.
    private var countDownTimer: CountDownTimer? = null

    val hsiShimmers: IHSIShimmers = hsiShimmersImpl

    // Maps a watch id, or the thing id passed to enableLiveTracking, to its running
    // CountDownTimer. containsKey on this map is the guard that keeps a second timer from starting
    // for the same watch. Entries leave when a timer finishes or through cancelLiveTracking, and
    // onCleared cancels every value. Values are typed Any?, so every reader casts with as?
    // CountDownTimer before cancelling.
    private val attributeCache = HashMap<String, Any?>()

    private val uiStateList = SnapshotStateList<Any>()

    private val mainHandler = Handler()

    private val uiHandler = Handler(Looper.getMainLooper())

    private val driveDetailsHandler = Handler(Looper.getMainLooper())

    private val pendingItems = ArrayList<Any>()

    private var currentLabel: String = ""

    private val displayList = SnapshotStateList<Any>()

    private val orderedCache = LinkedHashMap<Any, Any>()

    // Fills findMyWatchState from a location fix. The fetching flag is cleared first so the
    // spinner stops while the address is resolved, then the reverse-geocoded address and the
    // position are written together with loading off. onCleared removes this callback from the
    // fused client.
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.locations.forEach { location ->
                viewModelScope.launch(standardDispatchers.mainDispatcher) {
                    // findMyWatchState?.copy keeps the field null when no find-my-watch state
                    // exists, so both updates leave that part untouched until something creates
                    // it.
                    updateState {
                        it.copy(
                            findMyWatchState = it.findMyWatchState?.copy(
                                isLocationFetching = false
                            )
                        )
                    }
                    // Suspends while the geocoder runs, so the second update always comes after
                    // the first and carries the finished address.
                    val address = getLocationAddress(LatLng(location.latitude, location.longitude))
                    updateState {
                        it.copy(
                            findMyWatchState = it.findMyWatchState?.copy(
                                address = address,
                                location = LatLng(location.latitude, location.longitude),
                                isLoading = false,
                                isLocationFetching = false
                            )
                        )
                    }
                }
                // This return leaves onLocationResult itself, because forEach is inline. Only the
                // first location of each result starts a coroutine, and any later ones in the same
                // batch are skipped.
                return
            }
        }
    }

    // Kotlin runs property initializers and init blocks in the order they appear. This block
    // therefore runs before fields declared further down, such as pendingSchoolModeAction, handler
    // and pendingRequests, are assigned. The second init block runs after them.
    init {
        // Registration is what lets onEventBusEvent receive LoginEvent, AutoRefreshEvent and
        // unread-count posts. onCleared unregisters, and the two calls must stay paired.
        EventBus.getDefault().register(this)
        updateState { initialState }
        // Collecting router state never completes by itself, so it gets its own coroutine and
        // lasts until viewModelScope is cancelled. The network name read is launched separately.
        viewModelScope.launch {
            observeRCMStateAndUpdateUI()
        }
        viewModelScope.launch {
            getConnectedNetworkName()
        }
        // false uses the cached profile instead of refreshing it. The login-success handler in
        // onEventBusEvent passes true.
        checkForAuthenticationStatus(false)
        // Being offline at creation shows the indefinite network snackbar at once.
        // onConnectionChanged dismisses it when the network returns.
        if (!connectivityUtils.isNetworkConnected()) {
            showErrorSnackbar()
        }
        // Reads the eight permission and device-setting checks once at creation.
        // ResetPermissionAskState and OnClickFixPermissions run them again.
        determinePermissions(application)
    }

    // Writes zeroed timer data first, then clears the shown location, marks the address call as
    // failed and stops loading. It then records the unable-to-connect alert as a page alert event.
    private fun showUnableToConnectError() {
        resetFindMyWatchDefaults()
        updateState {
            it.copy(
                findMyWatchState = it.findMyWatchState?.copy(
                    isLoading = false,
                    location = null,
                    addressApiCallStatus = false
                )
            )
        }
        trackFindMyWatchEvent(
            "Unable to Connect Watch",
            "Screen",
            "Unable To Connect",
            mapOf("page_alert" to "1")
        )
    }

    // A null position returns the localized not-detected text rather than null. A known position
    // is reverse geocoded with false as the geocoder's fourth argument, and whatever text comes
    // back is returned unchanged, an empty string included.
    private suspend fun getLocationAddress(location: LatLng?): String? {
        if (location == null) {
            return languageService.getFormattedString(R.string.location_not_detected)
        }
        return resolveLocationAddress(location, false)
    }

    // Comma-separated SyncUp service types of the user, without the "SYNCUP_" prefix.
    private fun getSyncUpServiceNames(): String {
        // Example: eligibility entries for the prefixed KIDSWATCH and TRACKER types build
        // KIDSWATCH,TRACKER after the trailing comma is removed. With no matching entry or no
        // profile the result is empty. replace drops every occurrence of the prefix, not only the
        // leading one.
        val syncupNames = StringBuilder()
        val profile = authServiceProvider.getUserProfile()
        profile?.profile?.serviceProfile?.eligibilityProfile?.forEach {
            if (it.serviceType?.startsWith("SYNCUP_") == true) {
                syncupNames.append(it.serviceType!!.replace("SYNCUP_", ""))
                syncupNames.append(",")
            }
        }
        return syncupNames.removeSuffix(",").toString()
    }

    // Shows a one-line snackbar of type 2 with the given icon and action label. The auto-refresh
    // failure prompt in onEventBusEvent uses it with a retry action.
    private fun showSnackBar(message: String, iconResId: Int?, actionLabel: String) {
        snackBarDelegate.showSnackBar(
            message = message,
            maxLines = 1,
            leftIconRes = iconResId,
            snackBarType = 2,
            actionLabel = actionLabel,
        )
    }

    // Records the video call failure as an analytics event through trackEventWithDetails.
    // requestVideoCall calls it when the call request yields no data.
    private fun showVideoCallError() {
        trackEventWithDetails(
            "Video Calling",
            "Video Call Unable To Connect",
            "Error",
            "Unable To Connect You To The Watch To Start Video Call.Please Try Again",
            "Connect",
            "Child Detail View",
            eventVersion = 2,
            clickToAction = "1",
            pageView = "Unable To Connect You To The Watch To Start Video Call.Please Try Again"
        )
    }

    // Differs from showErrorSnackbar further down only by letter case. This one shows the generic
    // unexpected-error text for a long duration with a dismiss action. showErrorSnackbar shows the
    // network error indefinitely with a retry action. unpairWatch uses this one on failure.
    private fun showErrorSnackBar() {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(R.string.unexpected_error),
            maxLines = 1,
            duration = SnackbarDuration.Long,
            leftIconRes = R.drawable.ic_available_filled,
            snackBarType = 3,
            actionLabel = languageService.getFormattedString(R.string.dismiss),
        )
    }

    private fun stopLoading() {
        updateState { it.copy(loading = false) }
    }

    // Sends one event whose category is always Event Attribute. The action argument becomes the
    // event action, eventName the event name, and the category argument is stored as the action
    // attribute. For example, trackNotificationCheck passes Connect, User Check Notification,
    // Button Click, Notification, Global Map. That sends event Connect with action User Check
    // Notification and the attributes action Button Click, label Notification and screen_name
    // Global Map.
    fun trackConnectEvent(
        eventName: String,
        action: String,
        category: String,
        label: String,
        screenName: String,
        subSection: String? = null,
        eventVersion: Int? = null,
        clickToAction: String? = null,
        pageView: String? = null,
        isWatch: Boolean? = null,
        isGateway: Boolean? = null
    ) {
        // The product shape is used only when both isWatch and isGateway are given. It puts the
        // label under sub_category, adds the two product flags, and drops subSection,
        // eventVersion, clickToAction and pageView. Otherwise the label goes under label, and each
        // optional attribute is added only when it is not null.
        val attributes: HashMap<String, Any?> = if (isWatch != null && isGateway != null) {
            hashMapOf(
                "action" to category,
                "sub_category" to label,
                "screen_name" to screenName,
                "channel" to "Connect",
                "kids_watch" to isWatch,
                "hsi_gateway" to isGateway,
            )
        } else {
            hashMapOf<String, Any?>(
                "action" to category,
                "label" to label,
                "screen_name" to screenName,
                "channel" to "Connect",
            ).apply {
                subSection?.let { put("sub_section", it) }
                eventVersion?.let { put("event_version", it) }
                clickToAction?.let { put("click_to_action", it) }
                pageView?.let { put("page_view", it) }}
        }
        this.trackEvent(
            category = "Event Attribute",
            action = action,
            name = eventName,
            props = attributes
        )
    }

    // Starts the drive fetch in a coroutine, then clears any callbacks queued on
    // driveDetailsHandler. isRefresh turns on the manual refresh spinner for the duration of the
    // fetch.
    fun getDriveDetails(member: ConnectDashboard.GroupMember, isRefresh: Boolean = false) {
        viewModelScope.launch {
            fetchDriveDetails(member, isRefresh)
        }
        driveDetailsHandler.removeCallbacksAndMessages(null)
    }

    // Forwards its arguments to trackRouterStatusEvent by position: screenName becomes routerId,
    // wtn the action, typeWT the local connection flag, tid the label and email the event name.
    // Model details are left out.
    private fun siteCatalyst(screenName: String, typeWT: Boolean, wtn: String, tid: String, email: String) {
        trackRouterStatusEvent(screenName, wtn, typeWT, tid, email, false)
    }

    // Builds the KIDS channel attributes, then merges the caller's map over them, so a caller key
    // such as screen_name replaces the default. eventCategory is the event category and action the
    // event action. actionAttribute is what lands in the action attribute.
    fun trackKidsEvent(
        eventCategory: String = "Event Attribute",
        eventName: String,
        action: String,
        actionAttribute: String,
        label: String,
        screenName: String,
        attributes: HashMap<String, Any?> = hashMapOf()
    ) {
        val attribute = hashMapOf<String, Any?>(
            "action" to actionAttribute,
            "label" to label,
            "channel" to "KIDS",
            "screen_name" to screenName
        )
        attribute.putAll(attributes)
        trackEvent(
            category = eventCategory,
            action = action,
            name = eventName,
            props = attribute
        )
    }

    // Copy of dashboardSharedDataHolder.sessionId. navigateToPendingWatch compares it with
    // dashboard thing ids to find the watch a pending target points at.
    private var pendingSchoolModeAction : String ?= null

    // Copy of dashboardSharedDataHolder.msisdn. navigateToPendingWatch turns it into an activity
    // tab through mapNotificationToTab.
    var pendingNotificationType: String? = null

    // Copy of dashboardSharedDataHolder.accountNumber. It is passed as the second argument of the
    // first activity route in navigateToPendingWatch.
    private var currentAddress : String ?= null

    // Built with the no-argument Handler constructor, so it posts to the looper of the thread that
    // created the view model. It carries the delayed reset from startLiveTracking and the
    // getFmwTime replays from onConnectionChanged. getTrackerDetails clears every pending callback
    // on it, including those.
    private val handler = Handler()

    // Holds two kinds of entries. getFmwTime queues its data here while offline, and
    // fetchGroupMembersThingsInternal stores the selected group's GroupMemberThings here. Readers
    // tell them apart by type: getPhoneLocationMemberThings keeps only GroupMemberThings, and
    // onConnectionChanged replays and removes everything else.
    private val pendingRequests = ArrayList<Any>()

    // Runs after the fields above it are assigned. Setting onNetworkConnectionChanged is what
    // makes connectivityUtils call onConnectionChanged. navigateToPendingWatch reads the three
    // holder values again on every call.
    init {
        connectivityUtils.onNetworkConnectionChanged = this
        pendingSchoolModeAction = dashboardSharedDataHolder.sessionId
        pendingNotificationType = dashboardSharedDataHolder.msisdn
        currentAddress = dashboardSharedDataHolder.accountNumber
    }

    // The members below are extension functions on ConnectMapViewModel declared inside its
    // companion. They are called with the view model as receiver and, being inside the class body,
    // may use its private members such as attributeCache, pendingRequests and startCountDown.
    companion object {
        /**
         * SharedPreferences key in connectPreference. When it is true, turning school mode on
         * skips the confirmation sheet. The DoNotSHowSchoolModeDialog event writes the same key as
         * a string literal.
         */
        const val DO_NOT_SHOW_SCHOOL_MODE_DIALOG = "DO_NOT_SHOW_SCHOOL_MODE_DIALOG"

        /**
         * Key in ICorePreference. Its mere presence, checked with hasKey, makes
         * showLiveTrackingDialog start tracking without showing the sheet.
         */
        const val DO_NOT_SHOW_LIVE_TRACKING_DIALOG = "DO_NOT_SHOW_LIVE_TRACKING_DIALOG"

        /**
         * The device's current location becomes the map's current position.
         */
        fun ConnectMapViewModel.checkForLocationCallback(): (Double, Double) -> Unit = { latitude, longitude ->
            Timber.d("checkForLocation: Device Location $latitude,$longitude")
            updateState {
                it.copy(currentLatLng = LatLng(latitude, longitude))
            }
        }

        /**
         * Resumes the find-my-watch countdown from the time left in syncUpPreference. Offline, the
         * data is queued in pendingRequests for onConnectionChanged to replay, the watch is marked
         * not found, and the network error snackbar is shown. Online, a missing selected watch or
         * a null or zero time left marks the watch not found; otherwise the countdown restarts.
         */
        fun ConnectMapViewModel.getFmwTime(data: Any) {
            val kidWatch = state.value.selectedDashboardListWatch
            if (!connectivityUtils.isNetworkConnected()) {
                pendingRequests.add(data)
                updateState {
                    it.copy(isWatchFound = false)
                }
                snackBarDelegate.showSnackBar(
                    message = languageService.getFormattedString(R.string.connect_network_error),
                    duration = SnackbarDuration.Long,
                )
            } else {
                // onTick stores millisUntilFinished in secondsUntilFinished, and startCountDown
                // takes milliseconds, so a stored 12000 restarts a twelve-second countdown.
                // resetFindMyWatchDefaults writes 0, which lands in the not-found branch.
                val fmwTime = syncUpPreference.getFindMyWatchTimerData()?.secondsUntilFinished
                if (kidWatch == null || fmwTime == null || fmwTime == 0L) {
                    updateState {
                        it.copy(isWatchFound = false)
                    }
                } else {
                    startCountDown(fmwTime)
                }
            }
        }

        /**
         * Only a watch whose current device reports offline == false starts live tracking. A null
         * watch, device or offline flag goes to the error branch. The API result is not inspected:
         * loading is raised before the LIVE rate request and lowered after it, whatever it
         * returns.
         */
        suspend fun ConnectMapViewModel.enableLiveTracking(
            kidWatch: KidsWatch?,
            thingId: String
        ) {
            if (kidWatch?.currentDevice?.offline == false) {
                // After a stop, a 100-second device timer is stored in attributeCache under
                // thingId, and its end clears isWaitingForDeviceToReport. While live tracking has
                // not been stopped, no timer is started here.
                if (state.value.isLiveTrackingStopped)
                    startTimerForDevice(thingId, TimeUnit.SECONDS.toMillis(100))
                changeLoadingStatus(true)
                // The smart cast from the offline check above makes currentDevice non-null here,
                // and its id is the device the LIVE rate is sent to.
                connectMapInteractor.enableLiveTracking(kidWatch.currentDevice.id, UpdateTrackingRateRequest(TrackingModeData.TrackingMode.LIVE.name))
                changeLoadingStatus(false)
            } else {
                // Marks the watch as not online, shows the localized offline error and clears
                // isLiveTrackingStated, so the UI falls back from the started state.
                updateState {
                    it.copy(
                        isWatchIsNotOnline = true,
                        errorMessage = languageService.getFormattedString(R.string.watch_offline_error),
                        isLiveTrackingStated = false
                    )
                }
            }
        }

        /**
         * Opening only raises the flag and refreshes. Closing starts live tracking for the
         * selected watch first, refreshes only when isRefresh is true, and lowers the flag last,
         * so the flag stays set while the refresh is being requested.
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

        /**
         * Raises mapKidsLoading for the kids fetch and lowers it after success and after any
         * exception, so the spinner cannot stay on after a failure. The Boolean that getAllKids
         * returns is not checked.
         */
        fun ConnectMapViewModel.fetchAccountKidsWatchListData() {
            updateState {
                it.copy(mapKidsLoading = true)
            }
            viewModelScope.launch {
                try {
                    // getAllKids stores the fetched list in allKidsList.
                    getAllKids()
                    updateState {
                        it.copy(mapKidsLoading = false)
                    }
                } catch (e: Exception) {
                    updateState {
                        it.copy(mapKidsLoading = false)
                    }

                }
            }
        }

 /**
  * Does nothing when the state already has both a msisdn and a contact bitmap. Otherwise it
  * refreshes the profile from authServiceProvider when asked and copies the user profile into
  * state. A null profile writes null.
  */
 private suspend fun ConnectMapViewModel.getUserProfileData(refresh: Boolean) {
     val trackerDetails = state.value
     if (trackerDetails.userProfile?.msisdn != null &&
         trackerDetails.currentUserContactBitmap != null)
          return
     if (refresh) authServiceProvider.refreshUserProfile()
     updateState { it.copy(userProfile = authServiceProvider.getUserProfile()?.profile?.userProfile) }
     return
 }

        /**
         * An expired timer takes precedence over polling; a running one restarts the countdown.
         */
        fun ConnectMapViewModel.pollForFmwTime(trackerDetails: GroupMemberThings?): Unit {
            // A null time left, meaning nothing is stored, changes nothing at all. The selected
            // watch is read only to be passed on to the waiting state.
            val kidWatch = state.value.selectedDashboardListWatch
            val fmwTime = syncUpPreference.getFindMyWatchTimerData()?.secondsUntilFinished
            // Zero is what resetFindMyWatchDefaults leaves behind after onFinish, so a finished
            // timer moves straight to waiting for the device to report.
            if (fmwTime == 0L) {
                showIsWaitingForDeviceToReport(kidWatch)
            } else if (fmwTime != null)
                startCountDown(fmwTime)
        }

        /**
         * Shows the waiting-for-device state at once. Live tracking and a one-minute timer start
         * only when the watch has an id and attributeCache holds no timer for it, so a second call
         * while the timer runs changes only the flags. The timer's end clears
         * isWaitingForDeviceToReport.
         */
        fun ConnectMapViewModel.showIsWaitingForDeviceToReport(
            kidWatch: KidsWatch?
        ) {
            updateState {
                it.copy(
                    isWatchScreenAsPerWatchData = false,
                    isWaitingForDeviceToReport = true,
                    isLoadingForWatch = false,
                    isWatchFound = true,
                    isDialogVisible = false
                )
            }
            if (kidWatch?.id == null) {
                return
            }
            if (attributeCache.containsKey(kidWatch.id)) {
                return
            }
            // Live tracking is started before the timer is stored. The containsKey check inside
            // startLiveTracking therefore finds no entry for this watch and does not cancel
            // anything.
            viewModelScope.launch {
                startLiveTracking()
                startTimerForDevice(kidWatch.id, TimeUnit.MINUTES.toMillis(1))
            }
        }

        fun ConnectMapViewModel.backFromNonCWS() {
            enableNonCwsViewMode(isOpen = false)
        }
    }

    // Cancelling first keeps a single countdown alive, so a restart from getFmwTime or
    // pollForFmwTime replaces the old timer instead of ticking twice. Ticks arrive every second
    // and go to onTick. The end goes to onFinish, which writes the zeroed timer data.
    private fun startCountDown(durationMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMillis, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) = this@ConnectMapViewModel.onTick(millisUntilFinished)
            override fun onFinish() = this@ConnectMapViewModel.onFinish()
        }.start()
    }

    // A silent timer whose only job is to mark the watch as busy. While its entry is in
    // attributeCache, the containsKey guards skip starting another timer. onFinish removes the
    // entry and clears isWaitingForDeviceToReport.
    private fun startTimerForDevice(watchId: String, durationMillis: Long) {
        val timer = object : CountDownTimer(durationMillis, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                attributeCache.remove(watchId)
                updateState { it.copy(isWaitingForDeviceToReport = false) }
            }
        }
        // The entry goes in before start, so the guard already holds when the first tick could
        // arrive.
        attributeCache[watchId] = timer
        timer.start()
    }

    fun trackNotificationCheck() {
        trackConnectEvent(
            "Connect", "User Check Notification", "Button Click", "Notification", "Global Map"
        )
    }

    // A member extension, so it can only be called where this view model is in scope. The item's
    // title becomes the label, itemName is sent as the error attribute, and the channel is
    // Connect.
    fun PhoneManagementItem.trackThisEvent(category: String, itemName: String) {
        trackAnalyticsEvent(
            "Connect", category, "Button Click", this.title,
            screenName = "Phone User Detailed View", channel = "Connect", error = itemName
        )
    }

    // event is sent as the label and uniqueName as the error attribute, with Screen as the action.
    // The channel keeps trackAnalyticsEvent's KIDS default.
    fun PhoneKidsMonitorItem.trackThisEvent(
        category: String,
        uniqueName: String,
        event: String,
        screenName: String
    ) {
        trackAnalyticsEvent(
            "Connect", category, "Screen", event,
            screenName = screenName, error = uniqueName
        )
    }

    // The contact name and number are stored in the precheck dialog's title and description
    // fields.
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

    // Uses the same title and description fields as the precheck dialog but raises the SOS flag,
    // so opening one dialog after the other overwrites the shared text.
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

    // Only the tasks and alarms tabs are tracked; any other tab value does nothing. They go
    // through different helpers, so tasks is sent with the KIDS channel and alarms with the
    // Connect channel and a page view.
    fun onActivityTabSelected(tab: String) {
        when (tab) {
            KidsWatchActivityTabs.TASKS.value -> {
                trackKidsEvent(
                    eventCategory = "Tasks", eventName = "Tasks screen Drawer Access", action = "Event Attribute",
                    actionAttribute = "Button Click", label = "Tasks", screenName = "Tasks",
                )
            }

            KidsWatchActivityTabs.ALARMS.value -> {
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

    // Sent instead of navigating when kids watch is enabled on home. Pair watch from drawer is the
    // event for the navigating path.
    fun trackPairWatchFromHome() {
        trackAnalyticsEvent(
            "Global Connect", "Pair Watch Initiated",
            "Screen", "Pair Watch", channel = "Connect",
            screenName = "Add Product", subSection = "Map Detail View", eventVersion = 2,
            clickToAction = "1"
        )
    }

    // Marks the selected watch as waiting to report and cancels any timer already stored for it,
    // then asks the backend for live mode. Fifteen seconds after that request returns,
    // isLiveTrackingStopped is set back to false through handler, unless getTrackerDetails clears
    // handler first.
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
        // A timer left for this watch is cancelled and removed before the new request, so
        // enableLiveTracking and later calls can store a fresh one under the same id.
        if (attributeCache.containsKey(currentWatch?.id)) {
            cancelLiveTracking(currentWatch)
        }
        viewModelScope.launch {
            // With no selected watch, the empty id is never sent: no device reports online, so
            // enableLiveTracking takes the offline error branch.
            enableLiveTracking(currentWatch, currentWatch?.id.orEmpty())
            // The delay starts only after enableLiveTracking has returned, because both run in the
            // same coroutine.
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
            it.copy(loading = true)
        }
    }

    // is_pah comes from authServiceProvider.isEligibleForAccess at the moment of the call. The
    // other group map events below use the same attribute shape with different labels and screens.
    fun trackGroupMainMapView() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            name = "Group Main Map Screen",
            props = mapOf(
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

    // With a kid id, turning on asks for confirmation unless DO_NOT_SHOW_SCHOOL_MODE_DIALOG is
    // set, in which case the request goes straight to fetchHardwareEnabledStatus. Turning off
    // never asks. Without a kid id only isSchoolModeEnabledDisabled flips, so two such calls
    // cancel each other out.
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
            it.copy(loading = isLoading)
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

    // A mock environment is always treated as authenticated and refreshes at once. Otherwise
    // isLOAZero is true for every level except LOA0 and is stored as isUserAuthenticated, while
    // isSyncUpUserAuthenticated requires LOA2 or LOA3. Authenticated users then load their
    // profile, refreshed first when refresh is true. At LOA0, a router refresh request is posted
    // on EventBus as a plain string.
    fun checkForAuthenticationStatus(refresh: Boolean) {
        val authLevel = authServiceProvider.getAuthLevel()
        if (mEnvironment.isMock) {
            updateState {
                it.checkForAuthenticationStatusState()
            }
            refreshOnResume()
        } else {
            val isLOAZero = authLevel != AuthorizationLevels.LOA0.code
            // Timber.tag applies only to the next log call on this thread, which is the Timber.d
            // on the following line.
            Timber.tag("Profile Integration")
            Timber.d("Connect Map View Model: checkForAuthenticationStatus-$isLOAZero")
            val isLOATwoThree =
                authLevel == AuthorizationLevels.LOA2.code || authLevel == AuthorizationLevels.LOA3.code
            updateState {
                it.checkForAuthenticationStatusUpdate(isLOAZero, isLOATwoThree)
            }
            if (isLOAZero) {
                viewModelScope.launch {
                    getUserProfileData(refresh)
                }
            } else {
                Timber.tag("Profile Integration")
                Timber.d("Connect Map View Model: LOA0-RCM Init")
                EventBus.getDefault().post("event_bus_request_refresh_routers_event")
            }
        }
    }

    fun trackPeopleMainMapBackClick() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            name = "Group Main Map Text Click",
            props = mapOf(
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

    // Builds base plus pathData plus three utm parameters from the CMS stores config, with
    // externalStoreCode as the campaign. For example, path /s/9 with source a, medium b and code X
    // gives the base followed by /s/9?utm_source=a&utm_medium=b&utm_campaign=X. Without a stores
    // config the fixed default address is returned, and a null base falls back to that default
    // before the path is appended.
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

    // Asks for the current position only when location permission is granted; without it, the
    // denied state and its not-detected text are set. navigateToPendingWatch runs either way,
    // without waiting for the location fix.
    fun checkForLocation() {
        if (coreUtility.isLocationPermissionGranted()) {
            val helper = locationHelper.get()
            helper?.getCurrentLocation(checkForLocationCallback())
        } else {
            updateState {
                it.locationPermissionDeniedState(languageService)
            }
        }
        navigateToPendingWatch()
    }

    fun trackPeopleKidsProfileAccessed() {
        trackConnectEvent(
            "Connect", "People Kids Profile Accessed", "Button Click", "LogIn", "All View"
        )
    }

    // Loads contacts once. Nothing happens when phoneContacts is already set or no msisdn is
    // known, and the request lists only the user's own msisdn.
    fun updatePhoneContacts() {
        if (state.value.phoneContacts == null) {
            val msisdn = state.value.userProfile?.msisdn
            if (msisdn != null) {
                viewModelScope.launch {
                    val contacts = contactsRepository.saveContacts(arrayListOf(msisdn))
                    updateState { it.copy(phoneContacts = contacts) }
                }
            }
        }
    }

    // The category argument is the event category and uniqueEventName its name. The event action
    // is always Event Attribute, and the action argument is sent as the action attribute. The
    // eight keys built first are always present, with null values where unset, and channel
    // defaults to KIDS.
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
            action = "Event Attribute",
            name = uniqueEventName,
            props = attributes
        )
    }

    // True only when the phone-location things found in pendingRequests carry the PRIVATE_MODE
    // flag. It is false while those things are not fetched yet or when they have no flags.
    fun isPrivateMode(): Boolean {
        return getPhoneLocationMemberThings()?.flags?.let {
            it.containsOrdinal(FlagsEntity.PRIVATE_MODE)
        } == true
    }

    fun trackGroupInviteClick() {
        val isPah = authServiceProvider.isEligibleForAccess()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            name = "Group Main Map Invite Click",
            props = mapOf(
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

    // Reads school mode status for the watch stored in syncUpPreference. With no stored device id
    // nothing changes, not even the loading flag. A failed call keeps the previous hardware
    // response but sets isSchoolModeOn to false, because a null status never equals the TRUE
    // ordinal.
    fun onScreenOpened() {
        val deviceId = syncUpPreference.getSelectedWatch()?.deviceId
        if (deviceId.isNullOrEmpty()) return
        updateState { copy(findMyWatchLoading = true) }
        viewModelScope.launch {
            val status = (findMyWatchInteractor.getSchoolModeHardwareStatus(deviceId) as? NetworkResult.Success)?.response?.data
            updateState {
                copy(
                    findMyWatchLoading = false,
                    getHardwareEnabledResponse = status ?: getHardwareEnabledResponse,
                    isSchoolModeOn = status?.forceSilentModeStatus == HardwareEnabledResponse.AsyncStatus.TRUE.ordinal
                )
            }
        }
    }

    // A null data leaves state untouched. secondsUntilFinished is not copied into state; only
    // syncUpPreference keeps it.
    fun updateKidFindMyWatchValue(data: FindMyWatchTimerData?) {
        data?.let {
            updateState {
                it.kidFindMyWatchValueUpdate(data)
            }
        }
    }

    // Consumes a pending target left in dashboardSharedDataHolder. The three holder values are
    // read again on every call. When sessionId matches a dashboard item's thingId, the holder is
    // cleared so the target is handled once, the watch is selected through OnWatchSelected, and up
    // to two activity routes are opened. Without a loaded dashboard or a match, the holder stays
    // as it is for a later call, such as the one after each successful fetchDashboardCombined.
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
                    // The item is converted to a group member so the same selection path as a
                    // tapped watch card runs, including the marker selection it triggers.
                    val map = it.mapToGroupMember()
                    onEvent(ConnectMapEvents.OnWatchSelected(map))
                    // The first route passes accountNumber as its second argument. The second
                    // route uses the tab mapped from msisdn and is skipped when the mapping gives
                    // an empty string. When both apply, both routes are navigated in this order.
                    if (!currentAddress.isNullOrBlank() && pendingSchoolModeAction != null) {
                        navigationManager.navigateToRoute(
                            Route.KidsWatch.buildActivityRouteBasic(
                                pendingSchoolModeAction!!,
                                currentAddress,
                                map.firstName,
                                deviceId = map.deviceId
                            )
                        )
                    }
                    val tab = mapNotificationToTab(pendingNotificationType)
                    if (tab.isNotBlank() && pendingSchoolModeAction != null) {
                        navigationManager.navigateToRoute(
                            Route.KidsWatch.buildActivityRouteBasic(
                                pendingSchoolModeAction!!,
                                mapNotificationToTab(pendingNotificationType),
                                map.firstName,
                                deviceId = map.deviceId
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
            label = "Group Settings",
            name = "Group Main Map Text Click",
            props = mapOf(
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

    // Both school mode toggles and both scheduled school mode failures map to the school mode tab,
    // task completion to tasks, and activity goal completion to steps. A null or any other type
    // gives an empty string, which navigateToPendingWatch treats as no tab.
    fun mapNotificationToTab(
    notificationType: String?,
): String {
    return when {
        notificationType == NotificationType.SCHOOL_MODE_OFF.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.value
        notificationType == NotificationType.SCHOOL_MODE_ON.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.value
        notificationType == NotificationType.TASK_COMPLETION.toString() -> KidsWatchActivityTabs.TASKS.value
        notificationType == NotificationType.SCHEDULED_SCHOOL_MODE_ON_FAILED.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.value
        notificationType == NotificationType.SCHEDULED_SCHOOL_MODE_OFF_FAILED.toString() -> KidsWatchActivityTabs.SCHOOL_MODE.value
        notificationType == NotificationType.ACTIVITY_GOAL_COMPLETED.toString() -> KidsWatchActivityTabs.STEPS.value
        else -> ""
    }
}

    // Fetches the tracker for the member's thingId and stores it, or null on failure, then builds
    // tagDeviceDetail from it with member fallbacks. The refresh flag is cleared on both outcomes.
    // Clearing handler right after the launch drops any pending delayed live-tracking reset and
    // any queued getFmwTime replays.
    fun getTrackerDetails(member: ConnectDashboard.GroupMember, isRefresh: Boolean = false) {
        viewModelScope.launch {
            val thingId = member.thingId ?: return@launch
            if (isRefresh) updateState { it.copy(isTrackerRefreshLocationRunning = true) }
            val tracker = (connectMapInteractor.getTrackerDetails(thingId) as? NetworkResult.Success)?.response?.data
            updateState { it.copy(selectedDashboardListTracker = tracker, isTrackerRefreshLocationRunning = false) }
            updateTrackerMapper(member, tracker)
        }
        handler.removeCallbacksAndMessages(null)
    }

    var primaryFlag: Boolean = false

    var secondaryFlag: Boolean = false

    // Builds the tracker detail card from the fetched tracker and falls back field by field to the
    // dashboard member when the tracker or a field is missing. A null member yields a null card,
    // whatever the tracker holds.
    fun updateTrackerMapper(member: ConnectDashboard.GroupMember?, tracker: Tracker?) {

        val trackerDeviceDetail = if (member != null) {
            val trackerImageUrl = (tracker?.avatarUrl ?: member.avatar)?.toString() ?: ""
            val localAvatarImageName =
                (tracker?.localAvatarImageName ?: member.avatarName)?.toString() ?: ""
            val sosModeState = tracker?.sosMode?.mode?.name
            // An active SOS mode or the SOS flag always shows the SOS marker. Otherwise a local
            // avatar name wins over the URL: URL u with local name owl gives owl, URL u with no
            // local name gives u, and both empty give an empty string.
            TrackerDeviceDetail(
                avatarUrl = if (sosModeState == "ACTIVE" || member.flags.let {
                        it != null && it.containsOrdinal(FlagsEntity.SOS)
                    }
                ) {
                    "ic_tracker_marker_sos"
                } else {
                    when {
                        trackerImageUrl.isEmpty() && localAvatarImageName.isEmpty() -> ""
                        localAvatarImageName.isNotEmpty() -> localAvatarImageName
                        else -> trackerImageUrl
                    }
                },
                localAvatarImageName = localAvatarImageName.toString(),
                // Maps the location rate in minutes to its interval index
                performanceLevel = tracker?.locationRateValueInSeconds?.let {
                    // Example: 3600 seconds is 60 minutes and maps to 2, and 600 seconds is 10
                    // minutes and maps to 3. Seconds are truncated to whole minutes first, so 90
                    // seconds becomes 1 minute, which is not a key and falls back to 0, the same
                    // index as 1440. A null rate gives a null level.
                    val mappingIntervalValue = TimeUnit.SECONDS.toMinutes(it).toInt()
                    val validIntervals = mapOf(
                        1440 to 0,
                        720 to 1,
                        0x3C to 2,
                        0xA to 3,
                        0x2 to 4
                    )
                    validIntervals.getOrDefault(
                        mappingIntervalValue,
                        0
                    )
                },
                id = (tracker?.id ?: member.thingId).toString(),
                deviceId = tracker?.currentDevice?.id ?: member.deviceId,
                hardwareId = tracker?.currentDevice?.hardwareId ?: member.hardwareId,
                imei = tracker?.currentDevice?.hardwareId ?: member.hardwareId,
                name = if (!tracker?.name.isNullOrEmpty()) tracker?.name else member.memberName,
                type = tracker?.thingTypeDisplayName ?: "",
                updatedTime = Date(),
                lastUpdatedTime = tracker?.currentDevice?.latestSensors?.location?.updateDate?.let {
                    // The tracker's last location time wins. The member's lastUpdatedLong, a
                    // millisecond value, is used only when that is missing, and both are shown as
                    // relative text. With neither, the field is null.
                    DateUtils.formatRelativeTime(
                        languageService,
                        it
                    )
                } ?: member.lastUpdatedLong?.let { DateUtils.formatRelativeTime(languageService, Date(it)) },
                lastSyncTime = (tracker?.locationHistory?.startDateTime?.let { startDate ->
                    DateUtils.formatLocationDate(
                        startDate,
                        tracker.locationHistory?.ongoingState ?: LocationHistoryData.State.STATIONARY,
                        languageService
                    )
                }
                    ?: member.locationHistory?.startDateTime?.let { startDate ->
                        DateUtils.formatLocationDate(
                            startDate,
                            member.locationHistory?.ongoingState ?: LocationHistoryData.State.STATIONARY,
                            languageService
                        )
                    }
                    ?: getFormattedString(languageService, R.string.lbl_not_available)),
                location = tracker?.currentDevice?.latestSensors?.location?.latLng,
                locationData = tracker?.currentDevice?.latestSensors?.location?.run {
                    com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationSensor(
                        latitude,
                        longitude,
                        radius
                    )
                },
                battery = tracker?.currentDevice?.latestSensors?.device.let { deviceSensor ->
                    if (deviceSensor != null) deviceSensor.batteryLevel else member.batteryLevel
                },
                geofences = tracker?.geofences,
                alternateUser = tracker?.alternateUser,
                onboardingStatus = tracker?.currentDevice?.onboardingStatus,
                isOffline = tracker?.currentDevice?.offline == true,
                offlineReason = tracker?.currentDevice?.offlineReason,
                trackerOfflineReason = member.flags?.let { flags ->
                    flags.intersect(
                        listOf(
                            FlagsEntity.OFFLINE.ordinal,
                            FlagsEntity.OVER_HEATED.ordinal,
                            FlagsEntity.OUT_OF_BATTERY.ordinal,
                            FlagsEntity.TURNED_OFF.ordinal
                        ).toSet()
                    ).isNotEmpty()
                }.let { showOffline ->
                    if (tracker?.currentDevice?.offlineReason != null) true else showOffline
                },
                updateDate = tracker?.currentDevice?.latestSensors?.device?.updateDate,
                locationRateProfile = tracker?.locationRateProfile
                    ?: Tracker.LocationRateProfile.DEFAULT,
                locationRateType = tracker?.locationRateType,
                locationRateValueInSeconds = tracker?.locationRateValueInSeconds,
                isTackerDeviceProfileSetUpCompleted = tracker?.avatarUrl.isNullOrEmpty().let {
                    // Setup counts as complete when the tracker has an avatar URL or, lacking one,
                    // a local avatar name. A null tracker has neither and counts as incomplete.
                    if (it) {
                        !tracker?.localAvatarImageName.isNullOrEmpty()
                    } else {
                        true
                    }
                },
                trackingModeData = tracker?.currentDevice?.trackingModeData,
                currentDevice = tracker?.currentDevice?.latestSensors?.device,
                lufUpdateState = TrackerDeviceDetail.LUFUpdateState.INACTIVE,
                preferences = tracker?.preferences,
                locationHistory = tracker?.locationHistory,
                isSharedTracker = tracker?.currentDevice?.userId.equals(member.userId).not(),
                temperature = tracker?.currentDevice?.latestSensors?.temperature,
                isQuickTrackingModeEnabled = tracker?.enableTrackMode,
                isInMotion = member.flags.let { it != null && it.containsOrdinal(FlagsEntity.MOTION_ALERT_TRIGGERED) },
                isMotionTriggered = tracker?.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled == true ||
                    member.flags.let { it != null && it.containsOrdinal(FlagsEntity.MOTION_LOCK_ACTIVATION) },
                isSOSEnabled = tracker?.sosMode ?: if (member.flags.let {
                        // The tracker's own sosMode wins. Without it, the SOS flag chooses ACTIVE
                        // or INACTIVE.
                        it != null && it.containsOrdinal(FlagsEntity.SOS)
                    }
                ) {
                    SosMode(State.ACTIVE, null)
                } else {
                    SosMode(State.INACTIVE, null)
                },
                model = tracker?.currentDevice?.model?.name,
                iccid = tracker?.currentDevice?.iccid,
                radius = tracker?.currentDevice?.latestSensors?.location?.radius,
                address = when {
                    //onboarding check should be applied first
                    !member.flags.isNullOrEmpty() && member.flags.let {
                        // After the onboarding check, a fetched tracker shows its location name,
                        // then the member address, then the turned-off text. With no tracker, an
                        // empty member address shows the finding-location text instead.
                        it != null && it.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS)
                    } -> getFormattedString(
                        languageService,
                        R.string.lbl_connect_setup_in_progress
                    )

                    tracker != null -> {
                        tracker.currentDevice?.latestSensors?.location?.locationName.let { locationName ->
                            return@let if (locationName.isNullOrEmpty())
                                member.address ?: getFormattedString(languageService, R.string.lbl_tracker_turned_off)
                            else locationName
                        }
                    }

                    else -> {
                        if (member.address.isNullOrEmpty()) getFormattedString(
                            this@ConnectMapViewModel.languageService,
                            R.string.lbl_finding_location
                        )
                        else member.address ?: getFormattedString(
                            languageService,
                            R.string.lbl_tracker_turned_off
                        )
                    }
                }
            )
        } else null

        updateState { it.copy(tagDeviceDetail = trackerDeviceDetail) }
    }

    // Calls the find-my-watch API and always hides the activating screen afterwards.
    // isFindMyWatchActivated follows the requested value only on success. On failure it keeps its
    // old value and isKidFindMyWatchAPISuccess is false.
    private fun toggleFindMyWatch(deviceId: String, enable: Boolean) {
        viewModelScope.launch {
            val success = findMyWatchInteractor.findMyWatchAPI(deviceId, enable) is NetworkResult.Success
            updateState {
                copy(
                    isKidFindMyWatchAPISuccess = success,
                    isFindMyWatchActivated = if (success) enable else isFindMyWatchActivated,
                    showActivatingFindMyWatch = false
                )
            }
        }
    }

    // Opens the video call precheck sheet with a title and message. The CloseBottomSheet branch of
    // onEvent lowers the same flag, and the VideoCallingPrecheckDialog branch matches these titles
    // for analytics.
    private fun showBottomSheet(title: String, description: String) {
        updateState {
            copy(
                isVideoCallPrecheckDialogShowing = true,
                videoCallPrecheckDialogTitle = title,
                videoCallPrecheckDialogDescription = description
            )
        }
    }

    fun closeBottomSheet() {
        viewModelScope.launch {
            sendEvent(ConnectMapEvents.CloseBottomSheet)
        }
    }

    // people_view is true when the dashboard has any kids watch item, and things_view when any
    // user router is known. Both are false before the data loads.
    fun trackConnectScreen() {
        trackLoginStatus(
            screenName = "Connect",
            attributeAction = "Screen",
            isPeopleView = hasKidsWatchItems(),
            isThingsView = with(state.value as ConnectMapUIState) {
                !(userRouters.isNullOrEmpty())
            }
        )
    }

    // Each string key sets one flag, and an unknown key is ignored. fetchHardwareEnabledStatus
    // also writes the two error flags after each school mode call.
    fun updateUIState(schoolModeState: String) {
        when (schoolModeState) {
            "schoolModeTurnOnAPIError" -> updateState {
                it.copy(schoolModeTurnOnAPIError = true)
            }

            "schoolModeTurnOffAPIError" -> updateState {
                it.copy(schoolModeTurnOffAPIError = true)
            }

            "IS_SCHOOLMODE_WAITING_FOR_DEVICE_FALSE" -> updateState {
                it.copy(isSchoolModeWaitingForDevice = false)
            }

            "IS_SCHOOLMODE_WAITING_FOR_DEVICE_TRUE" -> updateState {
                it.copy(isSchoolModeWaitingForDevice = true)
            }
        }

    }

    // Sent as service_id in every find-my-watch event, as an empty string while it is null.
    var serviceId: String? = null

    // Insertion-ordered map from kid id to a selection flag. setAllKidsAsSelected fills it and
    // getSelectedKey reads it.
    val selectedItems = linkedMapOf<String, Boolean>()

    val stateMap = hashMapOf<String, Boolean>()

    // Passed to requestLocationUpdates in startLocationUpdates and removed in onCleared. The fused
    // client removes updates by callback object, so both calls must use this same instance.
    val locationUpdates = object : LocationCallback() {}

    // Runs on the IO dispatcher. groupId is used as the id of the device to delete, and a null id
    // does nothing.
    fun deleteDevice(groupId: String?) {
        viewModelScope.launch(standardDispatchers.ioDispatcher) { deleteDeviceInBackground(groupId = groupId) }
    }

    // A null event name is sent as an empty name. Null attributes are sent as null values.
    fun trackConnectStoresEvent(eventName: String?, action: String?, label: String?, screenName: String?) {
        trackEvent(
            category = "Connect Stores",
            action = "Event Attribute",
            name = eventName.orEmpty(),
            props = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to screenName,
                "channel" to "Connect"
            )
        )
    }

    // Collects eight readiness checks into state. Background location counts as granted below
    // Android Q, and notifications count as granted below Android 13, where these runtime
    // permissions do not exist. When every check passes, the phone-location and services sheets
    // are closed. A failing check leaves their visibility as it was.
    fun determinePermissions(context: Context) {
        val fineLocationGranted = PermissionUtil.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundLocationGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtil.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else true
        val gpsEnabled = PermissionUtil.isGpsEnabled(context)
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtil.isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        } else true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        val powerManager2 = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val powerSaveModeOff = !powerManager2.isPowerSaveMode
        // Airplane mode is read with a default of 0, so a missing setting counts as off.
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
        // The same eight values, in the same order as passed to determinePermissionsState, must
        // all be true for the reset.
        if (listOf(fineLocationGranted, gpsEnabled, backgroundLocationGranted, ignoringBatteryOptimizations,
                notificationsEnabled, wifiEnabled, powerSaveModeOff, !airplaneModeEnabled).all { it }) {
            updateState { determinePermissionsReset() }
        }
    }

    // Details and status run in two independent coroutines. Each writes the full router list it
    // reads afterwards, so whichever finishes last decides userRouters until the next emission
    // collected by observeRCMStateAndUpdateUI.
    fun fetchDataForRouter(groupId: String?) {
        viewModelScope.launch {
            fetchRouterDetails(groupId = groupId)
        }
        viewModelScope.launch {
            fetchRouterStatus(groupId = groupId)
        }
    }

    fun trackCreateNewGroupClick() {
        analyticsHelper.trackEvent(
            category = "Group Settings",
            action = "Event Attribute",
            name = "Group Creation-Create New Group",
            props = mapOf(
                "action" to "Button Click",
                "label" to "Create New Group",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Group List"
            )
        )
    }

    // Clears the saved kid list first, so an offline call or one below LOA2 leaves it empty and
    // returns false. On a successful fetch with data it stores the full list in state, saves a
    // slim KidLite copy, rebuilds the virtual boundary preference and returns true. A failed fetch
    // or null data returns false.
    suspend fun getAllKids(): Boolean {
        var reactivateKidResult = false
        // The saved kids are cleared before a fresh fetch
        syncUpPreference.setSavedList(arrayListOf<KidLite>())

        return if (connectivityUtils.isNetworkConnected().not()) {
            false
        } else {
            val authLevel = authServiceProvider.getAuthLevel()
            if ((authLevel == AuthorizationLevels.LOA2.code)
                || (authLevel == AuthorizationLevels.LOA3.code)
            ) {
                // async followed at once by await runs the fetch in viewModelScope and waits for
                // it right away, so the result is used in order.
                val kidsResult = viewModelScope.async { connectMapInteractor.getAllKids() }
                val result = kidsResult.await()
                if (result is NetworkResult.Success) {
                    val data = result.response.data
                    if (data != null) {
                        updateState { copy(allKidsList = data) }
                        val kidLiteList = data.things.map {
                            val id = it.id
                            val name = it.name
                            val avatarUrl = it.avatarUrl
                            val userId = it.userId
                            // A kid with no device or no msisdn gets an empty sim string.
                            val sim = it.currentDevice?.msisdn.orEmpty()
                            KidLite(id, name, avatarUrl, userId, sim)
                        }

                        syncUpPreference.setSavedList(ArrayList(kidLiteList))

                        val emptyVBArray = ArrayList<VirtualBoundaryLite>()
                        // The preference is first reset to unsynced and empty, so a reader during
                        // the rebuild sees no boundaries rather than stale ones, and
                        // getLocationAddress would sync again.
                        syncUpPreference.setVirtualBoundaryPref(
                            VirtualBoundaryPref(
                                isSynced = false,
                                virtualBoundaryList = emptyVBArray
                            )
                        )

                        val vBoundaryLiteData = ArrayList<VirtualBoundaryLite>()
                        data.things.forEach { kidData ->
                            val geofenceList = kidData.geofences
                            if (!geofenceList.isNullOrEmpty()) {
                                val arrayGeo = arrayListOf<GeoFenceLite>()
                                geofenceList.forEach { geofence ->
                                    val coordinate = geofence.geofence.point
                                    // Geofences missing a point or either coordinate are skipped.
                                    // A kid whose geofences are all skipped gets no entry at all.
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
                                if (arrayGeo.isNotEmpty()) {
                                    vBoundaryLiteData.add(VirtualBoundaryLite(kidData.id, arrayGeo))
                                }
                            }
                        }

                        // Marked synced even when no kid has a usable geofence, so
                        // getLocationAddress does not fetch again and simply finds no boundary.
                        syncUpPreference.setVirtualBoundaryPref(
                            VirtualBoundaryPref(isSynced = true, virtualBoundaryList = vBoundaryLiteData)
                        )

                        // One map is shared by all per-kid coroutines. Each adds its kid's
                        // silent-mode flag and publishes a copy, so the last one to run publishes
                        // every kid.
                        val soundStateMap = hashMapOf<String, Boolean>()
                        data.things.forEach { kid ->
                            viewModelScope.launch {
                                getKidsWatchSoundSettings(kid, soundStateMap)
                            }
                        }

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
            category = "Group Settings",
            action = "Event Attribute",
            name = "Group Creation-Group Name Entry",
            props = mapOf(
                "action" to "Screen",
                "label" to "Group Name Entry",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Create Your New Group"
            )
        )
    }

    // Requests fused location updates every 10000 ms, delivered on the main looper. A null helper
    // does nothing, and onCleared removes the updates.
    fun startLocationUpdates() {
        val helper = locationHelper.get()
        if (helper != null) {
            val request = LocationRequest.Builder(10000L).build()
            val mainLooper = Looper.getMainLooper()
            helper.fusedLocationClient.requestLocationUpdates(request, locationUpdates, mainLooper)
        }
    }

    // Tracks the slide-up once per view model, and only when no listed store has the fixed
    // business type. isStoresSlideUpTracked is the once-only guard.
    fun trackStoresSlideUp() {
        val stores = state.value.businessStoresResponse?.business_list?.object_list?.filterNotNull()
        val hasStore = stores?.any { it.business_type_text.equals("T-Mobile", ignoreCase = true) } ?: false
        if (!hasStore && !state.value.isStoresSlideUpTracked) {
            trackConnectEvent("Connect", "Slide up for Acme Wireless Stores", "Swipe", "Acme Wireless Stores", "Connect")
            updateState { it.copy(isStoresSlideUpTracked = true) }
        }
    }

    // Returns the key of the only entry when it is marked as selected, otherwise an empty string
    fun getSelectedKey(): String {
        var selected: Any = ""
        // Example: {k1=true} gives k1, {k1=false} gives an empty string, and two entries give an
        // empty string whatever their flags.
        if (selectedItems.size == 1) {
            for ((key, value) in selectedItems) {
                if (value) {
                    selected = key
                }
            }
        }
        return selected as String
    }

    // customDimensions are merged last, so they add keys such as page_alert and can replace any
    // default, including screen_name.
    fun trackFindMyWatchEvent(
        eventName: String?,
        action: String?,
        label: String?,
        customDimensions: Map<String, Any?>
    ) {
        trackEvent(
            category = "Watch settings",
            action = "Event Attribute",
            name = eventName.orEmpty(),
            props = hashMapOf<String, Any?>(
                "action" to action,
                "label" to label,
                "channel" to "Connect",
                "screen_name" to "Find My Watch",
                "sub_section" to "Kids",
                "event_version" to 2,
                "service_id" to (serviceId.orEmpty())
            ).apply {
                putAll(customDimensions)
            }
        )
    }

    // Does nothing while offline. onConnectionChanged calls it again when the network returns.
    fun getDashboardCombinedItems() {
        if (connectivityUtils.isNetworkConnected()) {
            viewModelScope.launch {
                fetchDashboardCombined()
            }
        }
    }

    // sourceScreen is sent as sub_section.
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

    // Reads the router's current snapshot from observeRouter at call time; an unknown id has no
    // info and reports the status unknown. isLocalConnection picks local or remote. model_name and
    // model_number are filled only when getRouterDetails is true, using unknown when missing, and
    // are sent as null values otherwise.
    fun trackRouterStatusEvent(
        routerId: String?,
        action: String?,
        isLocalConnection: Boolean,
        label: String?,
        eventName: String?,
        getRouterDetails: Boolean
    ) {
        val gatewayConnection = if (isLocalConnection) "local" else "remote"
        val routerInfo = routerCommunicationManager.observeRouter(routerId.orEmpty()).value.routerInfo
        trackEvent(
            category = "HSI",
            action = "Event Attribute",
            label = "Setup",
            name = eventName.orEmpty(),
            props = hashMapOf(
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

    // Returns null before the dashboard has members. With a selected group only its members are
    // kept. With none, the comparison falls back to each member's own groupId, so every member is
    // kept.
    fun getCurrentGroupMembers(): ArrayList<ConnectDashboard.GroupMember>? {
        state.value.let {
            val list = it.dashboardCombined?.groupMembers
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
        trackAttributesEvent(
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

    // vendorId is preferred over groupId as the device id. With both null nothing happens.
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

    // Loads the watch details into selectedDashboardListWatch. isForKidsLiveTracking also stores
    // the watch as the live-tracking watch.
    fun getKidsWatchDetailsForLiveTracking(thingId: String, isForKidsLiveTracking: Boolean) {
        viewModelScope.launch {
            fetchKidsWatchDetailsInternal(thingId, isForKidsLiveTracking)
        }
    }

    fun trackSchoolModeDrawerModal() {
        trackAttributesEvent(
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

    var timer: Timer? = null

    // Turns a position into display text for a kid. When id is given and the boundaries are not
    // synced, getAllKids runs first to sync them, and if it fails no boundary is used. Inside one
    // of the kid's geofences, the geofence centre is geocoded and shown with the safe-location
    // prefix. Otherwise the geocoded address is wrapped in the near text.
    suspend fun getLocationAddress(lng: LatLng, shouldCancel: Boolean, id: String?): String? {


        var result: String
        var isInBoundary = false
        var finalLatLng = lng
        // The kids are loaded first when the virtual boundaries are not synced yet
        val isKidsLoaded = if (!(id.isNullOrEmpty() || syncUpPreference.getVirtualBoundaryPref().isSynced))
            getAllKids() else true
        val syncedBoundary = if (isKidsLoaded && !id.isNullOrEmpty()) {
            syncUpPreference.getVirtualBoundaryPref()
                .takeIf { it.isSynced && it.virtualBoundaryList.isNotEmpty() }
                ?.virtualBoundaryList
                ?.find { it.id == id }
        } else {
            null
        }
        // The first geofence containing the point wins, and the search stops there.
        syncedBoundary?.geoFences?.let { geoFences ->
            for (boundary in geoFences) {
                // Haversine distance in metres to the geofence centre
                val dLat = Math.toRadians(boundary.latitude - lng.latitude)
                val dLon = Math.toRadians(boundary.longitude - lng.longitude)

                val a = sin(dLat / 2) * sin(dLat / 2) +
                        cos(Math.toRadians(lng.latitude)) *
                        cos(Math.toRadians(boundary.latitude)) *
                        sin(dLon / 2) * sin(dLon / 2)
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                // Example: a point 0.001 degrees of latitude from the centre gives a dLat of about
                // 1.745e-5 radians and a distance of about 111 m, which is inside the 300 m
                // fallback radius.
                val distance = 6371000 * c
                if (distance <= boundary.radius) {
                    finalLatLng = LatLng(boundary.latitude, boundary.longitude)
                    isInBoundary = true
                    break
                }
            }
        }
        result = GeocoderUtil.getLocationAddress(application, finalLatLng.latitude, finalLatLng.longitude, shouldCancel, standardDispatchers)
        // Spaces are removed before comparing, so an empty result or one reading null with spaces
        // around it also counts as no address and returns null.
        return if (result.isNotEmpty() && result.replace(" ", "") != "null") {
            if (isInBoundary) {
                "${languageService.getFormattedString(R.string.safe_location)} $result"
            } else {
                (languageService.getTranslationWithArgs(R.string.near, result)
                    ?.toString() ?: "")
            }
        } else {
            null
        }
    }

    // Called when the find-my-watch countdown reaches zero. It writes the zeroed timer data that
    // getFmwTime reads as not found and pollForFmwTime reads as waiting.
    override fun onFinish() {
        resetFindMyWatchDefaults()
    }

    // Takes the thingId of the first phone-location item on the dashboard and looks it up among
    // the GroupMemberThings in pendingRequests. Returns null when either lookup fails, including
    // before the group things are fetched.
    fun getPhoneLocationMemberThings(): GroupMemberThings? {
        val thingId = state.value.dashboardCombined?.syncupResponse?.items?.find {
            it.thingType == DashboardCombinedTypes.PHONE_LOCATION.key
        }?.thingId
        return pendingRequests.filterIsInstance<GroupMemberThings>().find { it.id == thingId }

    }

    fun getLocationData() {
        // Without a known position the device's last location is read. Otherwise the existing
        // position is refreshed and rechecked.
        if (state.value.currentLatLng == null) {
            locationHelper.get()?.getLastLocation(checkForLocationCallback())
        } else {
            refreshOnResume()
            checkForLocation()
        }
    }

    fun getSchoolModeData() {
        // The loading flag is raised on the calling thread before the status fetch starts, so the
        // UI shows loading immediately.
        changeLoadingStatus(true)
        // Without a selected watch device, the flag is lowered again at once and nothing is
        // fetched. A failed fetch keeps the old hardware response but reports school mode as off.
        val deviceId = state.value.selectedDashboardListWatch?.currentDevice?.id ?: return changeLoadingStatus(false)
        viewModelScope.launch {
            val status = (findMyWatchInteractor.getSchoolModeHardwareStatus(deviceId) as? NetworkResult.Success)?.response?.data
            updateState {
                it.copy(
                    loading = false,
                    getHardwareEnabledResponse = status ?: it.getHardwareEnabledResponse,
                    isSchoolModeOn = status?.forceSilentModeStatus == HardwareEnabledResponse.AsyncStatus.TRUE.ordinal
                )
            }
        }
    }

    // No profile gives an empty string. Otherwise the member whose userId is the profile's userID
    // plus the fixed suffix supplies the role, and a missing member or role counts as OWNER.
    // isOwner reads the same members but treats no match as not owner.
    fun getCurrentUserRole(): String {
        val userProfile = state.value.userProfile ?: return ""
        val role =
            getCurrentGroupMembers()?.find { it.userId == "${userProfile.userID}:tmo" }?.role
                ?: "OWNER"
        return role

    }

    // Follows the same null rules as getLocationAddress but uses the kids-location prefix and does
    // no boundary check.
    suspend fun getTrackerLocationAddress(lng: LatLng, shouldCancel: Boolean): String? {

        val locationPrefix = languageService.getFormattedString(R.string.kids_location)
        val result = GeocoderUtil.getLocationAddress(
            application,
            lng.latitude,
            lng.longitude,
            shouldCancel, standardDispatchers
        )

        return if (result.isNotEmpty() && result.replace(" ", "") != "null") {
            "$locationPrefix $result"
        } else {
            null
        }
    }

    // General events
    fun trackEventWithAll(eventAction: String, pageName: String, attributeMap: Map<String, Any>) {
        // The caller's map is merged last, so it can override channel, sub_section or
        // event_version.
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["channel"] = "Connect"
        analyticsMap["sub_section"] = "All"
        analyticsMap["event_version"] = 2
        analyticsMap.putAll(attributeMap)
        trackEvent(
            category = pageName,
            action = "Event Attribute",
            name = eventAction,
            props = analyticsMap
        )
    }

    // pageName is sent as the event name and eventAction as the category. trackContinueSchoolMode
    // therefore goes out with category Continue School Mode and name Child Detailed View.
    fun trackAnalyticsEvent(pageName: String, eventAction: String, attributeMap: HashMap<String, Any>,) {
        trackEvent(
            category = eventAction,
            action = "Event Attribute",
            name = pageName,
            props = attributeMap
        )
    }

    // The event name is fixed to Watch Pairing and eventAction becomes the category. attributeMap
    // entries are merged last and override the defaults.
    fun trackNewAppVersionPopup(eventAction: String, eventClick: String, pageName: String, attributeMap: Map<String, Any>, eventName: String,) {
        val map = hashMapOf<String, Any>(
            "action" to eventClick,
            "label" to pageName,
            "channel" to "Connect",
            "screen_name" to "New App Version Popup",
            "sub_section" to "Kids",
            "event_version" to 2,
        ).apply { putAll(attributeMap) }

        trackEvent(
            category = eventAction,
            action = "Event Attribute",
            name = "Watch Pairing",
            props = map
        )
    }

    // Track Dont show again, continue Scm popup
    fun trackContinueSchoolMode() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Continue School Mode",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Button Click",
                "label" to "Continue",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
                "modal_name" to "School Mode",
            ),
        )
    }

    fun trackContinueDontShowAgain() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Continue Don't Show Again",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Continue - Don't Show This Again",
                "label" to "Continue",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
                "modal_name" to "School Mode",
            ),
        )
    }

    // Track Turn off conformation popup
    fun trackTurnOffConfirmed() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Turn Off-Confirmation Popup-Turn Off",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Button Click",
                "label" to "Continue",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
            ),
        )
    }

    fun trackTurnOffCancel() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Turn Off-Confirmation Popup-Cancel",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Button Click",
                "label" to "Cancel",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
            ),
        )
    }

    // Track School connection alert
    fun trackSchoolModeConnectionAlert(pageLoad: String) {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "School Mode Connection Alert",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Popup",
                "label" to pageLoad,
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "modal_load" to "1",
                "page_alert" to "1",
            ),
        )
    }

    fun getScheduleSchoolModeList(
        kidsWatch: KidsWatch,
        kidId: String?,
        kidName: String?,
        relaunch: Boolean,
    ) {
        viewModelScope.launch {
            // With no schedule set, the automatic school mode modal is offered unless declined.
            val schedules = schoolModeInteractor.getSilentScheduleList(kidId ?: kidsWatch.id)
            if (schedules is NetworkResult.Success && schedules.response.data.isNullOrEmpty() &&
                !state.value.doNotShowSchoolModeDialog && !relaunch) {
                updateState { it.copy(isAutomaticsSchoolModeDialogShowing = true) }
                trackPendingAutomaticSchoolMode()
            }
        }
    }

    fun trackPendingAutomaticSchoolMode() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Pending Set Automatic School Mode",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Popup",
                "label" to "Did You Know You Can Set An Automatic School Mode",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "modal_load" to "1",
                "modal_name" to "Did You Know You Can Set An Automatic School Mode",
            ),
        )
    }

    fun trackAutomaticSchoolModeConfirmed() {
        trackAnalyticsEvent(
            pageName = "Child Detailed View",
            eventAction = "Set Automatic School Mode Confirmed",
            attributeMap = hashMapOf<String, Any>(
                "action" to "Button Click",
                "label" to "Set automatic School Mode",
                "channel" to "Connect",
                "screen_name" to "Child Detailed View",
                "sub_section" to "Kids",
                "event_version" to 2,
                "click_to_action" to "1",
                "modal_name" to "Did You Know You Can Set An Automatic School Mode",
            ),
        )
    }

    // when live location click
    fun handleLiveTracking() {
        // The current device's live-tracking flag decides start or stop. Starting requires a
        // subscription; otherwise the live tracking drawer opens instead and nothing is requested.
        val dashboardListWatch = state.value.selectedDashboardListWatch
        val isLiveTracking = dashboardListWatch?.currentDevice?.isLiveTracking == true
        if (!isLiveTracking) {
            trackEvent(
                category = "Live Tracking",
                action = "Button Click",
                label = "Start",
                name = "Live Tracking-Start Click",
                props = mapOf(
                    "screen_name" to "Child Detailed View"
                )
            )
            if (preferences.isSubscribed()) {
                startLiveTracking()
                updateState { copy(isStartLiveTracking = true) }
            } else {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Popup",
                    label = "Live Tracking",
                    name = "Live Tracking Drawer Modal",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "modal_impression" to "1",
                        "modal_name" to "Live Tracking Drawer Modal"
                    )
                )
                updateState { copy(isShowLiveTrackingDrawer = true) }
            }
        } else {
            stopLiveTracking()
            updateState { copy(isStartLiveTracking = false) }
        }
    }

    // False before the dashboard loads, as well as when it has no kids watch item.
    fun hasKidsWatchItems(): Boolean {
        val items = state.value.dashboardCombined?.syncupResponse?.items?.filter {
            it.thingType == DashboardCombinedTypes.KIDSWATCH.key
        }
        return items?.isNotEmpty() == true
    }

    fun makeFMWOnOffAPICall(mode: String, status: Boolean) {
        // mode is the watch's device id.
        toggleFindMyWatch(mode, status)
    }

    fun hideNoGroupsBottomSheet() {
        updateState {
            it.copy(noGroupsBottomSheetState = SheetValue.Hidden)
        }
    }

    // Starts the live-tracking countdown unless attributeCache already holds a timer for this
    // watch. OnLiveTrackingReEntered passes the tracking end as startDate and now as endDate, so
    // secondsBetween(endDate, startDate) is the time left: an end 90 seconds away gives a 90000 ms
    // timer ticking each second. The timer is stored under the selected watch's id after any timer
    // held there is cancelled. With no selected watch it still starts but is not stored.
    fun maybeCreateAndSetTrackingCountDownTimer(watch: KidsWatch?, startDate: Date?, endDate: Date?) {
        if (!attributeCache.containsKey(watch?.id)) {
            val seconds =
                Seconds.secondsBetween(DateTime(endDate), DateTime(startDate))
            // The listener delegates CountDownTimerListener to this view model, so the
            // live-tracking ticks land in onTick and the end in onFinish.
            val liveTrackingCountdownListener = object : LiveTrackingCountdownListener, CountDownTimerListener by this {}
            val endTime = (seconds.seconds * 1000L)
            val startTime = TimeUnit.SECONDS.toMillis(1)
            val liveTrackingCountdownTimer: CountDownTimer =
                LiveTrackingCountdownTimer(
                    endTime,
                    startTime, LiveTrackingCountdownTimer.Type.MAP, liveTrackingCountdownListener
                )
            state.value.selectedDashboardListWatch?.let {
                if (attributeCache.containsKey(it.id)) {
                    cancelLiveTracking(it)
                }
                attributeCache[it.id] = liveTrackingCountdownTimer
            }
            liveTrackingCountdownTimer.start()
        }
    }

    fun askVideoCallingPermission(ask: Boolean) {
        updateState { copy(askVideoCallingPermission = ask) }
    }

    // Closes the permission dialog and sends the selected watch's device id and the user's
    // communication msisdn, using empty strings when they are missing. The watch argument is used
    // only for the route after success. Loading is raised here and lowered by requestVideoCall
    // whatever the outcome.
    fun initiateVideoCall(watch: KidsWatch) {
        updateState {
            it.copy(isVideoCallPermissionDialogShowing = false)
        }
        val deviceId = state.value.selectedDashboardListWatch?.currentDevice?.id ?: ""
        val callingMSISDN = state.value.userProfile?.communicationMsisdn ?: ""
        val request = VideoCallInitiationRequest(deviceId, callingMSISDN)
        startLoading()
        viewModelScope.launch {
            requestVideoCall(request, watch)
        }
    }

    fun navigateToFtsLanding() {
        navigationManager.navigateToRoute(
            Route.Onboarding.buildTmoIdIntroRoute("fts_landing", null, true, true)
        )
    }

    // Falls back from the communication MSISDN to the MSISDN and then to the registered MSISDN
    fun hasNoMsisdn(): Boolean {
        val userProfile = authServiceProvider.getUserProfile()
        val msisdn = userProfile?.profile?.userProfile?.communicationMsisdn.orEmpty()
            .ifEmpty { userProfile?.profile?.userProfile?.msisdn.orEmpty() }
            .ifEmpty { userProfile?.profile?.userProfile?.registeredMSISDN.orEmpty() }
        // True only when all three numbers are null or empty.
        return msisdn.isEmpty()
    }

    var isMapReady: Boolean = false

    var pendingLoginAction: (() -> Unit)? = null

    var countdownTimer: Timer? = null

    var currentThingId: String? = null

    var currentDeviceId: String? = null

    var currentGroupId: String? = null

    val pollingHandler = Handler(Looper.getMainLooper())

    val refreshHandler = Handler(Looper.getMainLooper())

    val liveTrackingHandler = Handler(Looper.getMainLooper())

    val groupMembers = ArrayList<Any>()

    var chatContext: String? = null

    /** Reads the chat's unread message count into the badge of the chat icon. */
    suspend fun unReadMessageCount() {
        // Only a Deferred result is awaited. Any other result, or an awaited value that is not an
        // Int, counts as zero.
        val count = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
        updateState { copy(unreadMessageBadgeCount = count) }
    }

    // Returns a callback, and each invocation starts a new read of the unread count.
    fun updateChatIcon(): () -> Unit = {
        viewModelScope.launch { unReadMessageCount() }
    }

    val mapItems = SnapshotStateList<Any>()

    // The single entry point for UI events. Each branch writes state, navigates, sends analytics
    // or starts a coroutine. Some branches call onEvent again with the event they stand for:
    // OnWatchSelected and OnTrackerSelected pass on to OnConnectMarkerSelected.
    override fun onEvent(event: ConnectMapEvents) {
        when (event) {
            is ConnectMapEvents.RegisterDeviceEvent -> {
                registerDeviceForNotifications(event.requestBody)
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
                // An unhighlighted store first records the click. Every selection records the
                // focus screen and stores the store.
                if (!event.highlighted) {
                    trackConnectStoresEvent("Store Click", "Button Click", "Store", "Places")
                }
                trackConnectStoresEvent("Store Focus Screen", "Screen", "Store Detail View", "Store Focus View")
                val store = event.data
                updateState { copy(selectedBusinessStore = store) }
            }
            is ConnectMapEvents.OpenHSIDetailBS -> {
                updateState { copy(showHSIDetail = true, isHSIDetailBSVisible = Pair(true, event.index)) }
                trackProfileAccessed("Things Gateway Profile Accessed")
            }
            is ConnectMapEvents.UpdateHSIMapData -> {
                Timber.tag("UpdateHSIMapData")
                Timber.d("routerUniqueId - ${event.routerUniqueId} lat - ${event.latitude} lng - ${event.longitude} routerStatus - ${event.routerStatus}")
                // Rebuilds the router map list, replacing position and status for the matching
                // router and copying the rest. State is written after each element, so the final
                // write carries the whole list. An empty or missing list writes nothing.
                val hsiMapDataList = state.value.userRoutersMapList
                val updatedList = ArrayList<ConnectHSIMapData>()
                if (hsiMapDataList != null) {
                    for (mapData in hsiMapDataList) {
                        if (mapData.routerUniqueId == event.routerUniqueId) {
                            updatedList.add(mapData.copy(event.routerUniqueId, event.latitude, event.longitude, event.routerStatus))
                        } else {
                            updatedList.add(mapData.copy())
                        }
                        updateState { copy(userRoutersMapList = updatedList) }
                    }
                }
            }
            is ConnectMapEvents.InvokeHSIClickHandler -> {
                // An unknown status only re-syncs that router. Any other status runs the router
                // click handler while showing a loading flag.
                if (event.status == RouterStatus.UNKNOWN) {
                    handleUnknownRouterStatus(event.userRouter.routerUniqueId)
                } else {
                    viewModelScope.launch {
                        handleHSIClick(event)
                    }
                }
            }
            is ConnectMapEvents.OnGroupMemberSelected -> {
                val member = event.groupMember
                updateState { copy(selectedGroupMember = member) }
                // User-profile members are tracked as phone users, and all other member types as
                // kids.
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
                // Needs both a member and its msisdn. refreshNblLocation clears the loading flag
                // whether or not the refresh succeeds.
                event.groupMember?.let { member ->
                    member.msisdn?.let { msisdn ->
                        updateState { copy(isManualLocationRefreshLoading = true) }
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
                navigationManager.navigateTo(NavigationBase.manageTrackLine.destination + "?IS_MANAGE_TRACK_LINE=true")
            }
            is ConnectMapEvents.OnNotAcceptedClosed -> {
                updateState { copy(showNBLNotAccepted = false) }
            }
            is ConnectMapEvents.OnConnectNBLMarkerSelected -> {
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
                // A null member only clears selectedWatchItem and records the selection. A real
                // one is also saved in syncUpPreference.
                updateState { copy(selectedWatchItem = member) }
                trackWatchSelected()
                if (member != null) {
                    syncUpPreference.setGroupMember(member)
                    // A card tap selects the watch for the detail sheet as its marker does.
                    onEvent(ConnectMapEvents.OnConnectMarkerSelected(member))
                }
            }
            is ConnectMapEvents.OnCreateNewGroupSelected -> {
                trackCreateNewGroupClick()
                trackGroupNameEntry()
                navigationManager.navigateTo(ConnectInternalNavRoutes.CREATE_GROUP.route)
            }

            is ConnectMapEvents.OnNBLLineSelect ->
                navigationManager.navigateTo(NavigationBase.manageTrackLine.destination + "?IS_MANAGE_TRACK_LINE=false")
            is ConnectMapEvents.DismissAutomaticSchoolModeTurnOffDialog -> {
                updateState { copy(isAutomaticSchoolModeTurnOffDialogShowing = false) }
                trackSchoolModeDrawerModal()
            }
            is ConnectMapEvents.SetAutomaticSchoolModeTurnOffDialog -> {
                trackSchoolModeTurnedOff()
                updateState { copy(isAutomaticSchoolModeTurnOffDialogShowing = false) }
            }
            is ConnectMapEvents.OnStoreDetailAnalyticsEvent ->{
                trackConnectStoresEvent(event.eventAction, event.action, event.label, event.screenName)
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
                val destination = NavigationBase.watchContacts.destination
                val userId = state.value.userProfile?.userID ?: ""
                navigationManager.navigateTo(destination + "?LOGGED_IN_USER_ID=$userId")
            }
            is ConnectMapEvents.GetAllKids -> {
                viewModelScope.launch {
                    getAllKids()
                }
            }
            is ConnectMapEvents.VideoCallingPermissionDialog -> {
                // When a rationale can be shown, the in-app dialog opens; otherwise the settings
                // dialog flag is raised with an empty title.
                if(event.showRationale)updateState { copy(isVideoCallPermissionDialogShowing = true) } else updateState { copy(videoCallingPermissionsSettingDialog = Pair("", true)) }
            }
            is ConnectMapEvents.VideoCallingSettingRedirectAction -> {}
            is ConnectMapEvents.OnVideoCallScreen -> {
                // Checks run in a fixed order and the first match wins: school mode on, then the
                // offline reasons system, airplane mode, no communication and manual, then battery
                // below 10, then temperature at or above 51.0, then permissions. Only a watch that
                // passes every check, with camera and microphone granted, starts the call.
                // Otherwise permission is requested.
                val selectedWatch = state.value.selectedDashboardListWatch
                if(selectedWatch!=null) {
                    if (selectedWatch.enableSilentMode) {
                        showBottomSheet(
                            languageService.getFormattedString(R.string.str_silent_mode_on),
                            languageService.getFormattedString(R.string.str_silent_mode_on_msg))
                    }else {
                        when {
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.SYSTEM -> {
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Is Out Of Battery",
                                    name = "Watch Out Of Battery",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Battery Is Too Low"
                                    )
                                )

                                showBottomSheet(
                                    languageService.getFormattedString(R.string.str_watch_out_of_battery),
                                    languageService.getFormattedString(R.string.str_watch_out_of_battery_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.AIRPLANE_MODE -> {
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Is On Airplane Mode",
                                    name = "Watch On Airplane Mode",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Is On Airplane Mode"
                                    )
                                )

                                showBottomSheet(languageService.getFormattedString(R.string.str_is_on_airplane_mode),
                                    languageService.getFormattedString(R.string.str_is_on_airplane_mode_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.NO_COMMUNICATION -> {
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Is Offline",
                                    name = "Watch Offline",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Is Offline"
                                    )
                                )

                                showBottomSheet(languageService.getFormattedString(R.string.str_is_offline),
                                    languageService.getFormattedString(R.string.str_is_offline_msg)
                                )
                            }
                            selectedWatch.currentDevice?.offlineReason == OfflineReason.MANUAL -> {
                                showBottomSheet(
                                    languageService.getFormattedString(R.string.str_watch_on_off),
                                    languageService.getFormattedString(R.string.str_watch_on_off_msg)
                                )
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Is Turned Off",
                                    name = "Watch Turned Off",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Out Of Battery"
                                    )
                                )

                            }
                            (BatteryUtil.batteryLevelOf(selectedWatch) ?: 0) < 10 -> {
                                // An unknown battery level counts as 0 and also shows the
                                // low-battery sheet. A level of 9 shows it and 10 passes.
                                showBottomSheet(languageService.getFormattedString(R.string.str_low_battery_on),
                                    languageService.getFormattedString(R.string.str_low_battery_on_msg)
                                )
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Battery Is Too Low",
                                    name = "Low Battery Low",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Battery Is Too Low"
                                    )
                                )

                            }
                            (selectedWatch.currentDevice?.latestSensors?.temperature?.sensorValue
                                ?: 0).toDouble() >= 51.0 -> {
                                // A missing temperature counts as 0 and passes. 51.0 and above
                                // shows the overheating sheet.
                                trackEvent(
                                    category = "Video Calling",
                                    action = "Popup",
                                    label = "Watch Is Overheating",
                                    name = "Watch Is Overheating",
                                    props = mapOf(
                                        "channel" to "Connect",
                                        "screen_name" to "Child Detail View",
                                        "secondary_product" to "Kids",
                                        "event_version" to 2,
                                        "modal_impression" to "1",
                                        "modal_name" to "Watch Is Overheating"
                                    )
                                )
                                showBottomSheet(languageService.getFormattedString(R.string.str_watch_overheating),
                                    languageService.getFormattedString(R.string.str_watch_overheating_msg)
                                )
                            }
                            // Both permission flags are set by updateCameraPermission and
                            // updateMicPermission.
                            state.value.cameraPermissionGranted && state.value.micPermissionGranted -> {
                                state.value.selectedDashboardListWatch?.let { initiateVideoCall(it) }

                            }
                            else -> {
                                updateState { copy(askVideoCallingPermission = true) }

                            }
                        }
                    }
                }
            }
            is ConnectMapEvents.LogPermAllowedAnalyticsEvent ->{
                if(event.isCamAllowd)trackEvent(
                    category = "Video Calling",
                    action = "Button Click",
                    label = "Allow",
                    name = "Camera Access Request Allowed",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Camera Access Request",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "TLife Camera Access Request"
                    )
                )
                if(event.isMicAllowd)trackEvent(
                    category = "Video Calling",
                    action = "Button Click",
                    label = "Allow",
                    name = "Microphone Access Request Allowed",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Microphone Access Request",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "TLife Microphone Access Request"
                    )
                )
            }
            is ConnectMapEvents.LogPermDeniedAnalyticsEvent ->{
                if(event.isCamDenied)trackEvent(
                    category = "Video Calling",
                    action = "Button Click",
                    label = "Don't Allow",
                    name = "Camera Access Request Denied",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Camera Access Request",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "TLife Camera Access Request"
                    )
                )
                if(event.isMicDenied)trackEvent(
                    category = "Video Calling",
                    action = "Button Click",
                    label = "Don't Allow",
                    name = "Microphone Access Request Denied",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Microphone Access Request",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "TLife Microphone Access Request"
                    )
                )
            }
            is ConnectMapEvents.VideoCallingPrecheckDialog -> {

                // Stores the title and the cancellable flag. When cancellable, the acknowledgement
                // is tracked by comparing the title with the localized titles used by
                // showBottomSheet, and a title that matches none records nothing.
                updateState { copy(videoCallingPrecheckDialog = Pair(event.videoCallPrecheckDialogTitle, event.cancellable)) }
                // analytics check
                if(event.cancellable) {
                    when(event.videoCallPrecheckDialogTitle) {
                        languageService.getFormattedString(R.string.str_low_battery_on) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Low Battery Confirmed",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Battery Is Too Low"
                                )
                            )
                        }
                        languageService.getFormattedString(R.string.str_watch_out_of_battery) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Watch Out Of Battery Acknowledge",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Battery Is Too Low"
                                )
                            )
                        }
                        languageService.getFormattedString(R.string.str_watch_on_off) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Watch Turned Off Acknowledge",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Battery Is Too Low"
                                )
                            )
                        }
                        languageService.getFormattedString(R.string.str_is_offline) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Watch Offline Acknowledge",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Is Offline"
                                )
                            )
                        }
                        languageService.getFormattedString(R.string.str_is_on_airplane_mode) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Watch On Airplane Mode Acknowledge",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Is On Airplane Mode"
                                )
                            )
                        }
                        languageService.getFormattedString(R.string.str_watch_overheating) -> {
                            trackEvent(
                                category = "Video Calling",
                                action = "Button Click",
                                label = "Got It",
                                name = "Watch Is Overheating Acknowledge",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1",
                                    "modal_name" to "Watch Is Overheating"
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
            is ConnectMapEvents.VideoCallingPrecheckSOSDialog -> {

                updateState { copy(videoCallingPrecheckSOSDialog = Pair(null, event.dismissed)) }
            }
            is ConnectMapEvents.StartVideoCallWithSosContact -> {
                updateState { copy(videoCallingPrecheckSOSDialog = Pair(null,false)) }
                // Clears the SOS precheck and starts the call for the selected watch, if there is
                // one.
                state.value.selectedDashboardListWatch?.let { initiateVideoCall(it) }
            }
            is ConnectMapEvents.AddMoreEvent->{
                viewModelScope.launch {
                    setAllKidsAsSelected()
                }
            }
            is ConnectMapEvents.OnTrackerSelected -> {
                // The card tap selects the tracker as its marker does, which refreshes the tracker
                // detail with no current position before trackerItem is stored.
                onEvent(ConnectMapEvents.OnConnectMarkerSelected(event.groupMember))
                trackEvent(
                    category = "Tracker",
                    action = "Button Click",
                    label = "List Open Tracker App",
                    name = "Global List Tracker Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Global Main Map Screen",
                        "sub_section" to "Tracker"
                    )
                )
                updateState {
                    copy(
                        trackerItem = event.groupMember
                    )
                }
            }
            is ConnectMapEvents.OnVehicleSelected -> {
                updateState {
                    copy(
                        vehicleItem = event.groupMember
                    )
                }
            }
            is ConnectMapEvents.OnOpenTrackerAppButtonClicked -> {
                trackEvent(
                    category = "Tracker",
                    action = "Button Click",
                    label = "Open Tracker App",
                    name = "Open Tracker App Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Tracker Detail Map",
                        "sub_section" to "Entry Point",
                        "secondary_product" to "Things"
                    )
                )
            }

            is ConnectMapEvents.OnRefreshSelected -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Refresh Button",
                    name = "Refresh Button In Detail Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
                // Needs the member's device id and thing id. refreshKidsWatchLocation only logs
                // the device id and refreshes by thing id.
                event.groupMember?.let { member ->
                    member.deviceId?.let { deviceId ->
                        member.thingId?.let { thingId ->
                            refreshKidsWatchLocation(deviceId, thingId)
                        }
                    }
                }
            }
            is ConnectMapEvents.OnConnectMarkerSelected -> {
                // The marker's member becomes the detail sheet's selection; a watch or tracker
                // then loads its details for the sheet's body.
                val member = event.groupMember
                updateState {
                    copy(
                        selectedConnectItem = member,
                        selectedDashboardListItem = member,
                        isGlobalSelected = false,
                        isMemberSelected = member.thingType == DashboardCombinedTypes.USER_PROFILE.key ||
                            member.thingType == DashboardCombinedTypes.PHONE_LOCATION.key,
                        isWatchSelected = member.thingType == DashboardCombinedTypes.KIDSWATCH.key,
                        isTrackerSelected = member.thingType == DashboardCombinedTypes.TRACKER.key
                    )
                }
                when (member.thingType) {
                    // Only watches and trackers load details. Other member types only change the
                    // selection flags.
                    DashboardCombinedTypes.KIDSWATCH.key -> member.thingId?.let { getKidsWatchDetailsForLiveTracking(it, false) }
                    DashboardCombinedTypes.TRACKER.key -> getTrackerDetails(member)
                }
            }
            is ConnectMapEvents.OnBackPressed -> {
                // Closes one layer per press, and the first match wins. The order is any
                // permission sheet, then an open people, home internet, watch, gateway or boundary
                // view, then the managed tracked line, then the selected NBL item, then the
                // selected dashboard item. With nothing open, navigateBack is raised so the screen
                // can leave.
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
                                // The boundary view resets to page 1. The other views drop the
                                // gateway and detail flags and set the detail index to -1.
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
                                        isHSIDetailBSVisible = Pair(false, -1)
                                    )
                                }
                            }
                        }

                        isManageTrackedLineShown -> {
                            updateState { copy(manageTrackedLineNavRoute = null) }
                        }

                        selectedNblItem != null -> {
                            updateState {
                                copy(
                                    selectedNblItem = null,
                                    selectedDashboardListDrive = null
                                )
                            }
                        }

                        selectedDashboardListItem != null -> {
                            updateState { copy(selectedDashboardListItem = null, isGlobalSelected = true, isMemberSelected = false, isWatchSelected = false, isTrackerSelected = false) }
                        }

                        else -> {
                            updateState { copy(navigateBack = true) }
                        }
                    }
                }
            }
            is ConnectMapEvents.OnGroupButtonTapped -> {
                if(state.value.isGroupsEnabled) {
                    // With groups turned on, an empty list shows the no-groups sheet and a
                    // non-empty one the group picker. With groups off the tap does nothing.
                    if (state.value.listOfGroups.isEmpty()) updateState { copy(noGroupsBottomSheetState = SheetValue.Expanded) }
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
                updateState { copy(selectedTab = event.selectedTab) }
                selectMapFilter(event.selectedTab)
            }
            is ConnectMapEvents.UpdateBottomSheetState -> {
                // previousState is read before the update so that analytics fire only when the
                // sheet value actually changes. Expanding and collapsing are tracked per source:
                // store, kids, or the login status view. Every change also records a drawer swipe
                // and a phone-user exit.
                val previousState = state.value.bottomSheetStateValue
                val allKids = hasKidsWatchItems()
                val allWatch = !state.value.allKidsList?.things.isNullOrEmpty()
                updateState { copy(bottomSheetState = event.sheetState, bottomSheetStateValue = event.sheetState.currentValue) }
                if(previousState!=event.sheetState.currentValue){
                    if (event.sheetState.currentValue == SheetValue.Expanded){
                        if(event.isFromOnStore) trackConnectStoresEvent("Store Drawer Open", "Swipe", "Store Drawer Open", "Store Focus View")
                        else if (event.isFromOnKids){
                            trackEvent(
                                category = "Child Detailed View",
                                action = "Swipe",
                                label = "Child Drawer",
                                name = "Child Drawer Detail View",
                                props = mapOf(
                                    "channel" to "Connect",
                                    "screen_name" to "Child Detail View",
                                    "secondary_product" to "Kids",
                                    "event_version" to 2,
                                    "click_to_action" to "1"
                                )
                            )
                        }
                        else trackLoginStatus("All View", "Swipe", allKids, allWatch)
                    }
                    if (event.sheetState.currentValue == SheetValue.Hidden ||event.sheetState.currentValue == SheetValue.PartiallyExpanded){
                        if(event.isFromOnStore) trackConnectStoresEvent("Store Drawer Close", "Swipe", "Store Drawer Close", "Store Focus View")
                        else if (event.isFromOnKids){
                            trackKidsEvent("Event Attribute", "Child Detailed View", "Child Detailed View-Drawer-Close", "Swipe", "Drawer-Close Drawer", "Child Detailed View")
                        }
                        else trackLoginStatus("All View", "Swipe", allKids, allWatch)
                    }
                    trackDrawerSwipe()
                    trackExitPhoneUserFocusView()
                }
            }
            is ConnectMapEvents.KidsSetting  -> {
                // The selected watch is passed in the route as Gson JSON, URL-encoded so the route
                // stays parseable. The debug log shows it unencoded.
                val gson = Gson()
                val selectedWatchJson: String = gson.toJson(event.data)
                Timber.d("$$$$${
                    NavigationBase.watchSettings.route + "?SELECTED_WATCH=" + selectedWatchJson
                }")
                navigationManager.navigateTo(NavigationBase.watchSettings.route + "?SELECTED_WATCH=" + android.net.Uri.encode(selectedWatchJson))
                trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Refresh Button",
                    name = "Child Settings In Detail",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
            }
            is ConnectMapEvents.Notification  -> {
                navigationManager.navigateTo(NavigationBase.notificationScreen.destination)
                trackNotificationCheck()

            }
            is ConnectMapEvents.OpenHsiFlow -> {
                trackExitKidsFocusView()
                // A reported gateway logs its status; enabled is read as a local connection.
                if(event.isGatewayReported == true) trackRouterStatusEvent(event.routerUniqueId, "Button Click", event.enabled, "Gateway", "Gateway Status", false)
                navigationManager.navigateTo(HSINavRoutes.HSILandingRoutes.buildRoute(event.routerUniqueId))
            }

            is ConnectMapEvents.OpenGroupSettingsFlow -> {
                // Missing group, thing and user values are sent as empty strings. Each parameter
                // is appended with its own question mark. The admin flag comes from
                // getCurrentUserRole, so a user missing from the member list is sent as admin.
                val groupId = state.value.selectedGroup?.id ?: ""
                val groupName = state.value.selectedGroup?.name ?: ""
                val thingId = getPhoneLocationMemberThings()?.id ?: ""
                val isPrivate = isPrivateMode()
                val isOwner = getCurrentUserRole() == "OWNER"
                val loggedInUserId = state.value.userProfile?.userID ?: ""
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
                // Missing group values appear as the text null in the route.
                navigationManager.navigateTo("virtual_boundary_screen?SELECTED_GROUP_ID=$groupId?SELECTED_GROUP_NAME=$groupName")
            }

            is ConnectMapEvents.OpenInviteMembersScreen -> {
                trackOpenGroupCreation()

                val groupId = state.value.selectedGroup?.id
                // The role from getCurrentUserRole is sent as the source segment, and absent ids
                // appear as null segments.
                val source  = getCurrentUserRole()
                val loggedInUserId = state.value.userProfile?.userID
                navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
            }

            is ConnectMapEvents.OpenTextMembersScreen -> {
                trackGroupInviteClick()
            }

            is ConnectMapEvents.OnGroupSelected -> {
                // Selecting a group closes the group picker and refetches the list of groups.
                updateState { copy(selectedGroup = event.group, isGroupSelected = true, isGlobalSelected = false, groupBottomSheetState = SheetValue.Hidden) }
                getGroups()
            }
            is ConnectMapEvents.OnBackFromGroup -> {
                // Only the first matching view records its back event.
                if (state.value.isHomeInternetShown)trackManageHomeInternet()
                else if (state.value.isPeopleViewShown)trackPeopleMainMapBackClick()
                else if (state.value.isManageGatewayShown)trackGatewayBackClick()

                // The selected member's, watch's or tracker's bar goes back to the global one.
                updateState {
                    copy(showGroupDetail = false, selectedDashboardListItem = null, isGlobalSelected = true, isGroupSelected = false,
                        isMemberSelected = false, isWatchSelected = false, isTrackerSelected = false)
                }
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
                val source  = getCurrentUserRole()
                val loggedInUserId = state.value.userProfile?.userID
                navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
            }

            is ConnectMapEvents.OnInvitePeopleSelected -> {
                // Unauthenticated users are sent to the welcome route with a pending action that
                // reopens invite people once onEventBusEvent sees a login success. Users without
                // groups create one first. Otherwise the selected group, or the first one,
                // receives the invite.
                when {
                    // not logged in
                    !state.value.isUserAuthenticated -> {
                        pendingLoginAction = {
                            updateState {
                                copy(showInvitePeople = true)
                            }
                        }
                        navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
                        updateState { copy(showInvitePeople = false) }
                    }
                    state.value.listOfGroups.isNullOrEmpty() -> {
                        onEvent(ConnectMapEvents.OnCreateNewGroupSelected)
                    }
                    state.value.listOfGroups.isNotEmpty() -> {
                        val groupId = state.value.selectedGroup?.id
                            ?: state.value.listOfGroups[0].id
                        val source  = getCurrentUserRole()
                        val loggedInUserId = state.value.userProfile?.userID
                        navigationManager.navigateTo("invite_members_screen/$groupId/$source/$loggedInUserId")
                    }
                }
            }

            is ConnectMapEvents.OnInvitePeopleMultipleGroupsSelected -> {

                Timber.d("Select Groups....")
                navigationManager.navigateTo(ConnectInternalNavRoutes.GROUP_SELECTION.route)
            }

            is ConnectMapEvents.OnAddMultipleProductLoad -> {
                trackAddMultipleProduct()
            }

            is ConnectMapEvents.OnPairWatchSelected -> {
                // With kids watch enabled on home, only the event is tracked. Otherwise
                // unauthenticated users go to welcome, and users lacking kids watch eligibility,
                // accepted terms or a phone number go to user creation. The rest create a child
                // profile, and the drawer event is tracked after any of these.
                val isSyncUpEnabled = isSyncUpEnabled()
                if (isSyncUpEnabled) {
                    trackPairWatchFromHome()
                }
                else{
                    val authLevel = authServiceProvider.getAuthLevel()
                    val isAuthorised = (authLevel == AuthorizationLevels.LOA2.code ||
                            authLevel == AuthorizationLevels.LOA3.code)
                    when {
                        !isAuthorised -> {
                            navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
                        }
                        // isNeedKidsWatchTermsAndCondnAccepted is true when the terms are missing,
                        // so it must be false for this check to pass.
                        !(hasKidsWatchEligibility() && !isNeedKidsWatchTermsAndCondnAccepted && !hasNoMsisdn()) -> {
                            navigationManager.navigateTo("create_syncup_user_graph")
                        }
                        (authLevel == AuthorizationLevels.LOA2.code ||
                                authLevel == AuthorizationLevels.LOA3.code && hasKidsWatchEligibility()) -> {
                            navigationManager.navigateTo("NavGraphCreateChildProfile")
                        }
                        else -> {
                            navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
                        }
                    }
                    trackPairWatchFromDrawer()
                }
            }

            is ConnectMapEvents.DismissAppUpdateDialog -> {
                trackNewAppVersionPopup("New App Version Required Cancel",
                    "Button Click", "Cancel", mapOf(
                        "click_to_action" to "1",
                        "modal_name" to "New App Version Required",
                    ), "New App Version Popup"
                )
                updateState { copy(isAppUpdateDialogShowing = false) }
            }

            is ConnectMapEvents.UpdateNowClicked -> {
                // Opens the store page for this app's package, then tracks the choice and closes
                // the dialog.
                event.context.launchPlayStoreForApp(event.context.packageName)
                trackNewAppVersionPopup("New App Version Required Update", "Button Click",
                    "New App Version Required Update", mapOf(
                        "click_to_action" to "1",
                        "modal_name" to "New App Version Required",
                    ), "New App Version Popup"
                )
                updateState { copy(isAppUpdateDialogShowing = false) }
            }
            is ConnectMapEvents.OnNBLStartFreeTrialSelected -> {
                navigationManager.navigateTo(NavigationBase.nblLegal.destination + "?TRACKED_LINES=")
            }

            is ConnectMapEvents.OnNBLPromoDismissed -> {
                updateState {
                    copy(
                        isNBLPromoDismissed = true
                    )
                }
            }

            is ConnectMapEvents.OnTroubleShootRouterPoorConnectivity -> {
                // The sheet closes either way. poorConnectivity chooses which of the two assistant
                // events is sent.
                updateState { copy(showTroubleShootRouterPoorConnectionSteps = false) }
                if(event.poorConnectivity)
                    trackAnalyticsEvent(
                        pageName = "Gateway Assistant-Start Placement Assistant",
                        eventAction = "Device Management",
                        attributeMap = hashMapOf<String, Any>(
                            "action" to "Screen",
                            "label" to "Improve Your Internet Quality",
                            "channel" to "HSI",
                            "screen_name" to "Gateway Placement Assistant"
                        )
                    )
                else
                    trackAnalyticsEvent(
                        pageName = "Gateway Assistant-Close Screen",
                        eventAction = "Device Management",
                        attributeMap = hashMapOf<String, Any>(
                            "action" to "Button Click",
                            "label" to "Close",
                            "channel" to "HSI",
                            "screen_name" to "Gateway Placement Assistant"
                        )
                    )
            }

            is ConnectMapEvents.OnTroubleShootRouterOffline -> {
                updateState { copy(showTroubleShootRouterOfflineSteps = false) }
            }

            is ConnectMapEvents.OnGPAInitiated -> {
                navigationManager.navigateTo(GPARoutes.ONBOARDING_GATEWAY.route)
                trackAnalyticsEvent(
                    pageName = "Gateway Assistant-Run Assistant Screen",
                    eventAction = "Device Management",
                    attributeMap = hashMapOf<String, Any>(
                        "action" to "Button Click",
                        "label" to "Gateway Assistant-Run Assistant Button",
                        "channel" to "HSI",
                        "screen_name" to "Gateway Placement Assistant"
                    )
                )
            }

            is ConnectMapEvents.OpenKidsWatchActivity -> {
                navigationManager.navigateTo(
                    Route.KidsWatch.buildActivityRoute(
                        event.kidId,
                        event.selectedTab,
                        event.watchName,
                        event.deviceId,
                        null,
                        event.extraInfo?.let { android.net.Uri.encode(it) }
                    )
                )
                trackKidsWatchNavigation(event.selectedTab)
            }

            is ConnectMapEvents.OnTurnOffSchoolMode -> {
                with(event) {
                    updateState { copy(schoolModeBottomSheetState = SheetValue.Hidden) }
                    toggleSchoolMode(childId, childName, false)
                    trackSchoolModeTurnedOff()
                }
            }

            is ConnectMapEvents.OnSchoolModeEnabled -> {
                with(event) {
                    // The intro is shown at most once, for an automatic school mode of a watch. The
                    // seen flag is written before the intro is shown.
                    if(!connectPreference.isAutomaticSchoolModeDialogShown && automatic && kidsWatch != null) {
                        connectPreference.markAutomaticSchoolModeDialogShown()
                        updateState { copy(showSchoolModeIntro = true) }
                    }
                    else if (kidsWatch != null) {
                        // Outside the first automatic case, the toggle requests the opposite of
                        // the current isSchoolModeOn.
                        toggleSchoolMode(kidsWatch.id, kidsWatch.name, !state.value.isSchoolModeOn)
                    }
                }
            }

            is ConnectMapEvents.OnSchoolModeBottomSheetDismissed -> {
                trackSchoolModeBottomSheetDismissed()
                updateState { copy(schoolModeBottomSheetState = SheetValue.Hidden) }
            }

            is ConnectMapEvents.DismissAutomaticSchoolModeDialog -> {
                updateState { copy(isAutomaticsSchoolModeDialogShowing = false) }
            }

            is ConnectMapEvents.SetAutomaticSchoolModeDialog -> {
                updateState { copy(isAutomaticsSchoolModeDialogShowing = false) }
                navigationManager.navigateTo(Route.KidsWatch.buildAddNewSchoolModeRoute(event.childId, true))
                trackAutomaticSchoolModeSet()
            }

            is ConnectMapEvents.DoNotSHowSchoolModeDialog -> {
                // Writes the same key as DO_NOT_SHOW_SCHOOL_MODE_DIALOG, which toggleSchoolMode
                // reads.
                connectPreference.sharedPreferences.edit()
                    .putBoolean("DO_NOT_SHOW_SCHOOL_MODE_DIALOG", event.doNotShow).apply()
                trackConnectNotLoggedInSettings()
            }

            is ConnectMapEvents.OnTurnOnSchoolMode -> {
                with(event) {
                    updateState { copy(schoolModeBottomSheetState = SheetValue.Hidden) }
                    toggleSchoolMode(childId, childName, true)
                    trackSchoolModeTurnedOn()
                }
            }
            is ConnectMapEvents.ShowLiveTrackingDialog -> {
                showLiveTrackingDialog()
            }
            is ConnectMapEvents.UserWantToSeeLiveTrackingDialog -> {
                // event.wantSeeDialog is stored as the do-not-show flag. The click is tracked only when it
                // is true, and the dialog closes either way.
                if (event.wantSeeDialog) preferences.putBoolean(DO_NOT_SHOW_LIVE_TRACKING_DIALOG, true)
                if(event.wantSeeDialog)trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Start Live Tracking-Don't Show This Again",
                    name = "Don't Show Live Tracking Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
                updateState { copy(
                    showLiveTrackingDialog = Pair(false,false),
                )}
            }
            is ConnectMapEvents.StartLiveTracking -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Start Live Tracking",
                    name = "Start Live Tracking Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
                startLiveTracking()
            }
            is ConnectMapEvents.StopLiveTracking -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Screen",
                    label = "Live Tracking",
                    name = "Live Tracking In Progress",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "screen_view" to "1"
                    )
                )
                stopLiveTracking()
            }
            is ConnectMapEvents.DismissLiveTrackingDialog -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Close",
                    name = "Close Live Tracking Drawer Modal",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
                updateState {
                    copy(
                        isLiveTrackingSheetShown = false,
                    )
                }
            }
            is ConnectMapEvents.OnLiveTrackingReEntered -> {
                // Needs an end time. With one, the remaining time text is shown, the countdown is
                // created if it is missing, and the watch details are reloaded as the
                // live-tracking watch.
                event.kid.currentDevice?.trackingModeData?.endingAt.let {
                    if(it!=null){
                        // Milliseconds from now until the end, formatted by
                        // updateLiveTrackingTime.
                        updateLiveTrackingTime(it.time - System.currentTimeMillis())
                        maybeCreateAndSetTrackingCountDownTimer(event.kid, it, Date(Instant.now().toEpochMilli()))
                        getKidsWatchDetailsForLiveTracking(event.kid.id, true)
                        updateState { copy(liveTrackingWatch = event.kid) }
                    }
                }
            }
            is ConnectMapEvents.ErrorBannerCloseButtonClicked -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Alert",
                    label = "Unable To Connect",
                    name = "Live Tracking Unable To Connect",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "modal_content" to "Unable To Connect You To The Watch To Start\nLive Tracking. Please Try Again",
                        "page_alert" to "1"
                    )
                )

                updateState { copy(showLiveTrackingError = false) }
            }
            is ConnectMapEvents.InitiateAuthentication -> {
                // A mock environment marks the user authenticated without showing a login screen.
                if(mEnvironment.isMock) {
                    Timber.d("Mock Server always Authenticated.")
                    updateState { copy(isUserAuthenticated = true) }
                }
                else{
                    navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
                }
            }
            is ConnectMapEvents.OnRequestLocation -> {
                updateState { copy(requestLocation = true) }
            }
            is ConnectMapEvents.CloseBottomSheet -> {
                // Closes the precheck sheet that showBottomSheet opened.
                updateState { copy(isVideoCallPrecheckDialogShowing = false) }
            }
            is ConnectMapEvents.OnLocationEnabled -> {
                updateState { copy(requestLocation = false) }
            }
            is ConnectMapEvents.OnClickedManageGateway -> {
                trackManageGatewayInitiated()
                // Without the HSI use case, the user is sent to the fts landing route instead.
                if (iHSIUseCase.isAvailable()) {
                    openManageGateway()
                } else {
                    navigationManager.navigateTo("fts_landing")
                }
            }
            is ConnectMapEvents.OnAnalyticsEvent -> {
                // Forwards the event's fields unchanged, with channel defaulting to KIDS. Missing
                // fields are sent as null values.
                trackEvent(
                    category = event.eventCategory,
                    action = event.eventType,
                    name = event.eventAction,
                    props = mapOf(
                        "action" to event.action ,
                        "label" to event.label ,
                        "channel" to (event.channel ?: "KIDS"),
                        "screen_name" to event.screenName,
                        "sub_section" to event.subsection,
                        "event_version" to event.eventVersion ,
                        "click_to_action" to event.clickToAction ,
                        "modal_name" to event.modalName,

                        )
                )
            }
            is ConnectMapEvents.openHistoryScreen -> {
                navigationManager.navigateTo("history_main_screen")
            }

            is ConnectMapEvents.ContinueOnAutomaticSchoolModeDialog -> {
                trackSchoolModeContinue()
                trackTurnOnDrawerClose()
                updateState { copy(isAutomaticsSchoolModeDialogShowing = false) }
            }

            is ConnectMapEvents.NavigateToDeeplink -> {
                navigationManager.navigate(event.deeplink)
            }
            is ConnectMapEvents.OpenTrackerHistoryScreen -> {
                val trackerDetailJson = Gson().toJson(event.trackerDeviceDetail)
                navigationManager.navigateTo(
                    TrackerRoute.buildTrackerTopAppBarRoute(event.deviceId, event.trackerId, event.selectedTab, event.trackerName, trackerDetailJson)
                )
            }
            is ConnectMapEvents.OpenTrackerListVBScreen -> {
                navigationManager.navigateTo(
                    TrackerRoute.buildTrackerListRoute(event.trackerId, event.trackerName, event.showLiveLocation, event.showHistory, event.title)
                )
            }
            is ConnectMapEvents.OpenTrackerSettingScreen -> {
                val trackerDetailJson = Gson().toJson(event.trackerDeviceDetail)
                navigationManager.navigateTo(TrackerRoute.buildTrackerProfileSettingRoute(event.trackerId, event.trackerName, trackerDetailJson))
            }
            is ConnectMapEvents.OnPairWatch -> {
                if (isSyncUpEnabled()) {
                    trackPairWatchFromHome()
                } else {
                    navigationManager.navigateTo("NavGraphPairing/" + event.watchId)
                }
                trackPairWatchClick()
            }
            is ConnectMapEvents.OnNoWatchPairedClicked -> {
                event.watchId.let { thingId ->
                    viewModelScope.launch {
                        handleNoWatchPaired(thingId)
                    }
                }
            }
            is ConnectMapEvents.StartLPChat -> {
                // The chat loading flag is cleared by the callback passed to openChat. chatContext
                // carries the label of the last filter chosen in selectMapFilter.
                updateState { copy(isChatLoading = true) }
                val activity = event.activity
                chatHandler.openChat(activity, "Map Screen", chatContext) {
                    updateState { copy(isChatLoading = false) }
                }
            }
            is ConnectMapEvents.ResetPermissionAskState -> {
                // Clears both ask flags, then reads all permission checks again.
                updateState { copy(askNotificationPermission = false, askPhysicalActivityPermission = false) }
                determinePermissions(application)
            }
            is ConnectMapEvents.OnClickFixPermissions -> {
                updateState { copy(isServicesBottomSheetShown = false) }
                determinePermissions(application)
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
                updateState { copy(noGroupsBottomSheetState = SheetValue.Expanded) }
            }
            is ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch -> {
                // Additional attributes are re-keyed with toString so they fit the String-keyed
                // map.
                trackFindMyWatchEvent(event.eventAction, event.action, event.label, event.additionalAttributes.entries.associate { it.key.toString() to it.value })
            }
            is ConnectMapEvents.OnBackClickPress -> {
                navigationManager.navigateBack()
            }
            is ConnectMapEvents.EnableDisableFindMyWatch -> {
                // Only an enable request does anything. When find my watch is already active, only
                // the activated notice is shown. Otherwise the activating screen is shown, the
                // event is tracked, and the API is asked to turn it on for the watch stored in
                // syncUpPreference.
                if (event.isEnabled) {
                    if (state.value.isFindMyWatchActivated) {
                        var handled = false
                        val enable = event.isEnabled
                        if (!enable) {
                            syncUpPreference.getSelectedWatch()?.deviceId?.let { deviceId ->
                                toggleFindMyWatch(deviceId, enable)
                            }
                            handled = true
                        }
                        if (!handled) {
                            updateState { copy(showFindMyWatchActivated = true) }
                        }
                    } else {
                        var handled = false
                        val enable = event.isEnabled
                        if (!enable) {
                            syncUpPreference.getSelectedWatch()?.deviceId?.let { deviceId ->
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
                            syncUpPreference.getSelectedWatch()?.deviceId?.let { deviceId ->
                                toggleFindMyWatch(deviceId, event.isEnabled)
                            }
                        }
                    }
                }
            }
            is ConnectMapEvents.OnActivateButtonClick -> {
                // Closes the activation dialog and turns find my watch on, the same way the enable
                // path does.
                updateState { copy(showFindMyWatchActivationDialog = false) }
                updateState { copy(showActivatingFindMyWatch = true) }
                trackFindMyWatchEvent(
                    "Activating Find My Watch Screen",
                    "Screen",
                    "Activating Find My Watch",
                    mapOf("page_alert" to "1")
                )
                syncUpPreference.getSelectedWatch()?.deviceId?.let { deviceId ->
                    toggleFindMyWatch(deviceId, true)
                }
            }
            is ConnectMapEvents.OnCancelButtonClick -> {
                updateState { copy(showFindMyWatchActivationDialog = false) }
            }
            is ConnectMapEvents.OnRefreshKidsOnBack -> {
                // Reloads the selected member's watch details and the dashboard in two independent
                // coroutines.
                state.value.selectedGroupMember?.thingId?.let { thingId ->
                    viewModelScope.launch {
                        fetchKidsWatchDetailsInternal(thingId, false)
                    }
                }
                viewModelScope.launch {
                    fetchDashboardCombined()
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
                // The load event includes model details and the impression event does not.
                // isRGMEnabled false is sent as a local connection.
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Load", !event.userRouter.isRGMEnabled,
                    "Admin Password Needed", "Gateway Connect Widget Load", true
                )
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Impression", !event.userRouter.isRGMEnabled,
                    "Admin Password Needed", "Gateway Connect Widget Impression", false
                )
            }
            is ConnectMapEvents.OnConnectAdminPasswordCardClick -> {
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Button Click", !event.userRouter.isRGMEnabled,
                    "Admin Password Needed", "HSI Connect Widget Click", false
                )
            }
            is ConnectMapEvents.OnConnectGatewayDisconnectedVisible -> {
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Load", !event.userRouter.isRGMEnabled,
                    "Tap To Connect", "Gateway Connect Widget Load", true
                )
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Impression", !event.userRouter.isRGMEnabled,
                    "Tap To Connect", "Gateway Connect Widget Impression", false
                )
            }
            is ConnectMapEvents.OnConnectGatewayDisconnectedCardClick -> {
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Button Click", !event.userRouter.isRGMEnabled,
                    "Tap To Connect", "HSI Connect Widget Click", false
                )
            }
            is ConnectMapEvents.OnConnectServerErrorVisible -> {
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Load", !event.userRouter.isRGMEnabled,
                    "Server Issue Tap To Retry", "Gateway Connect Widget Load", true
                )
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Impression", !event.userRouter.isRGMEnabled,
                    "Server Issue Tap To Retry", "Gateway Connect Widget Impression", false
                )
            }
            is ConnectMapEvents.OnConnectServerErrorCardClick -> {
                trackRouterStatusEvent(
                    event.userRouter.routerUniqueId, "Button Click", !event.userRouter.isRGMEnabled,
                    "Server Issue Tap To Retry", "HSI Connect Widget Click", false
                )
            }
            is ConnectMapEvents.OnUnPairWatchButtonClick -> {
                updateState { copy(showUnPairWatchConfirmationDialog = true, unpairWatchEvent = event) }
            }
            is ConnectMapEvents.OnUnableToSetupProfile -> {
                trackEvent(
                    category = "Contact Management",
                    action = "Error",
                    label = "Unable To Set Up Profile. Please Unpair The Watch And Try Again.",
                    name = "Unable To Set Up Profile",
                    props = mapOf(
                        "screen_name" to "Home",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "modal_content" to "Unable To Set Up Profile. Please Unpair The Watch And Try Again."
                    )
                )
            }
            is ConnectMapEvents.OnUnpairConfirmButtonClicked -> {
                // The dialog closes first. A null or empty watch id stops there.
                updateState { copy(showUnPairWatchConfirmationDialog = false) }
                val watchId = event.watchId
                if (watchId != null && watchId.length > 0) {
                    updateState { copy(showUnpairLoader = true) }
                    unpairWatch(watchId)
                }
            }
            is ConnectMapEvents.OnUnpairAlertDialogCancelButtonClicked -> {
                updateState { copy(showUnPairWatchConfirmationDialog = false) }
            }
            is ConnectMapEvents.OnDriveRefreshSelected -> {
                event.data?.let { member ->
                    refreshDriveData(member)
                }
            }
            is ConnectMapEvents.DebugUtilFeatureFlags -> {
                navigationManager.navigateTo(NavigationBase.featureFlagDebugUtil.destination)
            }
            is ConnectMapEvents.OnBottomSheetDragHandleClicked -> {
                trackEvent(
                    category = "Child Detailed View",
                    action = "Button Click",
                    label = "Drawer",
                    name = "Drawer In Detail Click",
                    props = mapOf(
                        "channel" to "Connect",
                        "screen_name" to "Child Detail View",
                        "secondary_product" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
            }
            else -> {}
        }
    }

    var isWatchConnecting: Boolean = false

    val snapshotItems: SnapshotStateList<Any> = mutableStateListOf()

    val entryMap = LinkedHashMap<Any, Any>()

    // False without a profile, without members, or when the user is not found. True only for the
    // role OWNER.
    val isOwner: Boolean
        get() {
            if (state.value.userProfile != null) {
                val groupMembers = getCurrentGroupMembers()
                val owner = groupMembers?.firstOrNull { member ->
                    member.userId == state.value.userProfile?.userID + ":" + "tmo"
                }
                return owner?.role == "OWNER"
            }
            return false
        }

    // Formats milliseconds as minutes and two-digit seconds: 125000 ms gives 2 minutes and 125 -
    // 120 = 5 seconds, shown as 2:05.
    fun updateLiveTrackingTime(time :Long){
        val timeInLong = time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInLong)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInLong) -
                TimeUnit.MINUTES.toSeconds(minutes)
        val liveTrackingTime = String.format(java.util.Locale.getDefault(),"%d:%02d", minutes, seconds)

        updateState { it.copy(liveTrackingTime = liveTrackingTime) }
    }

    // Stops everything the view model started: EventBus, both location callbacks, the
    // find-my-watch countdown and every timer in attributeCache.
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        locationHelper.get()?.fusedLocationClient?.removeLocationUpdates(locationCallback)
        locationHelper.get()?.fusedLocationClient?.removeLocationUpdates(locationUpdates)
        countDownTimer?.cancel()
        attributeCache.values.forEach { (it as? CountDownTimer)?.cancel() }
        attributeCache.clear()
        super.onCleared()
    }

    // EventBus delivers on the poster's thread in its default posting mode. No thread mode is set
    // here.
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                viewModelScope.launch {
                    updateState { it.copy(isUserAuthenticated = true) }
                }
                // The authentication check runs on every successful login.
                checkForAuthenticationStatus(true)
                // conditionally executes any pending login action after successful login
                pendingLoginAction?.let {
                    it()
                    pendingLoginAction = null
                }
            }

            is LoginEvent.OnLoginFailure -> {
                /**Do nothing*/
            }

            is AutoRefreshEvent.OnAutoRefreshFail -> {
                // The retry snackbar is shown only while isWatchConnecting is true.
                if (isWatchConnecting){
                    showSnackBar(
                        languageService.getFormattedString(R.string.commun_hsi_something_went_wrong),
                        R.drawable.ic_info_icon,languageService.getFormattedString(R.string.retry)
                    )
                }else{
                    /**Do nothing*/
                }
            }
            is NotificationUnreadMessageCount.onUnreadMessageuccess ->{
                updateState { it.copy(hasUnreadNotifications = true) }
            }
        }
    }

    // Writes the remaining time to both state and syncUpPreference, so getFmwTime can resume the
    // countdown later. Progress assumes a 30-second run: 15000 ms left gives 15 whole seconds and
    // progress 1 - 15/30 = 0.5, and 30000 ms gives 0.
    override fun onTick(millisUntilFinished: Long) {
        val secondsRemaining = (millisUntilFinished / 1000).toString()
        val progress = (1 - (millisUntilFinished / 1000) / 30.0).toFloat()

        updateState {
            it.copy(
                timerText = secondsRemaining,
                progress = progress
            )
        }

        val data =FindMyWatchTimerData(
            timerText = secondsRemaining,
            isTimerVisible = true,
            progress = progress,
            isTimerStarted = true,
            showFindMyWatchStatusBar = true,
            timerStatusText = state.value.timerStatusText,
            secondsUntilFinished = millisUntilFinished
        )

        syncUpPreference.setFindMyWatchTimerData(data)
    }

    // True only when the profile has privacy profiles but the kids watch one has no detail whose
    // type contains TERMS. No privacy profiles at all gives false. A type matching the second,
    // longer marker also contains TERMS, so it fills both variables.
    val isNeedKidsWatchTermsAndCondnAccepted: Boolean
        get() {
            val userProfile = authServiceProvider.getUserProfile()
            var tlifeKidsTnC: PrivacyProfileDetail? = null
            var kidsTnC: PrivacyProfileDetail? = null
            if (!userProfile?.profile?.privacyProfile.isNullOrEmpty()) {
                val syncupKidsWatch = userProfile?.profile?.privacyProfile?.find { privacyProfile ->
                    privacyProfile.privacyProfileType == "SYNCUP_KIDSWATCH"
                }
                val privacyProfileDetails = syncupKidsWatch?.privacyProfileDetails
                if (!privacyProfileDetails.isNullOrEmpty()) {
                    privacyProfileDetails.forEach { privacyProfileDetail ->
                        if (privacyProfileDetail.type?.contains("TERMS") == true) {
                            kidsTnC = privacyProfileDetail
                        }
                        // checks for presence of TLIFEKIDSTERMS
                        if (privacyProfileDetail.type?.contains("TLIFEKIDSTERMS") == true) {
                            tlifeKidsTnC = privacyProfileDetail
                        }
                    }
                }
                return kidsTnC == null && tlifeKidsTnC == null
            }
            return false
        }

    // Coming online dismisses the network snackbar and reloads the dashboard. Going offline shows
    // the snackbar again.
    override fun onConnectionChanged(isOnline: Boolean) {
        if (isOnline) {
            snackBarDelegate.dismissCurrentSnackBar()
            getDashboardCombinedItems()
            // Queued getFmwTime calls are replayed through the handler, so they run after this
            // method returns and after they are removed. A replay that finds the network down again
            // re-queues itself, and that entry survives because the queued calls were already removed.
            if (pendingRequests.isNotEmpty()) {
                pendingRequests.filterNot { it is GroupMemberThings }.forEach { tapped ->
                    handler.post {
                        getFmwTime(tapped)
                    }
                }
                pendingRequests.removeAll { it !is GroupMemberThings }
            }
        } else {
            showErrorSnackbar()
        }
    }

    // Records the group creation entry, then opens the group picker.
    fun trackOpenGroupCreation() {
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            name = "Group Creation- Ingress Screen",
            props = mapOf(
                "action" to "Screen",
                "label" to "Group List",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Group List"
            )
        )
        viewModelScope.launch {
            openBottomSheet()
        }
    }

    // True when any eligibility entry has the kids watch type with eligible set to true. False
    // without a profile.
    val isKidsWatchEnabled: Boolean
        get() {
            val userProfile = authServiceProvider.getUserProfile()
            val list = userProfile?.profile?.serviceProfile?.eligibilityProfile?.filter { eligibilityProfile ->
                eligibilityProfile.serviceType == "SYNCUP_KIDSWATCH" && eligibilityProfile.eligible == true
            }
            return (list?.size ?: 0) > 0
        }

    // Also called by the one-minute polling and by mode and location changes. Groups are refetched
    // only when groups are turned on.
    fun refreshOnResume() {
        if (state.value.isGroupsEnabled) {
            getGroups()
        }
        getDashboardCombinedItems()
    }

    fun trackConnectNotLoggedIn(){
        trackConnectEvent("Connect", "Connect User Not logged In", "Screen", "Connect-Settings", "Connect")
    }

    fun registerDeviceForNotifications(registerDeviceRequestBody: RegisterDeviceRequestBody?) {
        // Registers the device for notifications only once per user
        val userProfile = authServiceProvider.getUserProfile()
        val numberHash = userProfile?.profile?.userProfile?.userID ?: ""
        val isDeviceRegisteredForFcm =
            preferences.hasKey(numberHash)
        // The key is marked right after the launch, before the request finishes and whatever it
        // returns. A null body registers nothing but still marks the key.
        if (isDeviceRegisteredForFcm) return
        viewModelScope.launch {
            registerDeviceRequestBody?.let {
                connectMapInteractor.registerDeviceForNotification(requestBody = it)
            }
        }
        preferences.putBoolean(numberHash, true)
    }

    fun trackConnectNotLoggedInSettings() {
        trackConnectEvent("Connect", "Connect User Not logged In", "Screen", "Connect-Settings", "Connect")
    }

    // Removes the watch's timer from attributeCache and cancels it. A missing id does nothing.
    // Afterwards a new timer may be created for that watch.
    fun cancelLiveTracking(watch: KidsWatch?) {
        val timer = attributeCache.remove(watch?.id)
        if (timer is CountDownTimer) {
            timer.cancel()
        }
    }

    fun trackManageGatewayInitiated() {
        trackConnectEvent("Connect", "Manage Gateway Initiated", "Button Click", "Manage", "HSI Detailed View")
    }

    fun resetOptInGroupStatus(uiState: ConnectMapUIState) {
        updateState { it.copy(optInInviteFlow = false) }
    }

    // isOnlyFTTH picks local or remote. RSRP and the active antenna come from the 5G telemetry and
    // fall back to 4G, and either may be null.
    fun trackTroubleshootClick(connectionChannel: String?, isOnlyFTTH:Boolean) {
        val connectionState = if (isOnlyFTTH) {
            "local"
        } else {
            "remote"
        }
        val routerInfo = routerCommunicationManager.observeRouter(connectionChannel.orEmpty()).value.routerInfo
        val deviceState = routerInfo?.routerStatus ?: RouterStatus.UNKNOWN
        val rsrpValue =
            routerInfo?.telemetry?.telemetry5G?.rsrp
                ?: routerInfo?.telemetry?.telemetry4G?.rsrp
        val activeAntennaValue =
            routerInfo?.telemetry?.telemetry5G?.activeAntenna
                ?: routerInfo?.telemetry?.telemetry4G?.activeAntenna

        val gatewayStatus = when (deviceState) {
            RouterStatus.OK -> "online"
            RouterStatus.OFFLINE -> "offline"
            RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
            RouterStatus.UNKNOWN -> "unknown"
        }
        trackAttributesEvent(
            category = "Connect",
            eventName = "Connect Home Screen",
            attributes = mapOf(
                "action" to "Button Click",
                "label" to "Troubleshoot",
                "channel" to "HSI",
                "screen_name" to "Connect",
                "gateway_connection"  to connectionState,
                "gateway_status" to gatewayStatus,
                "rsrp_value" to rsrpValue,
                "active_antenna_value" to activeAntennaValue
            )
        )
    }

    // Saves the device location with the ACTIVE trigger. A null device id does nothing.
    fun saveDeviceLocation(deviceId : String?,groupId: String?) {
        if (deviceId == null) return
        val saveDeviceLocationRequest = SaveDeviceLocationRequest(deviceTriggerType = "ACTIVE", deviceId = deviceId)
        viewModelScope.launch {
            connectMapInteractor.saveDeviceLocation(
                saveDeviceLocationRequest = saveDeviceLocationRequest,
                deviceId = deviceId
            )
        }
    }

    override fun createInitialState(): ConnectMapUIState = ConnectMapUIState()

    fun updateFABPaddings(padding: Dp) {
        updateState { it.copy(fabPadding = padding) }
    }

    fun onLocationPermissionGranted() {
        updateState { it.copy(locationPermissionGranted = true) }
        checkForLocation()
        getDashboardCombinedItems()
    }

    // Pause removes every callback on pollingHandler, which stops the one-minute polling. Resume
    // refreshes once but does not restart polling.
    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> refreshOnResume()
            Lifecycle.Event.ON_PAUSE -> pollingHandler.removeCallbacksAndMessages(null)
            else -> {}
        }
    }

    fun updateCameraPermission(granted: Boolean) {
        updateState { it.copy(cameraPermissionGranted = granted, cameraPermissionAsked = true) }
    }

    fun updateMicPermission(granted: Boolean) {
        updateState { it.copy(micPermissionGranted = granted, micPermissionAsked = true) }
    }

    fun trackWatchContactEvent(eventCategory: String, eventAction: String, attributes: Map<String, Any?>) {
        trackAttributesEvent(eventCategory, eventAction, attributes)
    }

    fun refreshPermissionStates(context: Context) = determinePermissions(context)

    fun refreshLocation() = checkForLocation()

    fun onBackPressed(uiState: ConnectMapUIState) = onEvent(ConnectMapEvents.OnBackPressed)

    val hasPendingFlag: Boolean
        get() = state.value.isSchoolModeWaitingForDevice || state.value.isWaitingForDeviceToReport

    // Writes only on a change, so an equal value causes no state update.
    fun updateIsSchoolModeOn(uiState: ConnectMapUIState, enableSilentMode: Boolean) {
        if (uiState.isSchoolModeOn != enableSilentMode) updateState { it.copy(isSchoolModeOn = enableSilentMode) }
    }

    fun onTroubleShootDismiss() {
        updateState { it.copy(showTroubleShootRouterPoorConnectionSteps = false) }
    }

    fun onTroubleShootRetry() {
        onTroubleShootDismiss()
        viewModelScope.launch { routerCommunicationManager.refreshDevices() }
    }

    fun onGatewayOfflineRetry() {
        updateState { it.copy(showTroubleShootRouterOfflineSteps = false) }
        viewModelScope.launch { routerCommunicationManager.refreshDevices() }
    }

    // Events are dispatched as they are, and a string is taken as a tab key. Any other type is
    // ignored.
    fun onTopBarClick(action: Any) {
        when (action) {
            is ConnectMapEvents -> onEvent(action)
            is String -> onEvent(ConnectMapEvents.OnTabSelected(action))
        }
    }


    // True when any of the five permission or services sheets is open. OnBackPressed closes all of
    // them together.
    private val ConnectMapUIState.isPermissionsBottomSheetShown
        get() = isCameraPermissionsBottomSheetShown || isLocationPermissionsBottomSheetShown ||
            isPhysicalActivityBottomSheetShown || isNotificationPermissionsBottomSheetShown || isServicesBottomSheetShown

    private val ConnectMapUIState.isHsiDetailShown get() = showHSIDetail

    private val ConnectMapUIState.isHsiSetupShown get() = setupHSIGateway

    private val ConnectMapUIState.isVirtualBoundaryShown get() = setupVBMode

    private val ConnectMapUIState.isManageTrackedLineShown get() = manageTrackedLineNavRoute != null

    // True only when the CMS config enables kids watch on home. A missing config gives false.
    private fun isSyncUpEnabled(): Boolean =
        cmsRepository.getCmsConfig()?.modules?.home?.syncup?.kidsWatch?.enableOnHome == true

    // Example: the service names KIDSWATCH,TRACKER contain KIDSWATCH. An empty list does not.
    private fun hasKidsWatchEligibility(): Boolean =
        getSyncUpServiceNames().split(",").contains("KIDSWATCH")

    // The loading flag is cleared whatever the result. The dashboard is reloaded only on success.
    private suspend fun refreshNblLocation(msisdn: String) {
        val refreshed = connectMapInteractor.requestNBLRefreshLine(msisdn) is NetworkResult.Success
        updateState { it.copy(isManualLocationRefreshLoading = false) }
        if (refreshed) getDashboardCombinedItems()
    }

    // Marks every kid of allKidsList as selected. With more than one kid, getSelectedKey then
    // returns an empty string.
    private fun setAllKidsAsSelected() {
        state.value.allKidsList?.things?.forEach { selectedItems[it.id] = true }
    }

    // The watch details and the dashboard load one after the other before the flag is cleared.
    private fun refreshKidsWatchLocation(deviceId: String, thingId: String) {
        updateState { it.copy(isRefreshLocationRunning = true) }
        Timber.d("Refreshing location of watch $thingId on device $deviceId")
        viewModelScope.launch {
            fetchKidsWatchDetailsInternal(thingId, false)
            fetchDashboardCombined()
            updateState { it.copy(isRefreshLocationRunning = false) }
        }
    }

    private fun showAllGroupsBottomSheet() {
        updateState { it.copy(groupBottomSheetState = SheetValue.Expanded) }
    }

    private fun hideAllGroupsBottomSheet() {
        updateState { it.copy(groupBottomSheetState = SheetValue.Hidden) }
    }

    private fun openBottomSheet() = showAllGroupsBottomSheet()

    private fun showNblOptingInScreen() {
        navigationManager.navigateTo(ConnectInternalNavRoutes.NBL_OPT_IN.route)
    }

    // The key is set by the UserWantToSeeLiveTrackingDialog branch of onEvent.
    private fun showLiveTrackingDialog() {
        if (preferences.hasKey(DO_NOT_SHOW_LIVE_TRACKING_DIALOG)) {
            startLiveTracking()
        } else {
            updateState { it.copy(isLiveTrackingSheetShown = true) }
        }
    }

    private fun handleNoWatchPaired(thingId: String) {
        navigationManager.navigateTo("NavGraphPairing/$thingId")
    }

    // Saves a PASSIVE location request, reloads the dashboard, then clears the spinner. The save
    // result is not checked.
    private fun refreshTrackerLocation(deviceId: String) {
        updateState { it.copy(isTrackerRefreshLocationRunning = true) }
        viewModelScope.launch {
            connectMapInteractor.saveTrackerDeviceLocation(deviceId, SaveDeviceLocationRequest(deviceTriggerType = "PASSIVE", deviceId = deviceId))
            fetchDashboardCombined()
            updateState { it.copy(isTrackerRefreshLocationRunning = false) }
        }
    }

    // Success clears the selected watch and reloads the dashboard. Failure keeps the watch and
    // shows the unexpected-error snackbar. The loader is hidden either way.
    private fun unpairWatch(watchId: String) {
        viewModelScope.launch {
            val unpaired = kidsSettingInteractor.deleteDevice(watchId) is NetworkResult.Success
            updateState { it.copy(showUnpairLoader = false, selectedDashboardListWatch = if (unpaired) null else it.selectedDashboardListWatch) }
            if (unpaired) fetchDashboardCombined() else showErrorSnackBar()
        }
    }

    private fun refreshDriveData(member: ConnectDashboard.GroupMember) = getDriveDetails(member, isRefresh = true)

    // Clears pollingHandler first so only one chain runs, then refreshes every minute, with the
    // runnable re-posting itself after each refresh. ON_PAUSE in onLifecycleEvent breaks the
    // chain.
    private fun setUpThePolling() {
        pollingHandler.removeCallbacksAndMessages(null)
        pollingHandler.postDelayed(object : Runnable {
            override fun run() {
                refreshOnResume()
                pollingHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(1))
            }
        }, TimeUnit.MINUTES.toMillis(1))
    }


    // Loading stops on both outcomes. No data, whether from a failure or an empty response,
    // records the error event and stays on the screen. Data opens the connected call route with
    // its token and ids.
    private suspend fun requestVideoCall(request: VideoCallInitiationRequest, watch: KidsWatch) {
        val response = (connectMapInteractor.initiateVideoCall(request) as? NetworkResult.Success)?.response?.data
        stopLoading()
        if (response == null) {
            showVideoCallError()
            return
        }
        navigationManager.navigateTo(
            Route.KidsWatch.buildVideoCallConnectedRoute(
                watch.id, "outgoing", watch.name, watch.avatarUrl.orEmpty(),
                response.userAcsToken.token, response.deviceAcsId, response.contactId
            )
        )
    }

    private fun trackNotLoggedInLocationEnabled() {
        trackConnectEvent("Connect", "Connect User Not logged In Location Enabled", "Screen", "Location Enabled", "Connect")
    }

    private fun trackNotLoggedInLocationDisabled() {
        trackConnectEvent("Connect", "Connect User Not logged In Location Disabled", "Screen", "Location Disabled", "Connect")
    }

    private fun trackGroupSelectBottomSheet() {
        trackConnectEvent("Connect", "Group Select Bottom Sheet", "Screen", "Group List", "Global Map")
    }

    private fun trackProfileAccessed(eventName: String) {
        trackConnectEvent("Connect", eventName, "Button Click", "Profile", "All View")
    }

    private fun trackWatchSelected() {
        trackConnectEvent("Connect", "Kids Watch Selected", "Button Click", "Watch", "All View")
    }

    private fun trackSchoolModeTurnedOn() {
        trackAnalyticsEvent("Child Detailed View", "School Mode Turned On", "Button Click", "School Mode", screenName = "Child Detailed View")
    }

    private fun trackSchoolModeTurnedOff() {
        trackAnalyticsEvent("Child Detailed View", "School Mode Turned Off", "Button Click", "School Mode", screenName = "Child Detailed View")
    }

    private fun trackSchoolModeBottomSheetDismissed() {
        trackAnalyticsEvent("Child Detailed View", "School Mode Drawer Dismissed", "Swipe", "School Mode", screenName = "Child Detailed View")
    }

    private fun trackAutomaticSchoolModeSet() {
        trackAnalyticsEvent("Child Detailed View", "Set Automatic School Mode", "Button Click", "Set Automatic School Mode", screenName = "Child Detailed View")
    }

    private fun trackContactEvent(category: String, eventName: String, attributes: Map<String, Any?>) {
        trackAttributesEvent(category, eventName, attributes + ("channel" to "Connect"))
    }

    private fun trackDrawerSwipe() {
        trackConnectEvent("Connect", "Drawer Swipe", "Swipe", "Drawer", "Global Map")
    }

    private fun trackGatewayBackClick() {
        trackConnectEvent("Connect", "Exit Gateway Focus View", "Button Click", "Back", "HSI Detailed View")
    }

    private fun trackKidsWatchNavigation(selectedTab: String) {
        trackAnalyticsEvent("Child Detailed View", "Kids Watch $selectedTab Accessed", "Button Click", selectedTab, screenName = "Child Detailed View")
    }

    private fun trackPairWatchClick() {
        trackAnalyticsEvent("Global Connect", "Pair Watch Click", "Button Click", "Pair Watch", channel = "Connect", screenName = "Add Product")
    }

    private fun handleUnknownRouterStatus(routerId: String) {
        viewModelScope.launch {
            fetchRouterStatus(routerId)
        }
    }

    // isRouterLoading is cleared by the preNavigation callback handed to the click handler.
    private suspend fun handleHSIClick(event: ConnectMapEvents.InvokeHSIClickHandler) {
        updateState { it.copy(isRouterLoading = true) }
        iUserRouterClickHandler.handleRouterClick(event.userRouter, preNavigation = {
            updateState { it.copy(isRouterLoading = false) }
        })
    }

    private fun openManageGateway() {
        navigationManager.navigateTo(HSINavRoutes.HSILandingRoutes.buildRoute())
    }


    // groupId is treated as the device id. Success reloads the dashboard and failure changes
    // nothing.
    private suspend fun deleteDeviceInBackground(groupId: String?) {
        val deviceId = groupId ?: return
        if (kidsSettingInteractor.deleteDevice(deviceId) is NetworkResult.Success) {
            getDashboardCombinedItems()
        }
    }

    // Each fetch is followed by reading the full router list from the manager into state.
    // observeRCMStateAndUpdateUI may overwrite it later.
    private suspend fun fetchRouterDetails(groupId: String?) {
        val routerId = groupId ?: return
        routerCommunicationManager.fetchDevice(routerId)
        updateState { it.copy(userRouters = routerCommunicationManager.getRouters()) }
    }

    private suspend fun fetchRouterStatus(groupId: String?) {
        val routerId = groupId ?: return
        routerCommunicationManager.syncRouter(routerId, false, false)
        updateState { it.copy(userRouters = routerCommunicationManager.getRouters()) }
    }

    // Copies the map into a new HashMap for state, so later writes to the shared map cannot change
    // a published state.
    private fun getKidsWatchSoundSettings(kid: Kid, soundStateMap: HashMap<String, Boolean>) {
        soundStateMap[kid.id] = kid.enableSilentMode
        updateState { it.copy(isKidsWatchMuted = HashMap(soundStateMap)) }
    }

    // Without a known position, the dashboard is requested at 0.0, 0.0. On success the data is
    // stored with the feature flags and the CMS kids watch settings, loading is lowered, and
    // navigateToPendingWatch runs with the fresh items. On failure only loading is lowered.
    private suspend fun fetchDashboardCombined() {
        val latLng = state.value.currentLatLng
        val result = connectMapInteractor.getDashboardCombined(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0, true)
        if (result is NetworkResult.Success) {
            // The groups come before the dashboard turns groups on, so the group button never finds them unfetched.
            if (featureFlags.getParentFeatureStatus() && !state.value.groupsUpdated) fetchGroupsInternal()
            val kidsWatch = cmsRepository.getCmsConfig()?.modules?.connect?.kidswatch
            updateState { it.copy(dashboardCombined = result.response.data, loading = false, isTrackerEnabled = featureFlags.getWatchTrackingFeatureStatus(),
                isTrackerPostMVP = featureFlags.getMVPFeatureStatus(), isNBLEnabled = featureFlags.getNBLFeatureStatus(),
                isGroupsEnabled = featureFlags.getParentFeatureStatus(), isDriveEnabled = featureFlags.getGooglePlacePreviewFeatureStatus(),
                isVideoCallingEnabled = kidsWatch?.videoCalling?.isEnabled == true,
                isFFPairWatchEnabled = kidsWatch?.pairing?.isEnabled == true) }
            navigateToPendingWatch()
        } else {
            stopLoading()
        }
    }

    // Needs a selected group. Old GroupMemberThings are replaced, while queued find-my-watch
    // entries stay.
    private suspend fun fetchGroupMembersThingsInternal() {
        val groupId = state.value.selectedGroup?.id ?: return
        val things = (getGroupMembersThings(connectMapInteractor, groupId) as? NetworkResult.Success)
            ?.response?.data?.groupsThingsList ?: return
        pendingRequests.removeAll { it is GroupMemberThings }
        pendingRequests.addAll(things)
    }

    // A failure leaves groupsUpdated false, so the next successful dashboard fetch tries again.
    private suspend fun fetchGroupsInternal() {
        val groups = (com.meldalio.tworld.connect.map.getGroups(connectMapInteractor) as? NetworkResult.Success)
            ?.response?.data?.groups ?: return
        updateState { it.copy(listOfGroups = groups, groupsUpdated = true) }
    }

    // isLiveTrackingStated stays true only when it was already true and isLiveTracking is true.
    // isLoadingForWatch is always lowered.
    private suspend fun fetchHardwareEnabledStatusInternal(vendorId: String?, groupId: String?, isLiveTracking: Boolean) {
        val deviceId = vendorId ?: groupId ?: return
        val status = (findMyWatchInteractor.getSchoolModeHardwareStatus(deviceId) as? NetworkResult.Success)?.response?.data
        updateState {
            it.copy(
                getHardwareEnabledResponse = status ?: it.getHardwareEnabledResponse,
                isSchoolModeOn = status?.forceSilentModeStatus == HardwareEnabledResponse.AsyncStatus.TRUE.ordinal,
                isLoadingForWatch = false,
                isLiveTrackingStated = isLiveTracking && it.isLiveTrackingStated
            )
        }
    }

    // A failed fetch changes nothing. On success the watch is stored, also as the live-tracking
    // watch when asked, and location history from thirty days ago is requested for its device.
    private suspend fun fetchKidsWatchDetailsInternal(thingId: String, isForKidsLiveTracking: Boolean) {
        val watch = (connectMapInteractor.getKidsWatchDetails(thingId) as? NetworkResult.Success)?.response?.data ?: return
        updateState {
            it.copy(
                selectedDashboardListWatch = watch,
                liveTrackingWatch = if (isForKidsLiveTracking) watch else it.liveTrackingWatch
            )
        }
        watch.currentDevice?.id?.let { locationHistoryRepository.getLocationHistory(DateUtils.getDateThirtyDaysAgo(), it, watch, 1) }
    }


    // Each emission overwrites userRouters and isRouterLoading.
    private suspend fun observeRCMStateAndUpdateUI() {
        routerCommunicationManager.observeState().collect { rcmState ->
            updateState { it.copy(userRouters = rcmState.userRouters, isRouterLoading = rcmState.isLoading) }
        }
    }

    // Strips the quotes Android puts around an SSID, so a quoted Home becomes Home. No connection
    // info gives an empty name.
    private fun getConnectedNetworkName() {
        val wifiManager = application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"").orEmpty()
        updateState { it.copy(connectedNetworkSsid = ssid) }
    }

    private suspend fun resolveLocationAddress(location: LatLng, completeAddress: Boolean): String =
        GeocoderUtil.getLocationAddress(application, location.latitude, location.longitude, completeAddress, standardDispatchers)

    private fun trackEventWithDetails(
        category: String,
        eventName: String,
        action: String,
        label: String,
        channel: String,
        screenName: String,
        eventVersion: Int? = null,
        clickToAction: String? = null,
        pageView: String? = null
    ) {
        trackAnalyticsEvent(
            category, eventName, action, label, channel = channel, screenName = screenName,
            eventVersion = eventVersion, clickToAction = clickToAction, pageView = pageView
        )
    }

    private fun trackAttributesEvent(category: String, eventName: String, attributes: Map<String, Any?>) {
        trackEvent(category = category, action = "Event Attribute", name = eventName, props = attributes)
    }

    // sourceScreen is sent as sub_section, and channel defaults to Connect instead of KIDS.
    private fun trackExtendedConnectEvent(
        category: String,
        eventName: String,
        action: String,
        label: String,
        channel: String = "Connect",
        screenName: String,
        sourceScreen: String? = null,
        eventVersion: Int? = null,
        clickToAction: String? = null
    ) {
        trackAnalyticsEvent(
            category, eventName, action, label, channel = channel, screenName = screenName,
            subSection = sourceScreen, eventVersion = eventVersion, clickToAction = clickToAction
        )
    }

    // Keeps the previous drive when the fetch fails and records the member as vehicleItem either
    // way. A missing thingId does nothing, not even the spinner.
    internal suspend fun fetchDriveDetails(member: ConnectDashboard.GroupMember, isRefresh: Boolean = false) {
        val thingId = member.thingId ?: return
        if (isRefresh) updateState { it.copy(isManualLocationRefreshLoading = true) }
        val drive = (com.meldalio.tworld.connect.map.getDriveDetails(connectMapInteractor, thingId) as? NetworkResult.Success)?.response?.data
        updateState {
            it.copy(
                selectedDashboardListDrive = drive ?: it.selectedDashboardListDrive,
                vehicleItem = member,
                isManualLocationRefreshLoading = false
            )
        }
    }

    private fun ConnectMapUIState.showPreCheckDialogForVideoCallingState(name: String, number: String) =
        copy(isVideoCallPrecheckDialogShowing = true, videoCallPrecheckDialogTitle = name, videoCallPrecheckDialogDescription = number)

    private fun ConnectMapUIState.hidePreCheckDialogForVideoCallingState() =
        copy(isVideoCallPrecheckDialogShowing = false)

    private fun ConnectMapUIState.showPreCheckSOSContactForVideoCallingState(name: String, number: String) =
        copy(isVideoCallPrecheckSOSDialogShowing = true, videoCallPrecheckDialogTitle = name, videoCallPrecheckDialogDescription = number)

    private fun ConnectMapUIState.hidePreCheckSOSContactForVideoCallingState() =
        copy(isVideoCallPrecheckSOSDialogShowing = false)

    // A null watch keeps the current live-tracking watch.
    private fun ConnectMapUIState.showIsWaitingForDeviceToReportLiveState(isLiveTrack: Boolean, currentWatch: KidsWatch?) =
        copy(
            isWaitingForDeviceToReport = true,
            isStartLiveTracking = isLiveTrack,
            liveTrackingWatch = currentWatch ?: liveTrackingWatch
        )

    private fun ConnectMapUIState.turnOnSchoolModeState() =
        copy(schoolModeBottomSheetState = SheetValue.Expanded)

    private fun ConnectMapUIState.startOrStopSchoolModeState() =
        copy(isSchoolModeEnabledDisabled = !isSchoolModeEnabledDisabled)

    private fun ConnectMapUIState.checkForAuthenticationStatusState() =
        copy(isUserAuthenticated = true, isSyncUpUserAuthenticated = true)

    private fun ConnectMapUIState.checkForAuthenticationStatusUpdate(isLOAZero: Boolean, isLOATwoThree: Boolean) =
        copy(isUserAuthenticated = isLOAZero, isSyncUpUserAuthenticated = isLOATwoThree)

    private fun ConnectMapUIState.locationPermissionDeniedState(languageService: LanguageService) =
        copy(
            locationPermissionGranted = false,
            youCardMessage = languageService.getFormattedString(R.string.location_not_detected)
        )

    private fun ConnectMapUIState.kidFindMyWatchValueUpdate(data: FindMyWatchTimerData) =
        copy(
            timerText = data.timerText,
            isTimerStarted = data.isTimerStarted,
            progress = data.progress,
            showFindMyWatchStatusBar = data.showFindMyWatchStatusBar,
            isTimerVisible = data.isTimerVisible,
            timerStatusText = data.timerStatusText
        )

    // locationGranted sets both the precise and the general location flags.
    private fun ConnectMapUIState.determinePermissionsState(
        locationGranted: Boolean,
        gpsEnabled: Boolean,
        backgroundLocationGranted: Boolean,
        batteryOptimizationDisabled: Boolean,
        notificationGranted: Boolean,
        wifiOn: Boolean,
        batterySaverDisabled: Boolean,
        airplaneModeDisabled: Boolean
    ) = copy(
        isPreciseLocationPermissionGranted = locationGranted,
        locationPermissionGranted = locationGranted,
        isGpsEnabled = gpsEnabled,
        isBackgroundLocationPermissionGranted = backgroundLocationGranted,
        isBatteryOptimizationDisabled = batteryOptimizationDisabled,
        isNotificationPermissionGranted = notificationGranted,
        isWifiOn = wifiOn,
        isBatterySaverDisabled = batterySaverDisabled,
        isAirplaneModeDisabled = airplaneModeDisabled
    )

    private fun ConnectMapUIState.determinePermissionsReset() =
        copy(showPhoneLocationPermissionsBottomSheet = false, isServicesBottomSheetShown = false)

    // Finds the device for kidId among the dashboard items, or else the selected watch's device;
    // with neither, nothing happens. The button is disabled and waiting is shown during the call.
    // Example: success with shouldBeOn true gives isSchoolModeOn true, isSchoolModeStarted true
    // and both error flags false. Failure keeps isSchoolModeOn and raises the turn-on error.
    private fun fetchHardwareEnabledStatus(kidId: String, kidName: String, shouldBeOn: Boolean) {
        val deviceId = state.value.dashboardCombined?.syncupResponse?.items
            ?.find { it.thingId == kidId }?.deviceId ?: state.value.selectedDashboardListWatch?.currentDevice?.id ?: return
        updateState { it.copy(enableDisableSchoolModeButton = false, isSchoolModeWaitingForDevice = true) }
        viewModelScope.launch {
            val result = connectMapInteractor.enableSchoolMode(deviceId, UpdateHardwareEnabledRequest(forceSilentMode = shouldBeOn))
            val success = result is NetworkResult.Success
            updateState {
                it.copy(
                    enableDisableSchoolModeButton = true,
                    isSchoolModeWaitingForDevice = false,
                    isSchoolModeOn = if (success) shouldBeOn else it.isSchoolModeOn,
                    isSchoolModeStarted = success && shouldBeOn,
                    isSchoolModeStopped = success && !shouldBeOn,
                    schoolModeTurnOnAPIError = !success && shouldBeOn,
                    schoolModeTurnOffAPIError = !success && !shouldBeOn
                )
            }
            Timber.d("School mode for $kidName set to $shouldBeOn: $success")
        }
    }

    // The live-tracking watch wins over the selected one, and without a device nothing happens.
    // The timer is cancelled and the live-tracking watch cleared whatever the result. The two stop
    // flags follow success.
    private suspend fun stopLiveTrackingFlow(viewModel: ConnectMapViewModel) {
        val watch = viewModel.state.value.liveTrackingWatch ?: viewModel.state.value.selectedDashboardListWatch
        val deviceId = watch?.currentDevice?.id ?: return
        val result = connectMapInteractor.enableLiveTracking(deviceId, UpdateTrackingRateRequest(TrackingModeData.TrackingMode.NORMAL.name))
        viewModel.cancelLiveTracking(watch)
        viewModel.updateState {
            it.copy(
                isStopLiveTrackingSuccess = result is NetworkResult.Success,
                isLiveTrackingStopped = result is NetworkResult.Success,
                liveTrackingTimer = Pair(null, false),
                liveTrackingWatch = null
            )
        }
    }


    fun trackExitKidsFocusView(): Unit {
        trackConnectEvent("Connect", "Exit Kids Focus View Presented", "Button Click", "Back", "Child Detailed View")
    }

    // Zeroes the timer text and progress in state and writes zeroed timer data with
    // secondsUntilFinished 0. getFmwTime reads that as not found and pollForFmwTime as waiting.
    fun resetFindMyWatchDefaults() {
        updateState { it.copy(timerText = "", progress = 0.0f) }
        val data =FindMyWatchTimerData(
            timerText = "",
            isTimerVisible = true,
            progress = 0.0f,
            isTimerStarted = false,
            showFindMyWatchStatusBar = false,
            timerStatusText = "",
            secondsUntilFinished = 0L
        )
        syncUpPreference.setFindMyWatchTimerData(data)
    }

    // The event's action is fixed to Connect User Login Status and its name to Connect.
    // attributeAction is sent as the action attribute.
    fun trackLoginStatus(screenName: String, attributeAction: String, isPeopleView: Boolean, isThingsView: Boolean) {
        trackEvent(
            category = "Event Attribute",
            action = "Connect User Login Status",
            name = "Connect",
            props = hashMapOf(
                "action" to attributeAction,
                "label" to "LogIn",
                "screen_name" to screenName,
                "channel" to "Connect",
                "people_view" to isPeopleView,
                "things_view" to isThingsView
            )
        )
    }

    fun saveTrackerDeviceLocation(deviceId :String?){
        if (deviceId == null) return
        val saveDeviceLocationRequest =  SaveDeviceLocationRequest(deviceTriggerType = "PASSIVE", deviceId = deviceId)
        viewModelScope.launch {
            connectMapInteractor.saveTrackerDeviceLocation(
                deviceId = deviceId,
                saveDeviceLocationRequest = saveDeviceLocationRequest
            )
        }
    }

    // Maps the filter key to a label and view flags: people or all set people_view, things sets
    // things_view, and places sets neither. An unknown or null key gives an empty label.
    fun selectMapFilter(selectedFilter: String?) {
        var isAll = false
        var isPeople = false
        var isThings = false
        val filteredAction: String
        when {
            selectedFilter == MapStoreFilters.PEOPLE.key -> {
                isPeople = true
                filteredAction = "People"
            }

            selectedFilter == MapStoreFilters.ALL.key -> {
                isAll = true
                filteredAction = "All"
            }

            selectedFilter == MapStoreFilters.THINGS.key -> {
                isThings = true
                filteredAction = "Things"
            }

            selectedFilter == MapStoreFilters.PLACES.key -> {
                filteredAction = "Places"
            }

            else -> {
                filteredAction = ""
            }
        }

        // Sets the chat context based on the selected filter
        chatContext = filteredAction
        trackEvent(
            category = "Event Attribute",
            action = "Home Screen",
            name = "Connect",
            props = hashMapOf(
                "action" to "Screen",
                "label" to filteredAction,
                "screen_name" to "Home",
                "channel" to "Connect",
                "people_view" to (isPeople || isAll),
                "things_view" to isThings
            )
        )
    }

    // setUpThePolling is not a suspend function, so the coroutine only moves the call into
    // viewModelScope.
    fun setUpPolling() {
        viewModelScope.launch {
            setUpThePolling()
        }
    }

    fun trackAllViewLogin(clickSource: String?) {
        trackConnectEvent("Connect", clickSource.orEmpty(), "Button Click", "LogIn", "All View")
    }

    // Records the popup load, then shows the dialog.
    fun showNewAppVersionPopup() {
        trackNewAppVersionPopup("New App Version Required Popup",
            "Popup", "New App Version Required", mapOf(
                "modal_load" to "1",
                "modal_name" to "New App Version Required"
            ), "New App Version Popup")

        updateState { it.copy(isAppUpdateDialogShowing = true) }

    }

    fun trackGlobalMapLogin(clickSource: String?) {
        trackConnectEvent("Connect", clickSource.orEmpty(), "Button Click", "LogIn", "Global Map")
    }

    // Indefinite, so it stays until dismissed. onConnectionChanged dismisses it when the network
    // comes back.
    fun showErrorSnackbar() {
        val message = languageService.getFormattedString(R.string.connect_network_error)
        val retry = languageService.getFormattedString(R.string.retry)

        snackBarDelegate.showSnackBar(
            message = message,
            duration = SnackbarDuration.Indefinite,
            leftIconRes = R.drawable.ic_info,
            snackBarType = 2,
            actionLabel = retry
        )
    }
}
