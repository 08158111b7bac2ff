/*
 * Drives the screen where the user re-enters the router's current admin password before choosing a
 * new one. Each keystroke is validated and stored in state, which turns the Next button on or off.
 * Next tries an admin login with the typed password. If the login succeeds, the screen moves on to
 * the new-password screen with the password in the route; otherwise it shows an inline error or a
 * no-internet snackbar. The other events log analytics and then open the exit dialog, go to the
 * root, or pop back to the change-password route.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The analytics helper and the change/reset holder are plain constructor parameters, not fields:
 * the helper goes only to the base class, and the holder is read once in init.
 */
@HiltViewModel
class HSIEnterCurrentAdminPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val holder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    hsiChangeOrResetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder,
    private val localRouterCommunicationManager: ILocalRouterCommunicationManager,
    private val changeOrResetAdminPasswordValidator: IChangeOrResetAdminPasswordValidator
) : HSIBaseViewModel<HSIEnterCurrentAdminPasswordEvent, HSIEnterCurrentAdminPasswordState>(
    hsiAnalyticsHelper,
    "Enter your current admin password",
    "Settings",
    true
) {
    init {
        // The router type from the change/reset data holder wins, and holder.routerType is used
        // only when it is null. The thumbnail is derived from that type; the success animation is
        // a raw Lottie resource.
        updateState {
            it.copy(
                illustrationSuccess = com.meldalio.tworld.R.raw.onboarding_success_animation,
                routerThumbnail =
                    routerIllustrationsUtility.getRouterThumbnail(
                        hsiChangeOrResetPasswordDataHolder.routerType
                            ?: holder.routerType
                    )
            )
        }
        // Logged once for each ViewModel instance, so a fresh screen view is recorded only when
        // the ViewModel is recreated.
        trackEvent(
            "Change your gateway password-Current Password Screen",
            "Screen",
            "Enter your current admin password"
        )
    }

    /**
     * Tracks an event under the "Gateway Settings" sub category.
     */
    private fun trackEvent(
        eventName : String,
        eventCategory : String,
        eventLabel : String,
        description : String? = null,
        error : String? = null
    ) {
        // Calls the base class overload that takes a map. The description and error keys are
        // always in the map, even when their value is null.
        trackEvent(
            eventName,
            eventCategory,
            eventLabel,
            mapOf(
                "sub_category" to "Gateway Settings",
                "description" to description,
                "error" to error
            )
        )
    }

    /**
     * Clears the back stack up to and including the module's root graph before opening the landing
     * route for the same router, so Back cannot return into this flow. onEvent never calls it.
     */
    fun navigateToOverview() {
        navigationManager.navigateWithOptions(
            navOptions = navOptions {
                popUpTo(route = "hsi_module_root_nav_graph") {
                    inclusive = true
                }
            },
            destination = HSINavRoutes.HSILandingRoutes
                .buildRoute(routerUniqueId = holder.routerUniqueId)
        )
    }

    /**
     * Only irSD is set here. The success animation and thumbnail are filled in by init.
     */
    override fun createInitialState(): HSIEnterCurrentAdminPasswordState {
        // The result is passed to the base class, which fills in the remaining fields through
        // updateState in init.
        return HSIEnterCurrentAdminPasswordState(irSD = R.drawable.il_hsi_router_gateway_25_settings)
    }

    /**
     * Each event is handled on its own; only OnNextButtonClicked starts asynchronous work.
     */
    override fun onEvent(event: HSIEnterCurrentAdminPasswordEvent) {
        when (event) {
            is HSIEnterCurrentAdminPasswordEvent.OnNextButtonClicked -> {
                trackEvent(
                    "Change your gateway password-Current Password Next",
                    "Button Click",
                    "Next"
                )
                // Loading is switched on before the coroutine starts, and each of the three result
                // branches below switches it off again.
                updateState { state -> state.copy(isLoading = true) }
                viewModelScope.launch {
                    // The current password is checked by logging in as admin with it. Success is
                    // taken to mean the password is correct, and any Error to mean it is wrong.
                    when (val result =
                        localRouterCommunicationManager.connectRouter(
                            holder.routerUniqueId,
                            password = state.value.enteredPassword
                        )
                    ) {
                        is Resource.Success -> {
                            // The password is valid, so the field error is cleared and Next stays
                            // enabled in case the user comes back to this screen.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    passwordFieldError = null,
                                    shouldEnableNextButton = true
                                )
                            }
                            // The password is URI-encoded so characters with meaning in a route
                            // cannot break the path. For example, "a/b c" becomes "a%2Fb%20c".
                            // This reads state.value after the update above, which does not change
                            // enteredPassword.
                            navigationManager.navigate("enter_new_password/${Uri.encode(state.value.enteredPassword)}")
                        }

                        is Resource.Error -> {
                            // Next stays disabled until the user edits the field, because
                            // OnAdminPasswordChange is the only place that turns it back on.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    passwordFieldError = languageService
                                        .getFormattedString(key = R.string.common_Wrong_Password_Msg),
                                    shouldEnableNextButton = false
                                )
                            }
                            // The localized wrong-password message is passed as the description
                            // argument, and error is left null.
                            trackEvent(
                                "Change your gateway password-Current Password incorrect",
                                "Error",
                                "Adjustment",
                                languageService
                                    .getFormattedString(key = R.string.common_Wrong_Password_Msg)
                            )
                        }

                        is Resource.NoInternetError -> {
                            // passwordFieldError is left as it was and Next stays enabled, so the
                            // user can retry the same password once connectivity returns.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    shouldEnableNextButton = true
                                )
                            }
                            // icon and type are fixed values handed straight to the snackbar
                            // delegate.
                            snackBarDelegate.showSnackBar(
                                message = languageService
                                    .getFormattedString(R.string.common_No_Internet_Connection_Msg),
                                icon = 2131234264,
                                type = 1
                            )
                        }
                    }
                }
            }

            is HSIEnterCurrentAdminPasswordEvent.OnForgotPasswordClicked -> {
                // Navigation happens before the two analytics events, so the screen change does
                // not wait on tracking.
                navigationManager.navigate("forgot_password")
                trackEvent(
                    "Change your gateway password-Current Password Forgot",
                    "Button Click",
                    "Forgot password"
                )
                trackEvent(
                    "Password-Password Reset Inititaed",
                    "Screen",
                    "Forgot Password",
                    eventCategory = "Forgot Password"
                )
            }

            is HSIEnterCurrentAdminPasswordEvent.OnAdminPasswordChange -> {
                // The validator returns null when the input is acceptable. That null both clears
                // the field error and enables Next, so the error text and the button state cannot
                // disagree.
                val error = changeOrResetAdminPasswordValidator.validateNotBlank(event.newPassword)
                // The raw text is stored even when invalid, so the field shows exactly what was
                // typed, and Next sends whatever is in state at click time.
                updateState { state ->
                    state.copy(
                        enteredPassword = event.newPassword,
                        passwordFieldError = error,
                        shouldEnableNextButton = error == null
                    )
                }
            }

            // Cancel does not leave the flow directly; it opens the exit confirmation dialog
            // route.
            HSIEnterCurrentAdminPasswordEvent.OnCancelListener -> {
                trackEvent(
                    "Change your gateway password-Current Password Cancel",
                    "Button Click",
                    "Cancel"
                )
                navigationManager.navigate("EXIT_FLOW_CONFIRMATION_DIALOG")
            }

            // Only logs the event; navigation after a successful change is not done in this
            // branch.
            HSIEnterCurrentAdminPasswordEvent.OnContinueListener -> {
                trackEvent(
                    "Change your gateway password-Password Changed Success",
                    "Button Click",
                    "Continue"
                )
            }

            // Retrying after a failed save goes back to the navigation root rather than to the
            // new-password screen.
            HSIEnterCurrentAdminPasswordEvent.ONTryAgainClicked -> {
                trackEvent(
                    "Change your gateway password-Try Again Saving New Password",
                    "Button Click",
                    "Try Again",
                    eventCategory = "Error In Saving New Password"
                )
                navigationManager.navigateToRoot()
            }

            // Two events are logged, one for the button and one for the not-changed popup, before
            // the same exit dialog that OnCancelListener opens.
            HSIEnterCurrentAdminPasswordEvent.ONCancelClicked -> {
                trackEvent(
                    "Change your gateway password-Cancel Saving New Password",
                    "Button Click",
                    "Cancel"
                )
                trackEvent(
                    "Change your gateway password-Password Has Not Been Changed Popup",
                    "Popup",
                    "Password Has Not Been Changed"
                )
                navigationManager.navigate("EXIT_FLOW_CONFIRMATION_DIALOG")
            }

            // Cancelling the not-saved dialog returns to the navigation root.
            HSIEnterCurrentAdminPasswordEvent.ONCancelDialogClicked -> {
                trackEvent(
                    "Password Change Not Saved Cancel",
                    "Button Click",
                    "Cancel"
                )
                navigationManager.navigateToRoot()
            }

            // Exit pops the back stack to the "changeGatewayPassword" route instead of going to
            // the root.
            HSIEnterCurrentAdminPasswordEvent.ONExitClicked -> {
                trackEvent(
                    "Password Change Not Saved Exit",
                    "Button Click",
                    "Exit"
                )
                // The route name and the two flags are passed to NavigationBase unchanged.
                navigationManager.dispatchCommand(
                    NavigationBase.popBackstackWithNav(
                        "changeGatewayPassword",
                        true,
                        false
                    )
                )
            }
            // Dismissing the dialog goes to the root the same way ONCancelDialogClicked does, but
            // logs no event.
            HSIEnterCurrentAdminPasswordEvent.OnDismissDialog -> {
                navigationManager.navigateToRoot()
            }
        }
    }

}
