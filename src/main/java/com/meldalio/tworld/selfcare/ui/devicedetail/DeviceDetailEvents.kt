/*
 * Defines the closed set of user actions and refresh requests that the device detail screen can
 * raise, each one an ISelfCareBaseEvent. Actions that need no data are singleton objects, and
 * those that need data carry it as fields.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem

/**
 * Because the class is sealed, a when over these events can cover every case without an else
 * branch.
 */
sealed class DeviceDetailEvents : ISelfCareBaseEvent {
    object OnBackClicked : DeviceDetailEvents()
    object OnSuspendLineClicked : DeviceDetailEvents()
    object OnReportDeviceLostOrStolenClicked : DeviceDetailEvents()
    object OnFileClaimClicked : DeviceDetailEvents()
    object OnPullToRefreshed : DeviceDetailEvents()
    object OnSimProtectionClicked : DeviceDetailEvents()
    object OnFinanceCardClick : DeviceDetailEvents()
    object OnManagePairingClicked : DeviceDetailEvents()
    /**
     * The url is nullable, so whoever handles this event must cope with a missing link.
     */
    data class OnDeeplinkClicked(val url: String?) : DeviceDetailEvents()
    object CopyIMEIToClipboard : DeviceDetailEvents()
    object OnActivateOrChangeSimClicked : DeviceDetailEvents()
    /**
     * Plan-related clicks carry the plan name, which may be null.
     */
    data class OnDeviceLockClicked(val planName: String?) : DeviceDetailEvents()
    data class OnNetworkCapabilityClicked(val planName: String?) : DeviceDetailEvents()
    data class OnScamBlockClicked(val planName: String?) : DeviceDetailEvents()
    data class OnViewPlanDetailsClicked(val planName: String?) : DeviceDetailEvents()
    object OnManageProtectionClicked : DeviceDetailEvents()
    object OnManageAddOnsClicked : DeviceDetailEvents()
    object NavigateToPlansListScreen : DeviceDetailEvents()
    data class OnPairedDeviceClicked(val deviceDetails: PairedDeviceItem) : DeviceDetailEvents()
    data class OnUpgradePhoneClicked(val lineId:String?) : DeviceDetailEvents()
}
