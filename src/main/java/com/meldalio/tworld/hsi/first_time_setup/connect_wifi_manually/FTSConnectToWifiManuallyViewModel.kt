/*
 * Drives the classic first-time-setup screen that asks the user to join the router's Wi-Fi by
 * hand. The saved-state flag hasUserDenied picks between two sets of texts and analytics names,
 * and the router name comes from the shared FTSDelegate. A connectivity callback and
 * pull-to-refresh both run the same routine. That routine looks up the router, stores its id and
 * type in FTSDelegate, connects with the stored admin password, and then navigates based on the
 * router's onboarding flag and whether the connect returned data. refreshJob limits
 * callback-triggered refreshes to one at a time.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsi.R.string as localization
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A ViewModel class responsible for managing the state and logic of the
 * Reconnect Screen in Classic FTS flow.
 *
 * @param hsiAnalyticsHelper An instance of [HSIAnalyticsHelper] used for tracking analytics events.
 * @param savedStateHandle A handle to the saved state of the ViewModel.
 * @property hasUserDenied Whether the user has denied the connection, read from the saved state.
 * @property nextRoute The next route to navigate to after the wifi connection is established.
 */
@HiltViewModel
class FTSConnectToWifiManuallyViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val ftsDelegate: FTSDelegate,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val connectivityManager: ITWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager
) : HSIBaseViewModel<FTSConnectToWifiManuallyEvent, FTSConnectToWifiManuallyScreenState>(
    hsiAnalyticsHelper,
    "No Saved Password Reconnect Screen",
    "First Time Setup Classic"
) {
    /**
     * Falls back to false when the key is absent. Nearly every text and analytics name in this
     * class is chosen by this flag.
     */
    private val hasUserDenied: Boolean = savedStateHandle["hasUserDenied"] ?: false

    /**
     * Route used only when a router that is not yet onboarded connects successfully. It defaults
     * to the customise-network screen.
     */
    private val nextRoute: String = savedStateHandle["nextRoute"] ?: "fts_customise_wifi_network"

    /** The refresh currently running, if any. */
    private var refreshJob: Job? = null

    /**
     * The state is filled in before the callback is registered, so any refresh it starts sees a
     * screen that already has its title and SSID set.
     */
    init {
        // Initialise current screen state (title, subtitle and router name)
        updateState {
            it.copy(
                title = if (hasUserDenied) {
                    // In the denied case the title changes and the subtitle is left empty.
                    languageService.getFormattedString(localization.device_not_connect_wifi_title)
                } else {
                    languageService.getFormattedString(localization.reconnect_to_wifi_ssid_wifi_title)
                },
                subtitle = if (hasUserDenied) {
                    ""
                } else {
                    languageService.getFormattedString(localization.reconnect_to_wifi_ssid_describer)
                },
                ssidToConnect = ftsDelegate.getRouterName()
            )
        }

        // Initialise connectivity Callback
        connectivityManager.setConnectionCallback {
            // "!= true" is true both when no job exists yet and when the last one has finished.
            // Callbacks that arrive while a refresh is running are dropped. This includes a manual
            // refresh, because that path also assigns refreshJob.
            if (refreshJob?.isActive != true) {
                refreshJob = viewModelScope.launch {
                    // false marks this refresh as automatic rather than user-triggered.
                    handleNetworkChangeDetection(false)
                }
            }
        }

        //region AnalyticsEvent
        val pageName = if (hasUserDenied) {
            "FTS Connection Failed Check Reconnect Guide"
        } else {
            "Fts Reconnect Network No Password"
        }
        // Analytics labels for the screen view. The screenName chosen here equals the pageName
        // that onEvent uses as the screen attribute for button clicks.
        val pageNameType = if (hasUserDenied) {
            "Failed Check Reconnect Guide"
        } else {
            "Fts Reconnect"
        }
        val screenName = if (hasUserDenied) {
            "FTS Connection Failed Reconnect Guide"
        } else {
            "No Saved Password Reconnect Screen"
        }

        // Each creation of the ViewModel sends two screen events. The first uses the variant
        // chosen by hasUserDenied; the second is fixed under the Classic FTS category.
        trackEvent(
            "$pageName",
            "Screen",
            pageNameType,
            attrScreenName = screenName
        )
        trackEvent(
            "Connecting Wifi Manually",
            "Screen",
            "Connecting To Gateway",
            eventCategory = "Classic FTS",
            attrScreenName = "Connect Wifi Manually"
        )
        //endregion
    }

    /**
     * Handles all the events based on input event type [FTSConnectToWifiManuallyEvent]
     *
     * @param event The [FTSConnectToWifiManuallyEvent] to handle which will lead to
     * execute its relevant logic to be taken.
     */
    override fun onEvent(event: FTSConnectToWifiManuallyEvent) {
        // Recomputed on every event. It is the same value as screenName in init, so clicks are
        // attributed to the screen view that was logged.
        val pageName = if (hasUserDenied) {
            "FTS Connection Failed Reconnect Guide"
        } else {
            "No Saved Password Reconnect Screen"
        }
        // Analytics name for the settings button; it depends only on hasUserDenied.
        val gotoSettings = if (hasUserDenied) {
            "Connection Failed Go To Settings"
        } else {
            "Fts Reconnect Network Go To Settings"
        }
        when (event) {
            is FTSConnectToWifiManuallyEvent.OnGoToSettingsClick -> {
                // As with the screen view, each button click sends a variant-specific event and
                // then a fixed Classic FTS event.
                trackEvent(
                    gotoSettings,
                    "Button Click",
                    "Go To Settings",
                    attrScreenName = pageName
                )
                trackEvent(
                    "Connecting Wifi Manually",
                    "Button Click",
                    "Go To Settings",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually"
                )
                // Opens the system Wi-Fi settings using the context carried by the event. The
                // screen stays where it is, and the connectivity callback picks up the network
                // change when the user comes back.
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                event.context.startActivity(intent)
            }
            is FTSConnectToWifiManuallyEvent.OnStartOverClick -> {
                // Both labels follow hasUserDenied, like the other click events.
                val startOverTag = if (hasUserDenied) {
                    "Connection Failed Restart Connection Setup"
                } else {
                    "Fts Reconnect Network Start Over"
                }
                val startOver = if (hasUserDenied) {
                    "Failed Restart Setup"
                } else {
                    "Start Over"
                }
                trackEvent(
                    startOverTag,
                    "Button Click",
                    startOver,
                    attrScreenName = pageName
                )

                // Refreshes the connection before leaving for the start of setup.
                connectivityManager.refreshConnection()

                // Popping up to and including the inbox route before navigating to it leaves
                // exactly one inbox entry on the back stack. It also removes every screen above
                // it, this one included.
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        popUpTo("fts_inbox_contents") {
                            inclusive = true
                        }
                    },
                    destination = "fts_inbox_contents"
                )
            }
            is FTSConnectToWifiManuallyEvent.OnPulledToRefresh -> {
                // Only the analytics event depends on isManualRefresh; the refresh below always
                // runs.
                if (event.isManualRefresh) {
                    trackEvent(
                        "Refresh Connection Click",
                        "Button Click",
                        "Refresh Connection",
                        eventCategory = "Classic FTS",
                        attrScreenName = "Connect Wifi Manually"
                    )
                }
                // Starts the same routine as the callback, with true. It does not check
                // refreshJob, so it runs even if another refresh is in progress.
                refreshJob = viewModelScope.launch {
                    handleNetworkChangeDetection(true)
                }
            }
            is FTSConnectToWifiManuallyEvent.OnAnalyticsEventHelpClick -> {
                // Help and back clicks only record analytics; no navigation happens here.
                val helpValue = if (hasUserDenied) {
                    "FTS Failed Check Reconnect Guide Help"
                } else {
                    "Fts Reconnect Network Help"
                }
                trackEvent(
                    helpValue,
                    "Button Click",
                    "Help",
                    attrScreenName = pageName
                )
                trackEvent(
                    "Connecting Wifi Manually Help",
                    "Button Click",
                    "Help",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually"
                )
            }
            is FTSConnectToWifiManuallyEvent.OnAnalyticsEventBackClick -> {
                // The variable name is reused, but here it holds the back-click label.
                val helpValue = if (hasUserDenied) {
                    "FTS Failed Check Reconnect Guide Back"
                } else {
                    "Fts Reconnect Network Back"
                }
                trackEvent(
                    helpValue,
                    "Button Click",
                    "Back",
                    attrScreenName = pageName
                )
                trackEvent(
                    "Connecting Wifi Manually Back Click",
                    "Button Click",
                    "Back",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually"
                )
            }
            is FTSConnectToWifiManuallyEvent.OnConnectManuallyErrorEvent -> {
                // Error handling analytics
                trackEvent(
                    "Something Went Wrong Connecting Manually",
                    "Screen",
                    "Something Went Wrong",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually"
                )
            }
            else -> {}
        }
    }

    /**
     * Handles Re-establishing connection whether by auto connection or pull to refresh.
     *
     * @param isManualRefresh true when triggered by pull to refresh, false when triggered
     * by the connectivity callback.
     */
    private suspend fun handleNetworkChangeDetection(isManualRefresh: Boolean) {
        // The loading indicator is switched on before the device lookup. Every path below that
        // ends the routine switches it off again.
        updateState { it.copy(isPullToRefreshLoading = true) }
        // The error lambda sends OnConnectManuallyErrorEvent back through onEvent, and that event
        // only records analytics.
        val response = routerCommunicationManager.refreshDevices(isManualRefresh) {
            onEvent(FTSConnectToWifiManuallyEvent.OnConnectManuallyErrorEvent)
        }
        // If the response data is missing or is not a UserRouter, loading is cleared and nothing
        // else happens. The next callback or pull can try again.
        val routerDevice: UserRouter = response.data as? UserRouter ?: run {
            updateState { it.copy(isPullToRefreshLoading = false) }
            return
        }
        // These are stored in the shared delegate so that later setup screens can read the router
        // found here.
        ftsDelegate.routerUniqueId = routerDevice.routerUniqueId
        ftsDelegate.routerType = routerDevice.routerType

        // Connect the device to make sure it's ready to use
        val connectResponse = routerCommunicationManager.connectRouter(
            routerId = routerDevice.routerUniqueId,
            password = ftsDelegate.adminPassword,
        )
        // Navigate to the proper screen
        if (!routerDevice.onboardingFlag) {
            // Router not yet onboarded. On a successful connect it goes to nextRoute; otherwise it
            // asks for the admin password, replacing any existing copy of that screen on the back
            // stack.
            if (connectResponse.hasData()) {
                navigationManager.navigateToRoute(nextRoute)
            } else {
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // Inclusive pop removes an earlier admin-password entry, so going back
                        // does not return to a stale copy of it.
                        popUpTo("fts_enter_admin_password") {
                            inclusive = true
                        }
                    },
                    destination = "fts_enter_admin_password"
                )
            }
            // refresh the connection after routerUniqueID is fetched
            connectivityManager.refreshConnection()
            // Cleared after navigation for both outcomes of the non-onboarded branch.
            updateState { it.copy(isPullToRefreshLoading = false) }
        } else {
            // Router already onboarded. A successful connect goes straight to the all-set screen.
            if (connectResponse.hasData()) {
                // Every navigation in this routine is followed by a connection refresh and
                // clearing the loading flag.
                navigationManager.navigateToRoute(
                    "fts_you_r_all_set_success"
                )
                // refresh the connection after routerUniqueID is fetched
                connectivityManager.refreshConnection()
                updateState { it.copy(isPullToRefreshLoading = false) }
            } else {
                // Without a successful connect, the all-set password screen receives the router id
                // as a query argument. For example, id ABC gives
                // "fts_you_r_all_set_enter_admin_password?routerUniqueId=ABC".
                navigationManager.navigateToRoute(
                    "fts_you_r_all_set_enter_admin_password?" +
                        "routerUniqueId=${routerDevice.routerUniqueId}"
                )
                // refresh the connection after routerUniqueID is fetched
                connectivityManager.refreshConnection()
                updateState { it.copy(isPullToRefreshLoading = false) }
            }
        }
    }

    /**
     * A final connection refresh is requested when the ViewModel is destroyed, before the base
     * class cleanup runs.
     */
    override fun onCleared() {
        connectivityManager.refreshConnection()
        super.onCleared()
    }

    override fun createInitialState(): FTSConnectToWifiManuallyScreenState {
        // Empty title, subtitle and SSID with loading off. The init block replaces the three texts
        // straight away.
        return FTSConnectToWifiManuallyScreenState("", "", "", false)
    }
}
