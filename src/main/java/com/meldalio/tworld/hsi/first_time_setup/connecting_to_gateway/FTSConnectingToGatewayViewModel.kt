/*
 * Drives the first-time-setup screen that joins the phone to the gateway's Wi‑Fi and then sends
 * the user onward based on what the router reports. All work starts in init, which seeds the
 * screen state with a router title and records a screen event. It then either waits out a fixed
 * timeout on the Bluetooth path, or launches a coroutine that connects to Wi‑Fi, refreshes
 * devices, stores the router's id and type on the shared FTSDelegate and calls connectRouter with
 * the stored admin password. Every outcome ends in a navigation call, and most go through
 * navigateTo, which removes this screen from the back stack.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseEvent
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import com.meldalio.tworld.twcoreinterface.utils.BluetoothUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class FTSConnectingToGatewayViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    bluetoothUtils: BluetoothUtils,
    private val navigationManager: NavigationManager,
    private val twWiFiConnectionManager: TWWiFiConnectionManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: ILocalRouterCommunicationManager, ) :
    HSIBaseViewModel<FTSBaseEvent, FTSConnectingToGatewayScreenState>(
        hsiAnalyticsHelper,
        "Connecting To Gateway",
        "Classic FTS",
    ) {


    init {
        // A missing key defaults to false, so the Wi‑Fi path runs unless the caller set the flag
        // to true.
        val isForBluetooth: Boolean =
            savedStateHandle.get<Boolean>("isForBluetooth") ?: false

        // routerType is read here, before the coroutine may overwrite it, so the title reflects
        // the type known when the screen opens.
        updateState {
            FTSConnectingToGatewayScreenState(
                routerTitle = routerIllustrationsUtility.getRouterTitleText(
                    routerType = ftsDelegate.routerType,
                )
            )
        }

        trackEvent(
            "Connecting To Gateway",
            "Screen",
            "Connecting To Gateway"
        )

        // The Bluetooth path does no connection work here: after 10000 ms (10 s) it navigates to
        // the failure screen, unless viewModelScope is cancelled first.
        if (isForBluetooth) {
            viewModelScope.launch {
                delay(10000L)
                navigateTo("fts_bluetooth_connection_failed")
            }
        } else {
            // Both the router name, used as the SSID, and routerModel must be non-blank. A null
            // routerModel counts as blank through the "" fallback, so either missing value skips
            // the coroutine and goes straight to manual Wi‑Fi setup.
            if (ftsDelegate.getRouterName().isNotBlank() && (ftsDelegate.routerModel ?: "").isNotBlank()) {
                viewModelScope.launch {
                    // Try to connect to the WiFi network
                    val wifiConnectionState = twWiFiConnectionManager.establishConnectionWithLocalNetwork(
                        ssid = ftsDelegate.getRouterName(),
                        password = ftsDelegate.routerModel ?: "",
                    )

                    // Any state other than Success stops the flow and opens manual setup with
                    // hasUserDenied=true.
                    if (wifiConnectionState != TWWiFiConnectionState.Success) {
                        navigateTo("fts_connect_to_wifi_manually?hasUserDenied=true")
                        return@launch
                    }

                    val devicesResponse = routerCommunicationManager.refreshDevices()

                    // The safe cast yields null when data is null or not a UserRouter, and the
                    // else branch below handles that case.
                    val router = devicesResponse.data as? UserRouter

                    if (router != null) {
                        // Storing these on the shared delegate lets later setup screens use the
                        // discovered router's id and type.
                        ftsDelegate.routerUniqueId = router.routerUniqueId
                        ftsDelegate.routerType = router.routerType
                    } else {
                        // Router not found, navigate to connect to WiFi manually
                        navigateTo("fts_connect_to_wifi_manually")
                        return@launch
                    }

                    // onboardingFlag only decides which destinations follow, because the
                    // connectRouter call is the same in both branches.
                    if (router.onboardingFlag) {
                        val response = routerCommunicationManager.connectRouter(
                            routerId = router.routerUniqueId,
                            password = ftsDelegate.adminPassword,
                        )

                        // hasData marks success. On failure, the admin-password screen receives
                        // routerUniqueId in its query string.
                        if (response.hasData()) {
                            navigateTo("fts_you_r_all_set_success")
                        } else {
                            navigateTo("fts_you_r_all_set_enter_admin_password?routerUniqueId=${router.routerUniqueId}")
                        }
                    } else {
                        val response = routerCommunicationManager.connectRouter(
                            routerId = router.routerUniqueId,
                            password = ftsDelegate.adminPassword,
                        )

                        if (response.hasData()) {
                            navigateTo("fts_customise_wifi_network")
                        } else {
                            // Unlike navigateTo, this pops back to and including
                            // fts_enter_admin_password if it is on the back stack, instead of
                            // popping this screen.
                            navigationManager.navigateWithOptions(
                                navOptions = navOptions {
                                    popUpTo("fts_enter_admin_password") {
                                        inclusive = true
                                    }
                                },
                                destination = "fts_enter_admin_password"
                            )
                        }
                    }

                }
            } else {
                navigateTo("fts_connect_to_wifi_manually")
            }
        }
    }

    /**
     * Popping fts_connecting_to_gateway inclusively means Back from the next screen does not
     * return here.
     */
    fun navigateTo(route: String) {
        navigationManager.navigateWithOptions(
            navOptions = navOptions {
                popUpTo("fts_connecting_to_gateway") {
                    inclusive = true
                }
            },
            destination = route
        )
    }

    /**
     * This default state has no router title, and init replaces it straight away.
     */
    override fun createInitialState(): FTSConnectingToGatewayScreenState {
        return FTSConnectingToGatewayScreenState()
    }

}
