package com.meldalio.tworld.hsi.devices.details

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.devices.details.schedule.HSIDeviceScheduleSnackBarData
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import kotlinx.coroutines.launch

class HSIDeviceDetailViewModel : BaseViewModel<HSIDeviceDetailScreenState>() {

    fun getRouterTimeZone() {
        viewModelScope.launch {
            // The cast throws if the router's current value is null or not RouterMasterData. The
            // value is fetched separately for localTime and for timeZone.
            val localTime =
                (routerCommunicationManager.observeRouter(userRouterDataHolder.routerId()).value as RouterMasterData).routerInfo?.routerMetaData?.localTime
            val timeZone =
                (routerCommunicationManager.observeRouter(userRouterDataHolder.routerId()).value as RouterMasterData).routerInfo?.routerMetaData?.timeZone

            updateState {
                // The text is cleared when either field is missing or timezone info is hidden, so
                // an old time never stays on screen. RGM defaults to false when no user router is
                // stored.
                if (localTime != null && timeZone != null && isTimezoneInfoVisible()) {
                    copy(
                        localTimeText = DateTimeUtils.formatEpochTime(
                            localTime,
                            timeZone,
                            userRouterDataHolder.getUserRouter()?.isRGMEnabled() ?: false
                        )
                    )
                } else {
                    copy(localTimeText = null)
                }
            }
        }
    }


    fun handleDeviceBanToggled(isBanned: Boolean) {
        viewModelScope.launch {
            // Without a stored schedule, start from an empty one for the device's MAC
            val deviceScheduleInfo = state.value.device?.schedule ?: Schedule(
                mac = state.value.device?.address?.mac,
                isBan = false,
                isOnPause = false
            )
            // Loading is reset here only on failure. On success the flag stays set when
            // loadDeviceData is called.
            updateState { copy(isLoading = true) }
            // With no device in state, a placeholder Device("Device") is sent along with a
            // schedule whose mac is null.
            val bannedResp = routerCommunicationManager.updateSchedule(
                state.value.device ?: Device("Device"),
                deviceScheduleInfo,
                userRouterDataHolder.routerId(),
                isBanned
            )
            // Analytics fire only after a successful response, with a different event for blocking
            // and restoring.
            if (bannedResp is Resource.Success) {
                if (isBanned) {
                    trackAnalyticsEvent(
                        name = "Device Blocked From Internet",
                        type = "Screen",
                        screenName = "Device Detail-Device Blocked From Internet Access",
                        screenGroup = "Device Details",
                        attributes = mapOf("description" to "Toast")
                    )
                } else {
                    trackAnalyticsEvent(
                        name = "Device Internet Access Restored",
                        type = "Screen",
                        screenName = "Device Internet Access Restored",
                        screenGroup = "Device Details",
                        attributes = mapOf("description" to "Toast")
                    )
                }
                val msg = if (isBanned) {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_banned)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_unbanned)
                }
                // The success message goes to loadDeviceData instead of showSnackBar, with a fixed
                // info icon and 0 as the third argument.
                loadDeviceData(
                    HSIDeviceScheduleSnackBarData(
                        text = msg,
                        iconId = R.drawable.ic_info_blue_filled,
                        0
                    )
                )
            } else {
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

    fun handleDeviceSchedulesToggled(isEnabled: Boolean) {
        viewModelScope.launch {
            // Without a stored schedule, start from an empty one for the device's MAC
            val deviceScheduleInfo = state.value.device?.schedule ?: Schedule(
                mac = state.value.device?.address?.mac,
                isBan = false,
                isOnPause = false
            )
            updateState { copy(isLoading = true) }
            // Pausing goes through createSchedule, not updateSchedule as banning does. isEnabled
            // chooses between the pause and resume messages.
            val res = routerCommunicationManager.createSchedule(
                state.value.device ?: Device("Device"),
                deviceScheduleInfo,
                userRouterDataHolder.routerId(),
                isEnabled
            )
            if (res is Resource.Success) {
                val msg = if (isEnabled) {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_pause_enabled)
                } else {
                    languageService.getFormattedString(R.string.hsi_parental_control_device_message_pause_disabled)
                }
                loadDeviceData(
                    HSIDeviceScheduleSnackBarData(
                        text = msg,
                        iconId = R.drawable.ic_info_blue_filled,
                        0
                    )
                )
            } else {
                // A failure clears loading directly, since loadDeviceData is not called on this
                // path.
                updateState { copy(isLoading = false) }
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
