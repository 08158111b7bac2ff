package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeInteractor
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.GroupMemberThings
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    private val application2: Application,
    private val dispatchers: StandardDispatchers,
    private val connectMapInteractor: ConnectMapInteractor,
    private val connectPreference: ConnectPreference,
    private val schoolModeInteractor: SchoolModeInteractor,
    private val cmsRepository2: ICmsRepository,
    private val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
    private val analyticsHelper10: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val connectivityUtils: ConnectivityUtils,
    private val languageService: LanguageService,
    private val corePreference: ICorePreference,
    private val kidsSettingInteractor: KidsSettingInteractor,
    private val hsiManageGateway: IConnectHSIManageGateway,
    private val syncUpPreference: ISyncUpPreference,
    private val hsiUseCase: IHSIUseCase
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(), CountDownTimerListener, OnNetworkConnectionChangedListener {

    var timer: Timer? = null

    var countDownTimer: CountDownTimer? = null

    val uiStateList: SnapshotStateList<ConnectMapUIState> = mutableStateListOf()

    var pendingSchoolModeAction: String? = null

    var pendingNotificationType: String? = null

    /**
     * Work posted to this handler runs on the main thread regardless of the caller's thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingRequests = ArrayList<GroupMemberThings>()

    suspend fun getLocationAddress(lng: LatLng, shouldCancel: Boolean, id: String?): String? {


        var result: String
        var isInBoundary = false
        var finalLatLng = lng
        // The kids are loaded first when the virtual boundaries are not synced yet
        val isKidsLoaded = if (!(id.isNullOrEmpty() || syncUpPreference.getVirtualBoundaryPref().isSynced))
            getAllKids() else true
        // With a null or empty id, no boundary is looked up, so the result can only be the "near"
        // form.
        val syncedBoundary = if (isKidsLoaded && !id.isNullOrEmpty()) {
            syncUpPreference.getVirtualBoundaryPref()
                .takeIf { it.isSynced && it.virtualBoundaryList.isNotEmpty() }
                ?.virtualBoundaryList
                ?.find { it.id == id }
        } else {
            null
        }
        syncedBoundary?.geoFences?.let { geoFences ->
            for (boundary in geoFences) {
                // Haversine distance in metres to the geofence centre
                val dLat = Math.toRadians(boundary.latitude - lng.latitude)
                val dLon = Math.toRadians(boundary.longitude - lng.longitude)

                val a = sin(dLat / 2) * sin(dLat / 2) +
                        cos(Math.toRadians(lng.latitude)) *
                        cos(Math.toRadians(boundary.latitude)) *
                        sin(dLon / 2) * sin(dLon / 2)
                // The atan2 form stays accurate for the very small separations typical of
                // geofences.
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                // 6371000 is the mean Earth radius in metres, so distance is in metres and is
                // compared with the fence radius as metres. For example, a point 0.001° of
                // latitude from the centre gives c ≈ 1.745e-5 and a distance of about 111 m, which
                // is inside a 150 m fence but outside a 100 m one.
                val distance = 6371000 * c
                // The first fence that contains the point wins. Later fences are not checked even
                // if they overlap.
                if (distance <= boundary.radius) {
                    // Inside a fence, the address is resolved for the fence centre rather than the
                    // reported point. This keeps the label stable while the watch moves within the
                    // safe zone.
                    finalLatLng = LatLng(boundary.latitude, boundary.longitude)
                    isInBoundary = true
                    break
                }
            }
        }
        result = GeocoderUtil.getLocationAddress(application2, finalLatLng.latitude, finalLatLng.longitude, shouldCancel, dispatchers)
        // An empty result, or one that reads "null" once spaces are removed, is treated as having
        // no address. The caller then gets null.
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


    /**
     * When the countdown ends, the find-my-watch state returns to its defaults.
     */
    override fun onFinish() {
        resetFindMyWatchDefaults()
    }


    fun getPhoneLocationMemberThings(): GroupMemberThings? {
        // If the dashboard has no phone-location item, thingId is null and the lookup relies on
        // pendingRequests holding a matching id.
        val thingId = state.value.dashboardCombined?.syncupResponse?.items?.find {
            it.thingType == DashboardCombinedTypes.PHONE_LOCATION.key
        }?.thingId
        return pendingRequests.find { it.id == thingId }
            ?.also {
                // A match also writes its id through setUserName as a side effect of this getter.
                corePreference.setUserName(it.id)
            }

    }


    fun getLocationData() {
        // Without a known position the location is fetched on the IO dispatcher. Otherwise the
        // existing position is refreshed and rechecked.
        if (state.value.currentLatLng == null) {
            viewModelScope.launch(dispatchers.ioDispatcher) {
                connectMapInteractor.getLocationData()
            }
        } else {
            refreshOnResume()
            checkForLocation()
        }
    }

    fun getSchoolModeData() {
        // The loading flag is raised on the calling thread before the IO work starts, so the UI
        // shows loading immediately.
        changeLoadingStatus(true)
        viewModelScope.launch(Dispatchers.IO) {
            schoolModeInteractor.getSchoolModeData()
        }
    }


    fun getCurrentUserRole(): String {
        val userProfile = state.value.userProfile ?: return ""
        // Group member user ids carry a ":tmo" suffix, so the profile id is suffixed before
        // comparing.
        val role =
            getCurrentGroupMembers()?.find { it.userId == "${userProfile.userID}:tmo" }?.role
                ?: "OWNER"
        return role

    }

    suspend fun getTrackerLocationAddress(lng: LatLng, shouldCancel: Boolean): String? {

        val locationPrefix = languageService.getFormattedString(R.string.kids_location)
        // Tracker addresses are not matched against virtual boundaries. They always use the
        // kids_location prefix.
        val result = GeocoderUtil.getLocationAddress(
            application2,
            lng.latitude,
            lng.longitude,
            shouldCancel, dispatchers
        )

        // The same empty or "null" rule as for member addresses applies here.
        return if (result.isNotEmpty() && result.replace(" ", "") != "null") {
            "$locationPrefix $result"
        } else {
            null
        }
    }


    // General events
    fun trackEventWithAll(eventAction: String, pageName: String, attributeMap: Map<String, Any>) {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["channel"] = "Connect"
        analyticsMap["sub_section"] = "All"
        analyticsMap["event_version"] = 2
        // Caller attributes are added last, so they override the default channel, sub_section and
        // event_version.
        analyticsMap.putAll(attributeMap)
        trackEvent(
            eventName = eventAction,
            attr = "Event Attribute",
            pageName = pageName,
            attributeMap = analyticsMap
        )
    }

    /**
     * pageName is sent as eventName and eventAction as pageName. Existing callers pass their
     * values in that order.
     */
    fun trackAnalyticsEvent(pageName: String, eventAction: String, attributeMap: HashMap<String, Any>,) {
        trackEvent(
            eventName = pageName,
            attr = "Event Attribute",
            pageName = eventAction,
            attributeMap = attributeMap
        )
    }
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
            eventName = "Watch Pairing",
            attr = "Event Attribute",
            pageName = eventAction,
            attributeMap = map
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
        viewModelScope.launch(Dispatchers.IO) {
            // The interactor takes kidName first, before kidsWatch and kidId.
            schoolModeInteractor.getScheduleSchoolModeList(kidName, kidsWatch, kidId, relaunch) }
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
        val dashboardListWatch = state.value.selectedDashboardListWatch
        // A null watch or device counts as not tracking, so a click on an unknown state starts
        // tracking.
        val isLiveTracking = dashboardListWatch?.currentDevice?.isLiveTracking == true
        if (!isLiveTracking) {
            // The start click is logged before the subscription check, so it is recorded for
            // unsubscribed users too.
            trackEvent(
                eventName = "Live Tracking",
                attr = "Live Tracking-Start Click",
                pageName = "Button Click",
                section = "Start",
                screenId = "Child Detailed View",
            )
            // Unsubscribed users get the live tracking drawer instead of a tracking session.
            if (corePreference.isSubscribed()) {
                startLiveTracking()
                updateState { copy(isStartLiveTracking = true) }
            } else {
                trackEvent(
                    eventName = "Child Detailed View",
                    attr = "Live Tracking Drawer Modal",
                    pageName = "Popup",
                    section = "Live Tracking",
                    eventSource = "Connect",
                    screenId = "Child Detail View",
                    channelId = "Kids",
                    optionalId = 2,
                    choiceId = "1",
                    choiceName = "Live Tracking Drawer Modal",
                )
                updateState { copy(isShowLiveTrackingDrawer = true) }
            }
        } else {
            stopLiveTracking()
            updateState { copy(isStartLiveTracking = false) }
        }
    }
}
