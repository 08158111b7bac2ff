package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.CountDownTimer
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
import com.meldalio.tworld.twcore.extensions.getLocalizedString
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

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    private val analyticsHelper: IAnalyticsHelper,
    private val connectMapInteractor: ConnectMapInteractor,
    private val locationHistoryRepository: LocationHistoryRepository,
    private val connectCmsRepository: ICmsRepository,
    private val locationHelper: Lazy<LocationHelper>,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val deeplinkUtils: DeeplinkUtils,
    private val standardDispatchers: StandardDispatchers,
    private val mWifiShareBottomSheet: IHSIWifiShareBottomSheet,
    private val navigationManager: NavigationManager,
    private val app: Application,
    private val mEnvironment: IEnvironment,
    private val connectPreference: ConnectPreference,
    private val preferences: ICorePreference,
    savedStateHandle: SavedStateHandle,
    private val coreUtility: CoreUtility,
    private val snackBarDelegate: SnackBarDelegate,
    private val iConnectHSIGatewayCard: IConnectHSIGatewayCard,
    private val iConnectHSIManageGateway: IConnectHSIManageGateway,
    private val iConnectHSISetupCard: IConnectHSISetupCard,
    private val iConnectHSIAdminPasswordCard: IConnectHSIAdminPasswordCard,
    private val iConnectHSIGatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
    hsiShimmersImpl: HSIShimmersImpl,
    private val iUserRouterClickHandler: IHSIUserRouterClickHandler,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val dashboardSharedDataHolder: DashboardSharedDataHolder,
    private val schoolModeInteractor: SchoolModeInteractor,
    private val cmsRepository: ICmsRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val application: Application,
    private val signalRServiceProvider: SignalRServiceProvider,
    private val chatHandler: IChatHandler,
    private val syncUpPreference: ISyncUpPreference,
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

    private var refreshTimer: Timer? = null

    private var selectedValue: String? = null
    private var pendingValue: String? = null
    private var lastValue: String? = null
    private var countDownTimer: CountDownTimer? = null

    private val hsiShimmers: IHSIShimmers = hsiShimmersImpl

    private val attributeCache = HashMap<String, Any?>()
    private val uiStateList = SnapshotStateList<Any>()

    // With no Looper argument, this binds to the Looper of the thread that constructs the view
    // model. The other two handlers are always bound to the main Looper.
    private val mainHandler = Handler()
    private val uiHandler = Handler(Looper.getMainLooper())
    private val driveDetailsHandler = Handler(Looper.getMainLooper())
    private val pendingItems = ArrayList<Any>()
    private var currentLabel: String = ""
    private val displayList = SnapshotStateList<Any>()
    private val orderedCache = LinkedHashMap<Any, Any>()

    // Handles only the first location of each result. The return below leaves onLocationResult
    // once the first coroutine is launched, so any later fixes in the same batch are ignored.
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.locations.forEach { location ->
                viewModelScope.launch(standardDispatchers.main) {
                    // Clears the fetching flag before the address lookup suspends, so the spinner
                    // stops even while the address is still being resolved. If findMyWatchState is
                    // null, it stays null and nothing changes.
                    updateState {
                        it.copy(
                            findMyWatchState = it.findMyWatchState?.copy(
                                isLocationFetching = false
                            )
                        )
                    }
                    // This suspends on the main dispatcher. Another result arriving meanwhile
                    // launches its own coroutine, and whichever finishes last sets the address and
                    // location.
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
                // forEach is inline, so this return exits onLocationResult itself, not just the
                // lambda.
                return
            }
        }
    }

    // The initial state is set before the observers are launched, so their first updates build on
    // initialState rather than being replaced by it.
    init {
        EventBus.getDefault().register(this)
        updateState { initialState }
        viewModelScope.launch {
            observeRCMStateAndUpdateUI()
        }
        viewModelScope.launch {
            getConnectedNetworkName()
        }
        checkForAuthenticationStatus(false)
        // Connectivity is checked only once, at construction. Later changes reach this class
        // through OnNetworkConnectionChangedListener.
        if (!connectivityUtils.isNetworkConnected()) {
            showErrorSnackbar()
        }
        determinePermissions(application)
    }

    private fun showUnableToConnectError() {
        // Defaults are reset first so that the explicit null location and false status below are
        // what remain.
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

    // A null location skips the lookup and yields the localized "location not detected" text
    // instead of null.
    private suspend fun getLocationAddress(location: LatLng?): String? {
        if (location == null) {
            return languageService.getLocalizedString(R.string.location_not_detected)
        }
        return resolveLocationAddress(location, false)
    }

    // Comma-separated SyncUp service types of the user, without the "SYNCUP_" prefix.
    private fun getSyncUpServiceNames(): String {
        // Example: the service types "SYNCUP_KIDS", "OTHER" and "SYNCUP_DRIVE" give "KIDS,DRIVE".
        // With no profile or no matching types, the result is "".
        val syncupNames = StringBuilder()
        val profile = authServiceProvider.getUserProfile()
        profile?.profile?.serviceProfile?.eligibilityProfile?.forEach {
            if (it.serviceType?.startsWith("SYNCUP_") == true) {
                // Non-null here because startsWith returned true. replace removes every "SYNCUP_"
                // in the value, not only the leading one.
                syncupNames.append(it.serviceType!!.replace("SYNCUP_", ""))
                syncupNames.append(",")
            }
        }
        // Drops only the trailing comma added after the last name.
        return syncupNames.removeSuffix(",").toString()
    }

    private fun showSnackBar(message: String, iconResId: Int?, actionLabel: String) {
        snackBarDelegate.showSnackBar(
            text = message,
            maxLines = 1,
            leadingIcon = iconResId,
            snackBarType = 2,
            actionlabel = actionLabel,
            leadingIconTintColor = Color.b,
            actionLeadingIconTintColor = Color.f,
            actionLabelColor = Color.f,
        )
    }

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

    // Uses Long duration and type 3, unlike showSnackBar, which uses type 2 with the default
    // duration and custom tint colours.
    private fun showErrorSnackBar() {
        snackBarDelegate.showSnackBar(
            text = languageService.getFormattedString(R.string.unexpected_error),
            maxLines = 1,
            duration = SnackbarDuration.Long,
            leadingIcon = R.drawable.ic_available_filled,
            snackBarType = 3,
            actionlabel = languageService.getLocalizedString(R.string.dismiss),
        )
    }

    private fun stopLoading() {
        updateState { it.copy(isLoading = false) }
    }

    private fun trackConnectEvent(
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
        // Both flags must be non-null to get this shape. It sends "sub_category" instead of
        // "label", and it never includes sub_section, event_version, click_to_action or page_view.
        // If only one flag is set, the else branch is used.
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
                // Optional keys are added only when given, so absent values are left out rather
                // than sent as null.
                subSection?.let { put("sub_section", it) }
                eventVersion?.let { put("event_version", it) }
                clickToAction?.let { put("click_to_action", it) }
                pageView?.let { put("page_view", it) }}
        }
        // The category is always "Event Attribute" here. The caller's category argument is sent as
        // the "action" attribute instead.
        this.trackEvent(
            eventName = eventName,
            action = action,
            eventCategory = "Event Attribute",
            eventAttributes = attributes
        )
    }

    fun getDriveDetails(member: ConnectDashboard.GroupMember, isRefresh: Boolean = false) {
        viewModelScope.launch {
            fetchDriveDetails(member, isRefresh)
        }
        // Clears every pending callback and message on driveDetailsHandler, not just ones for this
        // member.
        driveDetailsHandler.removeCallbacksAndMessages(null)
    }

    // Note the argument order: wtn comes before typeWT in the call, and the last flag is always
    // false.
    private fun siteCatalyst(screenName: String, typeWT: Boolean, wtn: String, tid: String, email: String) {
        trackRouterStatusEvent(screenName, wtn, typeWT, tid, email, false)
    }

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
        // Caller attributes are merged last, so they override action, label, channel and
        // screen_name when the same keys are passed.
        attribute.putAll(attributes)
        trackEvent(
            eventName = eventName,
            action = action,
            eventCategory = eventCategory,
            eventAttributes = attribute
        )
    }
}
