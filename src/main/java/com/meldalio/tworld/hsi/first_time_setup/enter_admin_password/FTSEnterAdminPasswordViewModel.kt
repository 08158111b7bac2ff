/*
 * Drives the admin-password screen. Text edits update the state, and submit refreshes the local
 * router list and picks a route from the result. With no router it stores the password in the
 * shared FTSDelegate and moves on to the Wi-Fi credentials step. Otherwise it saves the router's
 * id and type there, calls connectRouter with the entered password, and navigates by the router's
 * onboarding flag and whether the response has data. Bottom-sheet events only send analytics.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FTSEnterAdminPasswordViewModel @Inject constructor(
    private val ftsDelegate: FTSDelegate,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager
) : HSIBaseViewModel<FTSEnterAdminPasswordEvent, FTSEnterAdminPasswordScreenState>(
    hsiAnalyticsHelper,
    "Enter Admin Password",
    "Network Management"
) {

    /**
     * Logs the screen view once, when the view model is created.
     */
    init {
        trackEvent(
            "Gateway Assistant-Enter Admin Password",
            "Screen",
            "Scan QR Code On The Gateway"
        )
    }

    override fun createInitialState(): FTSEnterAdminPasswordScreenState {
        return FTSEnterAdminPasswordScreenState()
    }

    override fun onEvent(event: FTSEnterAdminPasswordEvent) {

        when (event) {
            is FTSEnterAdminPasswordEvent.OnAdminPasswordTextChange -> {
                // Each edit clears any earlier error, so the wrong-password message disappears as
                // soon as the user types again.
                updateState {
                    it.copy(
                        enteredPassword = event.newPassword,
                        passwordFieldError = null
                    )
                }
            }

            is FTSEnterAdminPasswordEvent.OnSubmitButtonClick -> {
                trackEvent(
                    "Gateway Assistant-Password Entered Submit",
                    "Button Click",
                    "Scan QR Code On The Gateway"
                )
                // The work runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch {

                    // isLoading stays true across the refresh and connect calls and is set back to
                    // false on each of the three outcomes below.
                    updateState { it.copy(isLoading = true) }
                    // The safe cast yields null both when the refresh returns no data and when its
                    // data is not a UserRouter, and either case takes the no-router path.
                    val routerOnOnboardingResource = routerCommunicationManager.refreshDevices().data as? UserRouter

                    // No router detected: keep the password and continue with the Wi-Fi credentials step
                    if (routerOnOnboardingResource == null) {
                        updateState { it.copy(isLoading = false) }
                        // The password is stored only on this path; the connect paths read it
                        // straight from state.
                        ftsDelegate.adminPassword = state.value.enteredPassword
                        navigationManager.navigateToRoute("fts_join_wifi_enter_credentials")
                        return@launch
                    }

                    // The id and type are stored before connecting, so later screens can read them
                    // from FTSDelegate however the connect ends.
                    ftsDelegate.setRouterUniqueId(routerOnOnboardingResource.routerUniqueId)
                    ftsDelegate.setRouterType(routerOnOnboardingResource.routerType)
                    // Router not onboarded yet: on success continue with the Wi-Fi network setup
                    if (!routerOnOnboardingResource.onboardingFlag) {
                        val routerConnectionResponse = routerCommunicationManager.connectRouter(
                            routerId = routerOnOnboardingResource.routerUniqueId,
                            password = state.value.enteredPassword
                        )
                        // A response without data is treated as a wrong password.
                        if (routerConnectionResponse.hasData().not()) {
                            updateState {
                               // Builds a fresh state instead of a copy, so the field is emptied
                               // and the error text is shown under it.
                               FTSEnterAdminPasswordScreenState(
                                    isLoading = false,
                                    enteredPassword = "",
                                    passwordFieldError = languageService.getFormattedString(R.string.fts_password_is_not_correct)
                                )
                            }

                            snackBarDelegate.showSnackBar(
                                message = languageService.getFormattedString(R.string.fts_password_is_not_correct),
                                leftIconRes = R.drawable.ic_error,
                                snackBarType = 1
                            )
                        } else {
                            navigationManager.navigateToRoute("fts_customise_wifi_network")
                        }
                        updateState {
                            it.copy(isLoading = false)
                        }

                        return@launch
                    }

                    // Reached only when onboardingFlag is true, that is, for a router already
                    // onboarded.
                    val response = routerCommunicationManager.connectRouter(
                        routerId = routerOnOnboardingResource.routerUniqueId,
                        password = state.value.enteredPassword
                    )
                    // Both results leave this screen; on failure the router's id travels in the
                    // route's query string to the next screen.
                    if (response.hasData()) {
                        navigationManager.navigateToRoute("fts_you_r_all_set_success")
                    } else {
                        navigationManager.navigateToRoute("fts_you_r_all_set_enter_admin_password?routerUniqueId=${routerOnOnboardingResource.routerUniqueId}")
                    }
                    updateState {
                        it.copy(isLoading = false)
                    }
                }
            }

            is FTSEnterAdminPasswordEvent.OnLocatePasswordBottomSheetOpen -> {
                // Opening the help sheet sends two analytics events under different names; the
                // state does not change.
                trackEvent(
                    "Gateway Assistant-Where\u2019s my Password",
                    "Button Click",
                    "Scan QR Code On The Gateway"
                )
                trackEvent(
                    "Scan & Find Admin Password",
                    "Button Click",
                    "Where's My Password"
                )
            }

            is FTSEnterAdminPasswordEvent.OnLocatePasswordBottomSheetClosed -> {
                // Closing the sheet only sends an analytics event.
                trackEvent(
                    "Gateway Assistant-Enter Admin Password Close",
                    "Button Click",
                    "Close"
                )
            }
        }
    }

}
