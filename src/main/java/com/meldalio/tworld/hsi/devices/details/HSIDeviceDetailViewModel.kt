/*
 * Drives the detail screen for one device on the user's router. It loads the device by pairing
 * with the router, using the stored router id and a MAC taken from saved state, and publishes the
 * result through HSIDeviceDetailScreenState. UI events come in through handleEvent, which records
 * analytics and then either flips state flags that show sheets or popups, or launches coroutines
 * that change the device's ban, schedule or timelines. The ban and pause handlers reload through
 * loadDeviceData on success, passing a snack bar that appears once the fresh device is in state.
 * On failure they clear loading and show an error snack bar.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.devices.details.schedule.HSIDeviceScheduleSnackBarData
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.extensions.hasTimelines
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

/**
 * Hilt supplies the router, locale, connectivity and config helpers. The base class gets the
 * analytics helper and two empty strings. Screen state is read from state.value and changed only
 * through updateState.
 */
@HiltViewModel
class HSIDeviceDetailViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    internal val userRouterDataHolder: HSIUserRouterDataHolder,
    internal val savedStateHandle: SavedStateHandle,
    internal val routerCommunicationManager: IRouterCommunicationManager,
    internal val snackBarDelegate: SnackBarDelegate,
    internal val languageService: LanguageService,
    private val connectivityUtils: ConnectivityUtils,
    internal val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val meshUtil: MeshUtil,
) : HSIBaseViewModel<HSIDeviceDetailEvent, HSIDeviceDetailScreenState>(
    hsiAnalyticsHelper, "", ""
) {
    /**
     * The timezone load runs in its own coroutine, so it may finish after the mesh flag, the
     * illustration and the start of the device load.
     */
    init {
        trackAnalyticsEvent(
            eventAction = "Device Detail Screen",
            action = "Screen",
            label = "Device Detail-Screen",
            screenName = "Device Details"
        )

        viewModelScope.launch {
            loadCountryTimeZone()
        }

        // Mesh eligibility and the error illustration depend only on the router type, so they are
        // set once here and not on reload.
        updateState { it.copy(isRouterMeshEligible = meshUtil.isEligibleForMesh(userRouterDataHolder.getRouterType())) }
        updateState {
            it.copy(
                errorIllustration = routerIllustrationsUtility.getRouterThumbnailAlt(
                    userRouterDataHolder.getRouterType()
                )
            )
        }
        // The first load passes no snack bar data, so opening the screen shows no message.
        loadDeviceData()

        isTimezoneInfoVisible()
    }

    /**
     * Uses tint type 1 with the success icon. The ban and pause handlers use it to show their
     * failure messages.
     */
    fun showSnackBar(message: String) {
        snackBarDelegate.showSnackBar(
            message = message,
            leftIconRes = R.drawable.ico_success_selector,
            leftIconTintType = 1
        )
    }

    /**
     * Returns the Job so callers can wait for or cancel the reload. Loading is set and any earlier
     * error cleared before the router call, so a retry from the error screen shows the spinner
     * again.
     */
    fun loadDeviceData(data: HSIDeviceScheduleSnackBarData? = null): Job = viewModelScope.launch {
        updateState { it.copy(isLoading = true, isErrorFaced = false) }

        val deviceId = userRouterDataHolder.getRouterUniqueId()
        // A missing MAC argument becomes an empty string, so pairRouter always receives a non-null
        // mac.
        val deviceMacId = savedStateHandle.get<String>("device_mac_id").orEmpty()
        val routerType = userRouterDataHolder.getRouterType()

        val response = routerCommunicationManager.pairRouter(
            serial = deviceId,
            mac = deviceMacId,
            routerType = routerType,
        )
        // Any Resource other than Success is treated as a failure and shows the error screen.
        if (response is Resource.Success) {
            // If the success data is not a Device, null is stored as the device while isErrorFaced
            // stays false.
            val device = response.data as? Device
            updateState { it.copy(isLoading = false, device = device, isErrorFaced = false) }
            // The snack bar is shown only after the refreshed device is in state, so its message
            // appears alongside the new ban or pause status.
            data?.run {
                snackBarDelegate.showSnackBar(
                    message = message,
                    leftIconRes = leftIconRes,
                    leftIconTintType = leftIconType
                )
            }

            // The device counts as the current one when its IP matches this phone's IPv4 address,
            // ignoring case. A null IP matches only when the phone address is also null. In this
            // class the flag is only ever set to true.
            val ip = device?.address?.ip
            if (ip.equals(connectivityUtils.ipv4Address, ignoreCase = true)) {
                updateState { it.copy(isCurrentDevice = true) }
            }
        } else {
            updateState { it.copy(isLoading = false, isErrorFaced = true) }
        }
    }

    /**
     * Starts from the default timezone in the config and scans the per-country list for the
     * current country code. The loop never stops early, so the last matching entry wins. Example:
     * default A and entries [X→B, Y→C, X→D] with country X gives D. A missing config or missing
     * deviceDetails leaves null.
     */
    private suspend fun loadCountryTimeZone() {
        val countryCode = languageService.currentCountry
        val cmsDeviceDetails =
            hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.deviceDetails
        var timeZone = cmsDeviceDetails?.countryTimezone

        // a country-specific entry overrides the default timezone
        cmsDeviceDetails?.timezoneByCountryCode?.forEach {
            if (it.countryCode == countryCode) {
                timeZone = it.countryTimezone
            }
        }
        updateState { it.copy(currentGatewayTimeZone = timeZone) }
    }

    /**
     * A missing config, missing module or missing flag all count as hidden.
     */
    private fun isTimezoneInfoVisible(): Boolean {
        val cmsDeviceDetails =
            hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.deviceDetails
        return cmsDeviceDetails?.timezoneInfoVisible ?: false
    }

    override fun createInitialState(): HSIDeviceDetailScreenState {
        return HSIDeviceDetailScreenState()
    }

    /**
     * Sheet and popup events only change state flags. Events that reach the router launch
     * coroutines and return at once.
     */
    override fun handleEvent(event: HSIDeviceDetailEvent) {
        when (event) {
            is HSIDeviceDetailEvent.OnDeviceEnablementToggled -> {
                val enabled = event.toggled
                trackAnalyticsEvent(
                    eventAction = "Block Internet Toggle",
                    action = "Toggle Click",
                    label = "Block Internet Toggle",
                    screenName = "Device Details",
                    attributes = hashMapOf(
                        "description" to if (enabled) "enable" else "disable"
                    )
                )

                // When the toggled device is this phone, judged by IP, only the self-block
                // prevention popup is shown and no ban request is sent.
                val ip = state.value.device?.address?.ip

                if (ip.equals(connectivityUtils.ipv4Address, ignoreCase = true)) {
                    updateState {
                        it.copy(isSelfBlockPreventionPopupVisible = true)
                    }
                } else {
                    handleDeviceBanToggled(enabled)
                }
            }

            is HSIDeviceDetailEvent.OnSelfBlockPreventionPopupAction -> {
                // Any popup action just hides the popup. The requested toggle is not applied
                // afterwards.
                updateState { it.copy(isSelfBlockPreventionPopupVisible = false) }
            }

            is HSIDeviceDetailEvent.OnSchedulesEnablementToggled -> {
                val enabled = event.toggled
                trackAnalyticsEvent(
                    eventAction = "Set Schedule Toggle",
                    action = "Toggle Click",
                    label = "Set Schedule Toggle",
                    screenName = "Device Details",
                    attributes = hashMapOf(
                        "description" to if (enabled) "enable" else "disable"
                    )
                )
                if (enabled) {
                    // When enabling and hasTimelines() is false, the add sheet opens instead of
                    // calling the router. If the device is null, the result is null and
                    // handleDeviceSchedulesToggled(true) runs.
                    val hasTimeLines = state.value.device?.hasTimelines()
                    if (hasTimeLines != null && hasTimeLines == false) {
                        trackAnalyticsEvent(
                            eventAction = "Set Schedule Screen",
                            action = "Screen",
                            label = "Set Schedule",
                            screenName = "Set Schedule"
                        )
                        // Re-enters handleEvent, so the sheet opens through the same path as a
                        // direct OpenAddEditBottomSheet event.
                        handleEvent(HSIDeviceDetailEvent.OpenAddEditBottomSheet)
                    } else handleDeviceSchedulesToggled(enabled)
                } else handleDeviceSchedulesToggled(enabled)

            }

            is HSIDeviceDetailEvent.OpenAddEditBottomSheet -> {
                updateState { it.copy(isAddEditBottomSheetShowing = true) }
            }

            is HSIDeviceDetailEvent.DismissAddEditBottomSheet -> {
                updateState { it.copy(isAddEditBottomSheetShowing = false) }
            }

            is HSIDeviceDetailEvent.OnAddScheduleSubmitClick -> {
                // Missing times and days become empty strings for analytics only; the timeline is
                // passed on unchanged. Days are joined with a comma and space, so [A, B] becomes
                // "A, B".
                val timeline = event.timeLine
                val startTime = timeline.startTime ?: ""
                val endTime = timeline.endTime ?: ""
                val scheduleDay = timeline.daysOfWeek?.joinToString(", ") ?: ""
                trackAnalyticsEvent(
                    eventAction = "Set Schedule Submit",
                    action = "Button Click",
                    label = "Set Schedule Submit",
                    screenName = "Set Schedule",
                    attributes = hashMapOf(
                        "start_time" to startTime,
                        "end_time" to endTime,
                        "schedule_day" to scheduleDay,
                    )
                )
                // The sheet closes and loading starts before the request, so progress shows while
                // hitAddScheduleApi runs in the launched coroutine.
                updateState { it.copy(isAddEditBottomSheetShowing = false, isLoading = true) }
                viewModelScope.launch { hitAddScheduleApi(timeline) }
            }

            is HSIDeviceDetailEvent.OnDeleteScheduleClick -> {
                // The position is passed to the router unchanged, so it must match the schedule
                // order in the loaded device. The sheet closes, as it does after add and edit.
                updateState { it.copy(isAddEditBottomSheetShowing = false, isLoading = true) }
                viewModelScope.launch { hitDeleteScheduleApi(event.pos) }
            }

            is HSIDeviceDetailEvent.OnEditScheduleSubmitClick -> {
                // Uses the same attribute extraction as the add path, under edit event names. The
                // position goes to hitEditScheduleApi together with the timeline.
                val timeline = event.timeLine
                val startTime = timeline.startTime ?: ""
                val endTime = timeline.endTime ?: ""
                val scheduleDay = timeline.daysOfWeek?.joinToString(", ") ?: ""
                trackAnalyticsEvent(
                    eventAction = "Edit Schedule Submit",
                    action = "Button Click",
                    label = "Edit Schedule Submit",
                    screenName = "Edit Schedule",
                    attributes = hashMapOf(
                        "start_time" to startTime,
                        "end_time" to endTime,
                        "schedule_day" to scheduleDay,
                    )
                )

                updateState { it.copy(isAddEditBottomSheetShowing = false, isLoading = true) }
                viewModelScope.launch { hitEditScheduleApi(timeline, event.pos) }
            }

            is HSIDeviceDetailEvent.OnAnalyticsEvent -> {
                // Lets the screen send its own analytics through the same wrapper, so those events
                // get the shared category and channel.
                trackAnalyticsEvent(
                    eventAction = event.eventAction,
                    action = event.action,
                    label = event.label,
                    screenName = event.screenName,
                    attributes = event.attributes
                )
            }

            // Retry reloads with no snack bar data.
            HSIDeviceDetailEvent.OnTryAgainClick -> loadDeviceData()
        }
    }

    /**
     * Sends every event under the category "Device Management" with base attributes for action,
     * label, channel "HSI", screen name and description. Extra attributes are merged afterwards,
     * so they override base keys. Example: description null plus attributes {description →
     * "Toast"} sends "Toast".
     */
    internal fun trackAnalyticsEvent(
        eventAction: String,
        action: String,
        label: String,
        screenName: String,
        attributes: Map<String, String?> = hashMapOf(),
        description: String? = null,
    ) {
        trackEvent(
            "Device Management",
            "Event Attribute",
            eventAction,
            hashMapOf(
                "action" to action,
                "label" to label,
                "channel" to "HSI",
                "screen_name" to screenName,
                "description" to description,
            ).apply {
                putAll(attributes)
            }
        )
    }

    /**
     * Takes local time and timezone from the router's latest observed metadata. The text is
     * formatted only when both values are present and the config flag is on; otherwise
     * localTimeText is cleared.
     */
    fun getRouterTimeZone() {
        viewModelScope.launch {
            val localTime =
                (routerCommunicationManager.observeRouter(userRouterDataHolder.routerId()).value as RouterMasterData).routerInfo?.routerMetaData?.localTime
            val timeZone =
                (routerCommunicationManager.observeRouter(userRouterDataHolder.routerId()).value as RouterMasterData).routerInfo?.routerMetaData?.timeZone

            updateState {
                // The config flag is read again on every call, so a config change takes effect the
                // next time this runs.
                if (localTime != null && timeZone != null && isTimezoneInfoVisible()) {
                    copy(
                        localTimeText = DateTimeUtils.formatEpochTime(
                            localTime,
                            timeZone,
                            userRouterDataHolder.getUserRouter()?.isRGMEnabled ?: false
                        )
                    )
                } else {
                    copy(localTimeText = null)
                }
            }
        }
    }


    /**
     * Sends the ban flag with the device's schedule to the router. On success it logs the
     * direction and reloads with an info snack bar; on failure it clears loading and shows an
     * error for that direction.
     */
    fun handleDeviceBanToggled(isBanned: Boolean) {
        viewModelScope.launch {
            // Without a stored schedule, start from an empty one for the device's MAC
            val deviceScheduleInfo = state.value.device?.schedule ?: Schedule(
                macId = state.value.device?.address?.mac,
                ban = false,
                isEnabled = false
            )
            updateState { copy(isLoading = true) }
            // If there is no device, a Device built from the string "Device" is sent, so
            // updateSchedule always receives a device.
            val bannedResp = routerCommunicationManager.updateSchedule(
                state.value.device ?: Device("Device"),
                deviceScheduleInfo,
                userRouterDataHolder.routerId(),
                isBanned
            )
            if (bannedResp is Resource.Success) {
                if (isBanned) {
                    trackAnalyticsEvent(
                        eventAction = "Device Blocked From Internet",
                        action = "Screen",
                        label = "Device Detail-Device Blocked From Internet Access",
                        screenName = "Device Details",
                        attributes = mapOf("description" to "Toast")
                    )
                } else {
                    trackAnalyticsEvent(
                        eventAction = "Device Internet Access Restored",
                        action = "Screen",
                        label = "Device Internet Access Restored",
                        screenName = "Device Details",
                        attributes = mapOf("description" to "Toast")
                    )
                }
                val msg = if (isBanned) {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_banned)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_unbanned)
                }
                // isLoading stays true here. loadDeviceData sets it again and clears it when the
                // reload ends, so one spinner covers both requests.
                loadDeviceData(
                    HSIDeviceScheduleSnackBarData(
                        message = msg,
                        leftIconRes = R.drawable.ic_info_blue_filled,
                        leftIconType = 0
                    )
                )
            } else {
                // Loading is cleared before the snack bar because no reload follows a failure.
                updateState { copy(isLoading = false) }
                val msg = if (isBanned) {
                    languageService.getFormattedString(R.string.hsi_parental_control_error_on_device_ban)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_error_on_device_unban)
                }
                showSnackBar(msg)
            }
        }
    }

    /**
     * Follows the same flow as the ban handler but calls createSchedule with the enabled flag, and
     * records no analytics on success.
     */
    fun handleDeviceSchedulesToggled(isEnabled: Boolean) {
        viewModelScope.launch {
            // Without a stored schedule, start from an empty one for the device's MAC
            val deviceScheduleInfo = state.value.device?.schedule ?: Schedule(
                macId = state.value.device?.address?.mac,
                ban = false,
                isEnabled = false
            )
            updateState { copy(isLoading = true) }
            // Uses the same placeholder device as the ban handler when none is loaded.
            val res = routerCommunicationManager.createSchedule(
                state.value.device ?: Device("Device"),
                deviceScheduleInfo,
                userRouterDataHolder.routerId(),
                isEnabled
            )
            if (res is Resource.Success) {
                // Enabling shows the pause-enabled message and disabling shows the pause-disabled
                // one. Both reload the device with the info icon and tint type 0.
                val msg = if (isEnabled) {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_pause_enabled)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_pause_disabled)
                }
                loadDeviceData(
                    HSIDeviceScheduleSnackBarData(
                        message = msg,
                        leftIconRes = R.drawable.ic_info_blue_filled,
                        leftIconType = 0
                    )
                )
            } else {
                updateState { copy(isLoading = false) }
                // On failure, enabling reports a pause error and disabling reports a resume error.
                val msg = if (isEnabled) {
                    languageService.getFormattedString(R.string.hsi_parental_control_error_on_schedule_pause)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_error_on_schedule_resume)
                }
                showSnackBar(msg)
            }
        }
    }
}
