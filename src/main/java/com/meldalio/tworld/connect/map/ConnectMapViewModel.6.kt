package com.meldalio.tworld.connect.map

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.LiveTrackingCountdownTimer
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import org.joda.time.DateTime
import org.joda.time.Seconds
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    private val authServiceProvider: AuthServiceProvider,
    @ApplicationContext val context: Context,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val deeplinkUtils: DeeplinkUtils,
    private val wifiShareBottomSheet: IHSIWifiShareBottomSheet,
    private val hsiManageGateway: IConnectHSIManageGateway,
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(), CountDownTimerListener,
    OnNetworkConnectionChangedListener {

    // Live tracking countdown timers keyed by watch id
    private val attributeCache: HashMap<String?, CountDownTimer> = HashMap()

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    var currentAddress: String? = ""
    fun hasKidsWatchItems(): Boolean {
        val items = state.value.dashboardCombined?.syncupResponse?.items?.filter {
            it.thingType == DashboardCombinedTypes.KIDSWATCH.key
        }
        // A missing response or item list counts as having no kids watches.
        return items?.isNotEmpty() == true
    }

    fun makeFMWOnOffAPICall(mode: String, status: Boolean) {
        // Runs on the IO dispatcher so the request stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            requestFmwOnOff(mode, status)
        }
    }

    fun hideNoGroupsBottomSheet() {
        updateState {
            it.copy(isNoGroupsBottomSheetVisible = false)
        }
    }

    fun maybeCreateAndSetTrackingCountDownTimer(watch: KidsWatch?, startDate: Date?, endDate: Date?) {
        // Only one timer is created per watch id; repeat calls for a cached id do nothing.
        if (!attributeCache.containsKey(watch?.id)) {
            val seconds =
                Seconds.secondsBetween(DateTime(endDate), DateTime(startDate))
            // This wrapper forwards every listener call to this view model.
            val liveTrackingCountdownListener = object : CountDownTimerListener by this {}
            // The multiply is done in Long, so a long span can't overflow Int; for example, 90
            // seconds gives 90000 ms.
            val endTime = (seconds.seconds * 1000L)
            // 1 second expressed in milliseconds, which is 1000.
            val startTime = TimeUnit.SECONDS.toMillis(1)
            val liveTrackingCountdownTimer: CountDownTimer =
                LiveTrackingCountdownTimer(
                    endTime,
                    startTime, LiveTrackingCountdownTimer.Type.MAP, liveTrackingCountdownListener
                )
            state.value.selectedDashboardListWatch?.let {
                // An existing timer for the same id is passed to cancelLiveTracking before its
                // cache entry is overwritten.
                if (attributeCache.containsKey(it.id)) {
                    cancelLiveTracking(it)
                }
                attributeCache[it.id] = liveTrackingCountdownTimer
            }
            liveTrackingCountdownTimer.start()
        }
    }

    fun initiateVideoCall(watch: KidsWatch) {
        updateState {
            it.copy(isVideoCallingPermissionVisible = false)
        }
        // A missing device or profile falls back to an empty string, and the request is still
        // sent.
        val deviceId = state.value.selectedDashboardListWatch?.currentDevice?.id ?: ""
        val callingMSISDN = state.value.userProfile?.communicationMsisdn ?: ""
        val request = VideoCallInitiationRequest(deviceId, callingMSISDN)
        startLoading()
        // This runs on the view model's scope, so it is cancelled when the view model is cleared.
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
        // orEmpty turns null into an empty string, so null and empty values both fall through to
        // the next source.
        val msisdn = userProfile?.profile?.userProfile?.communicationMsisdn.orEmpty()
            .ifEmpty { userProfile?.profile?.userProfile?.msisdn.orEmpty() }
            .ifEmpty { userProfile?.profile?.userProfile?.registeredMSISDN.orEmpty() }
        return msisdn.isEmpty()
    }
}
