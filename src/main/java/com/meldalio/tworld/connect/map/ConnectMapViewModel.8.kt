package com.meldalio.tworld.connect.map

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationCallback
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.FindMyWatchInteractor
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.LiveTrackingCountdownTimer
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.getLocalizedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcore.utils.AutoRefreshEvent
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import java.util.concurrent.TimeUnit

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    val locationHelper: Lazy<LocationHelper>,
    val languageService: LanguageService,
    val authServiceProvider: AuthServiceProvider,
    val routerCommunicationManager: IRouterCommunicationManager,
    val dispatchers: StandardDispatchers,
    val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
    val navigationManager: NavigationManager,
    val environment: IEnvironment,
    val corePreference: ICorePreference,
    val coreUtility: CoreUtility,
    val snackBarDelegate: SnackBarDelegate,
    val connectHSIManageGateway: IConnectHSIManageGateway,
    val cmsRepository: ICmsRepository,
    val syncUpPreference: ISyncUpPreference,
    val findMyWatchInteractor: FindMyWatchInteractor,
    val kidsSettingInteractor: KidsSettingInteractor,
    val connectivityManager: ITWConnectivityManager
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(),
    CountDownTimerListener, OnNetworkConnectionChangedListener {

    companion object

    var isWatchConnecting: Boolean = false
    var pendingLoginAction : (() -> Unit)? = null
    var countDownTimer: CountDownTimer? = null
    var chatContext: String? = null

    // Live tracking timers, keyed by watch id
    val attributeCache = HashMap<String, LiveTrackingCountdownTimer>()
    /**
     * Posts run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val snapshotItems: SnapshotStateList<Any> = mutableStateListOf()
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val entryMap = LinkedHashMap<Any, Any>()
    val locationCallback = object : LocationCallback() {}


    /**
     * False when there is no user profile, no group members, no matching member, or a matching
     * member whose role is not exactly "OWNER".
     */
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


    fun updateLiveTrackingTime(time :Long){
        val timeInLong = time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInLong)
        // Seconds are what remains after whole minutes: 125,000 ms gives 2 minutes and 125 - 120 =
        // 5 s, shown as "2:05". Minutes are not capped, so 3,900,000 ms shows "65:00".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInLong) -
                TimeUnit.MINUTES.toSeconds(minutes)
        val liveTrackingTime = String.format(java.util.Locale.getDefault(),"%d:%02d", minutes, seconds)

        updateState { it.copy(liveTrackingTime = liveTrackingTime) }
    }

    /**
     * Unregistering from EventBus and removing location updates stops callbacks after the view
     * model is cleared.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        // The same callback instance must be passed here as was used to request updates, which is
        // why it is held as a field.
        locationHelper.get()?.fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onCleared()
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                if (environment.shouldRefreshAfterLogin()) {
                    viewModelScope.launch {
                        updateState { it.copy(isUserLoggedIn = true) }
                    }
                }
                // The authentication check runs on every successful login, whether or not the
                // logged-in state was refreshed above.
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
                // Auto-refresh failures only surface a retry snackbar while a watch connection is
                // in progress.
                if (isWatchConnecting){
                    showSnackBar(
                        languageService.getFormattedString(R.string.commun_hsi_something_went_wrong),
                        R.drawable.ic_info_icon,languageService.getLocalizedString(R.string.retry)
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


    override fun onTick(millisUntilFinished: Long) {
        val secondsRemaining = (millisUntilFinished / 1000).toString()
        // Progress assumes a 30-second countdown and uses whole seconds: 12,500 ms left gives 12 s
        // and 1 - 12/30 = 0.6. It reaches 1.0 at zero, and any time above 30 s gives a negative
        // value.
        val progress = (1 - (millisUntilFinished / 1000) / 30.0).toFloat()

        updateState {
            it.copy(
                timerText = secondsRemaining,
                timerProgress = progress
            )
        }

        val data =FindMyWatchTimerData(
            timerText = secondsRemaining,
            isTimerVisible = true,
            timerProgress = progress,
            isTimerButtonClicked = true,
            isFindMyWatchProgressBarVisible = true,
            timerStatusText = state.value.timerStatusText,
            timeInMillis = millisUntilFinished
        )

        // Written on every tick, so the stored timer data always holds the latest remaining time
        // and progress.
        syncUpPreference.setFindMyWatchTimerData(data)
    }


    val isNeedKidsWatchTermsAndCondnAccepted: Boolean
        get() {
            val userProfile = authServiceProvider.userProfile2
            var tlifeKidsTnC: PrivacyProfileDetail? = null
            var kidsTnC: PrivacyProfileDetail? = null
            // A null or empty privacy profile list returns false, not true.
            if (!userProfile?.profile?.privacyProfile.isNullOrEmpty()) {
                val syncupKidsWatch = userProfile?.profile?.privacyProfile?.find { privacyProfile ->
                    privacyProfile.privacyProfileType == "SYNCUP_KIDSWATCH"
                }
                val privacyProfileDetails = syncupKidsWatch?.privacyProfileDetails
                if (!privacyProfileDetails.isNullOrEmpty()) {
                    privacyProfileDetails.forEach { privacyProfileDetail ->
                        if (privacyProfileDetail.type.contains("TERMS")) {
                            kidsTnC = privacyProfileDetail
                        }
                        // checks for presence of TLIFEKIDSTERMS
                        if (privacyProfileDetail.type.contains("TLIFEKIDSTERMS")) {
                            tlifeKidsTnC = privacyProfileDetail
                        }
                    }
                }
                // True only when a SYNCUP_KIDSWATCH profile exists and none of its detail types
                // contain "TERMS". A type containing "TLIFEKIDSTERMS" also contains "TERMS", so it
                // sets both fields.
                return kidsTnC == null && tlifeKidsTnC == null
            }
            return false
        }

    override fun onConnectionChanged(isOnline: Boolean) {
        if (isOnline) {
            // Any error snackbar still showing is dismissed before the dashboard is fetched again.
            snackBarDelegate.dismissCurrentSnackBar()
            fetchDashboardCombinedItems()
        } else {
            // Going offline shows an indefinite error snackbar, which stays until it is dismissed,
            // for example when the connection returns.
            showErrorSnackbar()
        }
    }

    fun trackOpenGroupCreation() {
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            action = "Group Creation- Ingress Screen",
            attributes = mapOf(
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

    val isKidsWatchEnabled: Boolean
        get() {
            val userProfile = authServiceProvider.userProfile2
            val list = userProfile?.profile?.serviceProfile?.eligibilityProfile?.filter { eligibilityProfile ->
                eligibilityProfile.serviceType == "SYNCUP_KIDSWATCH" && eligibilityProfile.eligible == true
            }
            // True when at least one SYNCUP_KIDSWATCH entry is eligible. A missing profile or
            // eligibility list counts as zero entries.
            return (list?.size ?: 0) > 0
        }

    fun refreshOnResume() {
        // Groups are refetched only when the feature is enabled. Dashboard items are always
        // refetched.
        if (state.value.isGroupsEnabled) {
            fetchGroups()
        }
        fetchDashboardCombinedItems()
    }

    fun trackConnectNotLoggedIn(){
        trackEvent("Connect", "Connect User Not logged In", "Screen", "Connect-Settings", "Connect")
    }

    fun registerDeviceForNotifications(registerDeviceRequestBody: RegisterDeviceRequestBody?) {
        // Registers the device for notifications only once per user
        val userProfile = authServiceProvider.userProfile2
        // A missing userID falls back to the empty string as the preference key, so all such users
        // share one flag.
        val numberHash = userProfile?.profile?.userProfile?.userID ?: ""
        val isDeviceRegisteredForFcm =
            corePreference.hasKey(numberHash)
        // Registration is skipped whenever a flag exists for this key, whatever its stored value.
        if (isDeviceRegisteredForFcm) return
        viewModelScope.launch {
            registerDeviceForNotification(
                registerDeviceRequestBody = registerDeviceRequestBody
            )
        }
        // The flag is written as soon as the request is launched, not when it completes. Later
        // calls skip registration even if that request fails.
        corePreference.putBoolean(numberHash, true)
    }

    fun trackConnectNotLoggedInSettings() {
        trackEvent("Connect", "Connect User Not logged In", "Screen", "Connect-Settings", "Connect")
    }

    fun cancelLiveTracking(watch: KidsWatch?) {
        // Removing before cancelling means the map no longer holds the timer. A null or unknown
        // watch id finds nothing and does nothing.
        val timer = attributeCache.remove(watch?.id)
        if (timer != null) {
            timer.cancel()
        }
    }


    fun trackManageGatewayInitiated() {
        trackEvent("Connect", "Manage Gateway Initiated", "Button Click", "Manage", "HSI Detailed View")
    }

    fun resetOptInGroupStatus(uiState: ConnectMapUIState) {
        // Only the opt-in group status is cleared. The passed-in state is not read.
        updateState { it.copy(optInGroupStatus = null) }
    }

    fun trackTroubleshootClick(connectionChannel: String?, isOnlyFTTH:Boolean) {
        val connectionState = if (isOnlyFTTH) {
            "local"
        } else {
            "remote"
        }
        val routerInfo = routerCommunicationManager.observeRouter(connectionChannel).value.routerInfo
        // Missing router info is reported as UNKNOWN.
        val deviceState = routerInfo?.routerStatus ?: RouterStatus.UNKNOWN
        // 5G telemetry is preferred over 4G. The value is null when neither is present.
        val rsrpValue =
            routerInfo?.telemetry?.telemetry5G?.rsrp
                ?: routerInfo?.telemetry?.telemetry4G?.rsrp
        val activeAntennaValue =
            routerInfo?.telemetry?.telemetry5G?.activeAntenna
                ?: routerInfo?.telemetry?.telemetry4G?.activeAntenna

        // No else branch, so adding a RouterStatus value breaks compilation until it is mapped
        // here.
        val gatewayStatus = when (deviceState) {
            RouterStatus.OK -> "online"
            RouterStatus.OFFLINE -> "offline"
            RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
            RouterStatus.UNKNOWN -> "unknown"
        }
        trackAnalyticsEvent(
            category = "Connect",
            label = "Event Attribute",
            custom = "Connect Home Screen",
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

    fun saveDeviceLocation(deviceId : String?,groupId: String?) {
        // Saving a shared device's location marks it ACTIVE. Tracker devices use PASSIVE instead.
        val saveDeviceLocationRequest = SaveDeviceLocationRequest(status = "ACTIVE", gpsId = deviceId)
        viewModelScope.launch {
            saveDeviceLocation(
                groupId = groupId,
                saveDeviceLocationRequest = saveDeviceLocationRequest,
                deviceId = deviceId
            )
        }
    }

    override val initialState: ConnectMapUIState
        get() = ConnectMapUIState()

    fun trackExitKidsFocusView(): Unit {
        trackEvent("Connect", "Exit Kids Focus View Presented", "Button Click", "Back", "Child Detailed View")
    }

    fun resetFindMyWatchDefaults() {
        updateState { it.copy(timerText = "", timerProgress = 0.0f) }
        // The timer stays visible after a reset while the button-clicked and progress-bar flags
        // are cleared and the time returns to zero.
        val data =FindMyWatchTimerData(
            timerText = "",
            isTimerVisible = true,
            timerProgress = 0.0f,
            isTimerButtonClicked = false,
            isFindMyWatchProgressBarVisible = false,
            timerStatusText = "",
            timeInMillis = 0L
        )
        syncUpPreference.setFindMyWatchTimerData(data)
    }

    fun trackLoginStatus(screenName: String, attributeAction: String, isPeopleView: Boolean, isThingsView: Boolean) {
        trackEvent(
            "Connect",
            "Connect User Login Status",
            attributeAction,
            "LogIn",
            screenName,
            isPeopleView = isPeopleView,
            isThingsView = isThingsView
        )
    }

    fun saveTrackerDeviceLocation(deviceId :String?){
        val saveDeviceLocationRequest =  SaveDeviceLocationRequest(status = "PASSIVE", gpsId = deviceId)
        viewModelScope.launch {
            saveTrackerDeviceLocation(
                trackedDeviceId = deviceId,
                saveDeviceLocationRequest = saveDeviceLocationRequest
            )
        }
    }

    fun selectMapFilter(selectedFilter: String?) {
        var isAll = false
        var isPeople = false
        var isThings = false
        val filteredAction: String
        when {
            // Places sets no view flag, and an unmatched or null filter leaves the action as an
            // empty string, which also becomes the chat context.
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
            "Connect",
            "Home Screen",
            "Screen",
            filteredAction,
            "Home",
            isPeopleView = isPeople || isAll,
            isThingsView = isThings
        )
    }

    fun setUpPolling() {
        viewModelScope.launch {
            setUpThePolling()
        }
    }

    fun trackAllViewLogin(clickSource: String?) {
        trackEvent("Connect", clickSource, "Button Click", "LogIn", "All View")
    }

    fun showNewAppVersionPopup() {
        trackModalEvent("New App Version Required Popup",
            "Popup", "New App Version Required", mapOf(
                "modal_load" to "1",
                "modal_name" to "New App Version Required"
            ), "New App Version Popup")

        updateState { it.copy(showAppUpdateDialog = true) }

    }

    fun trackGlobalMapLogin(clickSource: String?) {
        trackEvent("Connect", clickSource, "Button Click", "LogIn", "Global Map")
    }

    fun showErrorSnackbar() {
        val message = languageService.getFormattedString(R.string.connect_network_error)
        val retry = languageService.getLocalizedString(R.string.retry)

        showSnackbar(
            snackBarDelegate = snackBarDelegate,
            message = message,
            duration = SnackbarDuration.Indefinite,
            icon = R.drawable.ic_info,
            type = 2,
            retry = retry
        )
    }

}
