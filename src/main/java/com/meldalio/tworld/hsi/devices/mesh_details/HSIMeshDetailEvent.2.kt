package com.meldalio.tworld.hsi.devices.mesh_details

import com.meldalio.tworld.routersdkinterface.domain.model.device.Device

/**
 * Every user action on the access point detail screen. The view model handles each case in one
 * exhaustive when, so a new case must be handled there.
 */
sealed class HSIMeshDetailEvent {
    data object OnTroubleshootAccessPointClick : HSIMeshDetailEvent()
    data object ShowRemoveAccessPointPopup : HSIMeshDetailEvent()
    data object CancelAlertDialogClick : HSIMeshDetailEvent()
    data object RemoveAccessPoint :  HSIMeshDetailEvent()
    data class OnDeviceClicked(val device: Device) : HSIMeshDetailEvent()
    data object OnBackButtonClick : HSIMeshDetailEvent()
    data class OnDevicesLoadedAnalytics(val count: Int?) : HSIMeshDetailEvent()
    data object OnRenameAccessPointClick : HSIMeshDetailEvent()
}
