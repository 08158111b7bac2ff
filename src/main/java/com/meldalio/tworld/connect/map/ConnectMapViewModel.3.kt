package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.Handler
import androidx.lifecycle.viewModelScope
import apptentive.com.android.util.b
import com.meldalio.tworld.connect.tracker.toLocationState
import com.meldalio.tworld.connect.utils.CountDownTimerListener
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.SosMode
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.State
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.OnNetworkConnectionChangedListener
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import app.callbacks.containsOrdinal
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectMapViewModel @Inject constructor(
    val application: Application,
    val analyticsHelper: IAnalyticsHelper,
    val handler: Handler,
    val languageService: LanguageService,
    val routerCommunicationManager: IRouterCommunicationManager,
    val hsiManageGateway: IConnectHSIManageGateway,
    val hsiSetupCard: IConnectHSISetupCard,
    val locationHelper: Lazy<IConnectLocationHelper>
) : BaseViewModel<ConnectMapEvents, ConnectMapUIState>(), CountDownTimerListener,
    OnNetworkConnectionChangedListener {

    var primaryFlag: Boolean = false

    var secondaryFlag: Boolean = false

    var pendingValue: String? = null


    /**
     * Builds the map detail for one member, preferring tracker fields and falling back to member
     * fields where the tracker or the field is null. A null member clears the detail instead.
     */
    fun updateTrackerMapper(member: ConnectDashboard.GroupMember?, tracker: Tracker?) {

        val trackerDeviceDetail = if (member != null) {
            val trackerImageUrl = (tracker?.avatarUrl ?: member.avatar).toString()
            val localAvatarImageName =
                (tracker?.localAvatarImageName ?: member.avatarName).toString()
            val sosModeState = tracker?.sosMode?.mode?.name
            TrackerDeviceDetail(
                imageUrl = if (sosModeState == "ACTIVE" || member.flags.let {
                        it != null && containsOrdinal(FlagsEntity.SOS, it)
                    }
                ) {
                    "ic_tracker_marker_sos"
                } else {
                    // A local avatar name takes precedence over the remote URL. An empty string is
                    // returned only when both are empty.
                    when {
                        trackerImageUrl.isEmpty() && localAvatarImageName.isEmpty() -> ""
                        localAvatarImageName.isNotEmpty() -> localAvatarImageName
                        else -> trackerImageUrl
                    }
                },
                localImageUrl = localAvatarImageName.toString(),
                // Maps the location rate in minutes to its interval index
                mappingInterval = tracker?.locationRateValueInSeconds?.let {
                    // toMinutes truncates, so 3600 s gives 60 and index 2, and 90 s gives 1. Only
                    // 1440, 720, 60, 10 and 2 minutes have their own index. Any other value, such
                    // as 5 minutes, gets index 0, the same as 1440.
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
                trackerId = (tracker?.id ?: member.thingId).toString(),
                deviceId = tracker?.currentDevice?.id ?: member.deviceId,
                hardwareId = tracker?.currentDevice?.hardwareId ?: member.hardwareId,
                tag = tracker?.currentDevice?.hardwareId ?: member.hardwareId,
                trackerDisplayName = if (tracker?.name.b()) tracker?.name else member.memberName,
                trackerDefaultName = tracker?.thingTypeDisplayName ?: "",
                updatedTime = Date(),
                lastLUFUpdateTime = tracker?.currentDevice?.latestSensors?.location?.updateDate?.let {
                    // The tracker's sensor update date is preferred. Otherwise
                    // member.lastUpdatedLong is read as epoch milliseconds by Date(long). If both
                    // are missing the value stays null.
                    DateUtils.formatRelativeTime(
                        languageService,
                        it
                    )
                } ?: member.lastUpdatedLong?.let { DateUtils.formatRelativeTime(languageService, Date(it)) },
                lastFLUFUpdateTime = (tracker?.locationHistory?.startDateTime?.let { startDate ->
                    DateUtils.formatLocationDate(
                        startDate,
                        tracker.locationHistory?.ongoingState,
                        languageService
                    )
                }
                    ?: member.locationHistory?.startDatetime?.let { startDate ->
                        DateUtils.formatLocationDate(
                            startDate,
                            member.locationHistory?.ongoingState.toLocationState(),
                            languageService
                        )
                    }
                    ?: getFormattedString(languageService, R.string.lbl_not_available)),
                location = tracker?.currentDevice?.latestSensors?.location?.run {
                    // Latitude, longitude and radius are copied into a new sensor object. Only
                    // these three fields carry over.
                    com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationSensor(
                        latitude,
                        longitude,
                        radius
                    )
                },
                batteryLevel = tracker?.currentDevice?.latestSensors?.device.let { deviceSensor ->
                    if (deviceSensor != null) deviceSensor.batteryLevel else member.batteryLevel
                },
                geofenceList = tracker?.geofences,
                alternateUser = tracker?.alternateUser,
                onboardingStatus = tracker?.currentDevice?.onboardingStatus,
                isOffline = tracker?.currentDevice?.offline == true,
                offlineReason = tracker?.currentDevice?.offlineReason,
                showOfflineStatusText = member.flags?.let { flags ->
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
                sensorUpdateTime = tracker?.currentDevice?.latestSensors?.device?.updateDate,
                locationRateProfile = tracker?.locationRateProfile
                    ?: Tracker.LocationRateProfile.DEFAULT,
                locationRateUnit = tracker?.locationRateType,
                locationRateValue = tracker?.locationRateValueInSeconds,
                isRegisteredUser = tracker?.avatarUrl.isNullOrEmpty().let {
                    // With no tracker both avatar fields are null, so this yields false. Otherwise
                    // a non-empty remote URL or a non-empty local avatar name counts as
                    // registered.
                    if (it) {
                        !tracker?.localAvatarImageName.isNullOrEmpty()
                    } else {
                        true
                    }
                },
                trackingModeData = tracker?.currentDevice?.trackingModeData,
                deviceSensorData = tracker?.currentDevice?.latestSensors?.device,
                lufUpdateState = TrackerDeviceDetail.LUFUpdateState.INACTIVE,
                preferences = tracker?.preferences,
                locationHistory = tracker?.locationHistory,
                isFamilyMember = tracker?.currentDevice?.userId.equals(member.userId).not(),
                temperatureSensor = tracker?.currentDevice?.latestSensors?.temperature,
                humiditySensor = null,
                enableTrackMode = tracker?.enableTrackMode,
                isMotionLockEnabled = tracker?.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled == true ||
                    member.flags.let { it != null && containsOrdinal(FlagsEntity.MOTION_LOCK_ACTIVATION, it) },
                isLocateInProgress = false,
                sosMode = tracker?.sosMode ?: if (member.flags.let {
                        // The flag fallback is used only when the tracker or its sosMode is null.
                        // A tracker's own sosMode is never overridden by member flags here.
                        it != null && containsOrdinal(FlagsEntity.SOS, it)
                    }
                ) {
                    SosMode(State.ACTIVE, null)
                } else {
                    SosMode(State.INACTIVE, null)
                },
                deviceModel = tracker?.currentDevice?.model?.name,
                iccid = tracker?.currentDevice?.iccid,
                simStatus = null,
                alertRadius = tracker?.currentDevice?.latestSensors?.location?.radius,
                addressLabel = when {
                    //onboarding check should be applied first
                    !member.flags.isNullOrEmpty() && member.flags.let {
                        // This is checked before the tracker branch, so an onboarding member shows
                        // the setup label even when a location name is known.
                        it != null && containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS, it)
                    } -> getFormattedString(
                        languageService,
                        R.string.lbl_connect_setup_in_progress
                    )

                    tracker != null -> {
                        // An empty or null sensor location name falls back to the member address,
                        // then to the "turned off" label.
                        tracker.currentDevice?.latestSensors?.location?.locationName.let { locationName ->
                            return@let if (locationName.isNullOrEmpty())
                                member.address ?: getFormattedString(languageService, R.string.lbl_tracker_turned_off)
                            else locationName
                        }
                    }

                    else -> {
                        // With no tracker, a null or empty address shows "finding location"
                        // instead of "turned off".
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

        // Runs for a null member too, so the state's trackerDeviceDetail is reset to null rather
        // than left stale.
        updateState { it.copy(trackerDeviceDetail = trackerDeviceDetail) }
    }

    fun closeBottomSheet() {
        // The event is sent in viewModelScope, so it is dropped if the ViewModel is cleared first.
        viewModelScope.launch {
            sendEvent(ConnectMapEvents.CloseBottomSheet)
        }
    }

    fun trackConnectScreen() {
        trackLoginStatus(
            screenName = "Connect",
            attributeAction = "Screen",
            isKidsWatchAvailable = hasKidsWatchItems(),
            isWatchListed = with(state.value as ConnectMapUIState) {
                // A non-empty router list is reported as watch-listed. A null list counts as
                // empty.
                !(userRouters.isNullOrEmpty())
            }
        )
    }


    /**
     * Only these four exact strings change state, and any other value is ignored. The two error
     * flags are only ever set to true here, never reset.
     */
    fun updateUIState(schoolModeState: String) {
        when (schoolModeState) {
            "schoolModeTurnOnAPIError" -> updateState {
                it.copy(isSchoolModeTurnOnApiError = true)
            }

            "schoolModeTurnOffAPIError" -> updateState {
                it.copy(isSchoolModeTurnOffApiError = true)
            }

            "IS_SCHOOLMODE_WAITING_FOR_DEVICE_FALSE" -> updateState {
                it.copy(isSchoolModeWaitingForDevice = false)
            }

            "IS_SCHOOLMODE_WAITING_FOR_DEVICE_TRUE" -> updateState {
                it.copy(isSchoolModeWaitingForDevice = true)
            }
        }

    }

}
