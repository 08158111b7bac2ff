/*
 * Turns user actions on the connected-devices card into router calls, snackbar messages and
 * analytics events. onEvent branches on the event type. Block and unblock launch a coroutine on
 * the shared scope that updates the device's schedule, shows a snackbar for the result and then
 * restarts router setup. The click analytics for those branches is sent from onEvent, outside the
 * coroutine, so it does not depend on the update's result. Refresh starts router setup and the
 * optional firewall call in two separate coroutines, and the scope is not cancelled anywhere in
 * this class.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class ConnectDevicesCardHelper @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    private val analyticsHelper: IAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other coroutines;
     * Main.immediate runs work on the main thread and starts it at once when the caller is already
     * on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The same routerUniqueId is passed on as serviceSubId, routerId and misdnId, depending on
     * which router call is made.
     */
    fun onEvent(event: ConnectDevicesCardEvent, routerUniqueId: String) {
        when (event) {
            is ConnectDevicesCardEvent.OnDeviceBlocked -> {
                scope.launch {
                    val device = event.device
                    // A device without a schedule gets a new one keyed by its MAC, or by an empty
                    // string when the address or MAC is null, with both flags false.
                    val schedule = device.schedule ?: Schedule(device.address?.mac.orEmpty(), false, false)
                    // Block sends isWolEnabled = true; the unblock branch builds its schedule the
                    // same way and sends false.
                    val result = routerCommunicationManager.updateSchedule(
                        device = device,
                        timeline = schedule,
                        serviceSubId = routerUniqueId,
                        isWolEnabled = true
                    )
                    // Any result that is not Resource.Success, whatever its kind, takes the
                    // failure snackbar.
                    if (result is Resource.Success) {
                        // Success snackbars use the check icon with type 0; failures use the alert
                        // icon with type 1.
                        showSnackBar(
                            languageService.getFormattedString(R.string.device_blocked_successfully),
                            R.drawable.circle_check,
                            0
                        )

                        // Only a successful block records this second event, with "Toast" as its
                        // description; unblock has no success event.
                        trackAnalytics(
                            "Device Manage-Online Block Internet Successful",
                            "Screen",
                            "Device Detail-Blocking Devices",
                            "Toast"
                        )
                    } else {
                        showSnackBar(
                            languageService.getFormattedString(R.string.failed),
                            R.drawable.ic_alert,
                            1
                        )
                    }
                    // Setup is restarted after the snackbar whether the update succeeded or not.
                    routerCommunicationManager.startRouterSetup(
                        routerId = routerUniqueId,
                        restart = true,
                        forceSetup = false,
                        routerType = userRouterDataHolder.getRouterType()
                    )
                }

                // The event name depends on isForOnline, and the label is the localized
                // block_device text, so the label changes with the app language.
                trackAnalytics(
                    if (event.isForOnline) {
                        "Device Manage-Online Block Device Clicked"
                    } else {
                        "Device Manage-Offline Block Device Clicked"},
                    "Button Click",
                    languageService.getFormattedString(R.string.block_device),
                    null
                )
            }

            is ConnectDevicesCardEvent.OnDeviceUnblocked -> {
                scope.launch {
                    val device = event.device
                    val schedule = device.schedule ?: Schedule(device.address?.mac.orEmpty(), false, false)
                    val result = routerCommunicationManager.updateSchedule(
                        device = device,
                        timeline = schedule,
                        serviceSubId = routerUniqueId,
                        isWolEnabled = false
                    )
                    if (result is Resource.Success) {
                        showSnackBar(
                            languageService.getFormattedString(R.string.device_unblocked_successfully),
                            R.drawable.circle_check,
                            0
                        )
                    } else {
                        showSnackBar(
                            languageService.getFormattedString(R.string.device_unblock_failed),
                            R.drawable.ic_alert,
                            1
                        )
                    }
                    routerCommunicationManager.startRouterSetup(
                        routerId = routerUniqueId,
                        restart = true,
                        forceSetup = false,
                        routerType = userRouterDataHolder.getRouterType()
                    )
                }

                trackAnalytics(
                    if (event.isForOnline) {
                        "Device Manage-Online Unblock Device Clicked"
                    } else {
                        "Device Manage-Offline Device Dot Menu" },
                    "Button Click",
                    languageService.getFormattedString(R.string.unblock_device),
                    null
                )
            }

            is ConnectDevicesCardEvent.OnRefreshRequested -> {
                scope.launch {
                    // Unlike block and unblock, a refresh restarts only when isHardRefresh is set.
                    routerCommunicationManager.startRouterSetup(
                        routerId = routerUniqueId,
                        restart = event.isHardRefresh,
                        forceSetup = false,
                        routerType = userRouterDataHolder.getRouterType()
                    )
                }
                // Running in its own coroutine, the firewall call does not wait for setup to
                // finish; it is made only when toHitMeshTopologyApi is set, and its enabled flag
                // follows isHardRefresh.
                scope.launch {
                    if (event.toHitMeshTopologyApi) {
                        routerCommunicationManager.setRouterFirewall(
                            misdnId = routerUniqueId,
                            enabled = event.isHardRefresh
                        )
                    }
                }
            }

            is ConnectDevicesCardEvent.OnDeviceMenuClicked -> {
                // A menu click records analytics only and makes no router call.
                trackAnalytics(
                    "Device Manage-Offline Device Menu Clicked",
                    "Button Click",
                    "Device Menu",
                    null
                )
            }
        }
    }

    /**
     * Category, action, screen_name and channel are fixed for every event; description may be null
     * and is still placed in the props map.
     */
    fun trackAnalytics(name: String, action: String, label: String, description: String?) {
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Device Management",
            name = name,
            props = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to "Devices",
                "channel" to "HSI",
                "description" to description,
            )
        )
    }

    private fun showSnackBar(
        message: String,
        leadingResId: Int?,
        type: Int?
    ) {
        // A null type falls back to 0, and a null icon resource is passed on unchanged.
        snackBarDelegate.showSnackBar(
            message = message,
            leftIconRes = leadingResId,
            snackBarType = type ?: 0
        )
    }
}
