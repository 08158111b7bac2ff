/*
 * Drives the QR-code capture step of first-time setup: it turns scanned strings into stored
 * gateway credentials, then looks up and connects to a router and picks the next screen from the
 * outcome. A scan-success event is parsed as JSON and validated by storeGatewayCredentials, which
 * fills the shared FTSDelegate. Only then does a coroutine query the router manager, set loading
 * state, connect, and navigate. The isScanInProgress flag is set under a lock and cleared one
 * second after each lookup ends, so repeated camera callbacks cannot start overlapping lookups.
 * Back and toolbar events only record analytics and, for back, return to the root.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode

import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * FTSDelegate is the state shared with later setup screens; this class writes the admin password,
 * router name, model, unique id and type into it.
 */
@HiltViewModel
internal class FTSCaptureQRCodeViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val ftsDelegate: FTSDelegate,

    ) : HSIBaseViewModel<FTSCaptureQRCodeScreenEvent, FTSCaptureQRCodeState>(hsiAnalyticsHelper, "Capture QR Code", "Network Management") {

    /**
     * Runs once per ViewModel instance, so the start event is recorded once per visit to this
     * screen, not once per recomposition.
     */
    init {
        trackEvent(
            "Gateway Assistant-Allow camera access Started",
            "Screen",
            "Capture QR Code",
            mapOf(
                "description" to "Aim Your phone's camera at the QR Code so its clearly visible"
            )
        )
    }

    /**
     * Volatile because the delayed resets in the coroutines write this flag outside the
     * synchronized block, and the check in handleEvent must see those writes.
     */
    @Volatile
    private var isScanInProgress = false

    /**
     * The screen starts idle; loading becomes true only after a valid QR payload is found.
     */
    override fun createInitialState(): FTSCaptureQRCodeState {
        return FTSCaptureQRCodeState(isLoading = false)
    }

    /**
     * Returns true only when the object is non-null and has all four keys ID, KY, U and P; null
     * input gives false through the elvis operator.
     */
    private fun storeGatewayCredentials(qrData: JsonObject?): Boolean {
        return qrData?.let {
            try {
                if (!qrData.isJsonObject) return false
                // All four keys must be present before any delegate field is written, so a
                // rejected payload leaves earlier values untouched; U is required but not stored.
                if (!qrData.has("ID")) return false
                if (!qrData.has("KY")) return false
                if (!qrData.has("U")) return false
                if (!qrData.has("P")) return false
                // P becomes the admin password later passed to connectRouter, ID the router name
                // and KY the router model.
                ftsDelegate.adminPassword = qrData["P"].asString
                ftsDelegate.routerName = qrData["ID"].asString
                ftsDelegate.routerModel = qrData["KY"].asString
                return true
            } catch (e: JsonParseException) {
                false
            }
        } ?: false
    }

    override fun handleEvent(event: FTSCaptureQRCodeScreenEvent) {
        when (event) {
            is FTSCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess -> {
                val qrDataStrings = event.scannedStrings
                // The lock makes the check and the later set of isScanInProgress one step, so two
                // success callbacks arriving together cannot both start a router lookup. The
                // return leaves handleEvent entirely.
                synchronized(this) {
                    if (isScanInProgress) {
                        return // Ignore if a scan is already in progress
                    }
                    var isRouterDetailsFound = false

                    // The first string that parses and passes validation wins. For example, with
                    // two strings where the first is the JSON "{}" and the second carries all four
                    // keys, the first gives false and the second is stored before the break.
                    for (qrDataString in qrDataStrings) {
                        // Null entries and text that Gson rejects with JsonSyntaxException both
                        // become null, which storeGatewayCredentials turns into false.
                        val qrData = qrDataString?.let {
                            try {
                                JsonUtils.gson.fromJson(qrDataString, JsonObject::class.java)
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                        }
                        // Reassigned on every pass, so the result is false when the list is empty
                        // or no entry qualifies; in that case no lookup starts and the flag stays
                        // clear.
                        isRouterDetailsFound = storeGatewayCredentials(qrData)
                        if (isRouterDetailsFound) {
                            break
                        }
                    }
                    if (isRouterDetailsFound) {
                        // Set while still holding the lock, before the coroutine starts, so a
                        // second callback that enters the block sees it at once.
                        isScanInProgress = true
                        viewModelScope.launch {
                            updateState {
                                FTSCaptureQRCodeState(isLoading = true)
                            }
                            // Only the first router returned is used; an empty result takes the
                            // no-router branch.
                            val routersResult = routerCommunicationManager.getRouters()
                            val router = routersResult.firstOrNull()
                            if (router == null) {
                                updateState {
                                    FTSCaptureQRCodeState(isLoading = false)
                                }
                                // The reset runs in its own coroutine so navigation is not held
                                // back by the one-second wait.
                                viewModelScope.launch {
                                    delay(1_000L)
                                    isScanInProgress = false
                                }
                                navigationManager.navigateToRoute("fts_connect_to_power")
                            } else {
                                // Stored before connecting so later screens can read them whatever
                                // the connect result is.
                                ftsDelegate.routerUniqueId = router.routerUniqueId
                                ftsDelegate.routerType = router.routerType
                                viewModelScope.launch {
                                    val routerConnectResult = routerCommunicationManager.connectRouter(
                                        routerId = router.routerUniqueId,
                                        password = ftsDelegate.adminPassword,
                                    )
                                    updateState {
                                        FTSCaptureQRCodeState(isLoading = false)
                                    }
                                    viewModelScope.launch {
                                        delay(1_000L)
                                        isScanInProgress = false
                                    }
                                    // Routing: connected with the onboarding flag goes to the
                                    // success screen; connected without it goes to Wi-Fi
                                    // customisation.
                                    if (routerConnectResult.hasData()) {
                                        if (router.onboardingFlag) {
                                            navigationManager.navigateToRoute("fts_you_r_all_set_success")
                                        } else {
                                            navigationManager.navigateToRoute("fts_customise_wifi_network")
                                        }
                                    } else {
                                        // On a failed connect, a router with the onboarding flag
                                        // gets the admin-password screen with its unique id in the
                                        // route; otherwise the stack is popped to the
                                        // admin-password screen.
                                        if(router.onboardingFlag){
                                            navigationManager.navigateToRoute("fts_you_r_all_set_enter_admin_password?routerUniqueId=" + router.routerUniqueId)
                                        }else{
                                            navigationManager.dispatchCommand(
                                                NavigationBase.popBackstackWithNav(
                                                    "fts_enter_admin_password",
                                                    false,
                                                    false
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Records the back event, then returns to the navigation root rather than the previous
            // screen.
            FTSCaptureQRCodeScreenEvent.OnBackClicked -> {
                trackEvent(
                    "Gateway Assistant-Allow camera access Back",
                    "Button Click",
                    "Back",
                    mapOf(
                        "description" to "Aim Your phone's camera at the QR Code so its clearly visible"
                    )
                )
                navigationManager.navigateToRoot()
            }

            is FTSCaptureQRCodeScreenEvent.OnToolbarButtonAnalyticsEvent -> {
                // Records analytics only and does not navigate; isForBack selects the Back event,
                // and any other value the Help event.
                if(event.isForBack) {
                    trackEvent(
                        "Gateway Assistant-Allow camera access Back",
                        "Button Click",
                        "Back",
                        mapOf(
                            "description" to "Aim Your phone's camera at the QR Code so its clearly visible"
                        )
                    )
                } else {
                    trackEvent(
                        "Gateway Assistant-Allow camera access Help",
                        "Button Click",
                        "Help",
                        mapOf(
                            "description" to "Aim Your phone's camera at the QR Code so its clearly visible"
                        )
                    )
                }
            }
        }
    }
}
