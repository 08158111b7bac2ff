/*
 * Sealed hierarchy of UI events: argument-free objects for clicks and dialog actions, data classes
 * for events carrying a value, so a when over it can cover every case without an else.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import com.meldalio.tworld.routersdkinterface.domain.model.Device

sealed class HSIMeshDetailEvent {
    /**
     * Carries only the number of loaded devices, not the devices themselves.
     */
    data class OnDevicesLoadedAnalytics(val count: Int) : HSIMeshDetailEvent()

    object OnTroubleshootAccessPointClick : HSIMeshDetailEvent()
    object OnRenameAccessPointClick : HSIMeshDetailEvent()
    object OnBackButtonClick : HSIMeshDetailEvent()
    object ShowRemoveAccessPointPopup : HSIMeshDetailEvent()
    object RemoveAccessPoint : HSIMeshDetailEvent()
    object CancelAlertDialogClick : HSIMeshDetailEvent()
    data class OnDeviceClicked(val device: Device) : HSIMeshDetailEvent()
}
