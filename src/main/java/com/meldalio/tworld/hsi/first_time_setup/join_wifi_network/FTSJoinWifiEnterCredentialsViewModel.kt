/*
 * Runs the Wi-Fi credentials form of first-time setup. Each text event revalidates its own field,
 * keeps the message in a view-model field and copies it into the state with a recomputed Next
 * flag. Next writes both values into the shared FTS delegate and navigates on, and back returns to
 * the navigation root. The other events only log analytics.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSJoinWifiEnterCredentialsViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val ftsDelegate: FTSDelegate,
    val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSJoinWifiEnterCredentialsEvent, FTSJoinWifiEnterCredentialsScreenState>(
    hsiAnalyticsHelper,
    "Join Wifi Network",
    "Classic FTS"
) {
    /**
     * Kept outside the state so each text handler can read the other field's last error. Both
     * start null, so the empty form shows no message.
     */
    var ssidFieldError: String? = null
    var passwordFieldError: String? = null

    init {
        trackEvent("Join Wifi Network", "Screen", "Join Wifi Network")
    }

    override fun createInitialState(): FTSJoinWifiEnterCredentialsScreenState {
        return FTSJoinWifiEnterCredentialsScreenState(
            enteredSSID = "",
            ssidFieldError = null,
            enteredPassword = "",
            passwordFieldError = null,
            isNextButtonEnabled = false,
        )
    }


    override fun onEvent(event: FTSJoinWifiEnterCredentialsEvent) {
        when (event) {
            is FTSJoinWifiEnterCredentialsEvent.OnSSIDChanged -> {
                // Blank covers empty and whitespace-only input, so "  " sets the message and
                // disables Next.
                ssidFieldError = if (event.ssid.isBlank()) {
                    "Wi-Fi name can not be empty"
                } else {
                    null
                }
                // Next is enabled only when neither field has an error and the password already in
                // state is non-blank. For example, SSID "Home" with no password yet stays
                // disabled.
                updateState {
                    it.copy(
                        enteredSSID = event.ssid,
                        ssidFieldError = this@FTSJoinWifiEnterCredentialsViewModel.ssidFieldError,
                        isNextButtonEnabled = (this@FTSJoinWifiEnterCredentialsViewModel.ssidFieldError == null && this@FTSJoinWifiEnterCredentialsViewModel.passwordFieldError == null &&
                                state.value.enteredPassword.isNotBlank()),
                    )
                }
            }

            is FTSJoinWifiEnterCredentialsEvent.OnPasswordChanged -> {
                passwordFieldError = if (event.password.isBlank()) {
                    "Wi-Fi password can not be empty"
                } else {
                    null
                }
                // If SSID "Home" was entered first, typing password "pw" leaves both errors null
                // and finds a non-blank SSID, so Next turns on.
                updateState {
                    it.copy(
                        enteredPassword = event.password,
                        passwordFieldError = this@FTSJoinWifiEnterCredentialsViewModel.passwordFieldError,
                        isNextButtonEnabled = (this@FTSJoinWifiEnterCredentialsViewModel.ssidFieldError == null && this@FTSJoinWifiEnterCredentialsViewModel.passwordFieldError == null &&
                                state.value.enteredSSID.isNotBlank()),
                    )
                }
            }

            // The handler does not check isNextButtonEnabled. The SSID goes to routerName and the
            // password to routerModel before moving to fts_connect_to_power.
            FTSJoinWifiEnterCredentialsEvent.OnNextClick -> {
                trackEvent("Join Wifi Network Proceed", "Button Click", "Next")
                ftsDelegate.routerName = state.value.enteredSSID
                ftsDelegate.routerModel = state.value.enteredPassword
                navigationManager.navigateToRoute("fts_connect_to_power")
            }

            FTSJoinWifiEnterCredentialsEvent.OnBackClicked -> {
                trackEvent("Join Wifi Network Terminated", "Button Click", "Back")
                // Leaves the flow by returning to the navigation root, not one screen back.
                navigationManager.navigateToRoot()
            }

            is FTSJoinWifiEnterCredentialsEvent.OnToolbarButtonAnalyticsEvent -> {
                // Analytics only, with no navigation; isForBack picks the back or help label.
                if (event.isForBack) {
                    trackEvent("Join Wifi Network Terminated", "Button Click", "Back")
                } else {
                    trackEvent("Join Wifi Network Help", "Button Click", "Help")
                }
            }

            FTSJoinWifiEnterCredentialsEvent.OnWheresMyWifiNameAndPasswordClicked -> {
                trackEvent("Find Wifi Name & Password", "Button Click", "Where's my WiFi name & Password")
                // A second event: a screen view with its own eventCategory and attrScreenName.
                trackEvent("Scan & Find WiFi Details", "Screen", "Where's My Password", eventCategory = "Network Management", attrScreenName = "Enter Admin Password")
            }

            FTSJoinWifiEnterCredentialsEvent.OnWheresMyWifiNameAndPasswordBSClosed -> {
                trackEvent("Scan & Find WiFi Details Closed", "Button Click", "Where's my WiFi name & Password")
            }
        }
    }
}
