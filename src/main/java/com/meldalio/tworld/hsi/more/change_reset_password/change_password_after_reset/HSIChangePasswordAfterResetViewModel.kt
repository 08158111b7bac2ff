/*
 * A view model for the screen where the user sets a new admin password after a reset. onEvent
 * handles the screen's events: each password edit is validated for the router type and stored with
 * its error in state, and the remember-me toggle is stored too. Submit sends the stored password
 * to the router in a coroutine and then navigates to a success or error route. The skip, close and
 * skip-anyway events log analytics, and skip-anyway also leaves for the landing screen.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the constructor dependencies; the base class receives the screen name, the
 * category and a flag.
 */
@HiltViewModel
internal class HSIChangePasswordAfterResetViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    resetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val passwordValidator: IChangeOrResetAdminPasswordValidator
) : HSIBaseViewModel<HSIChangePasswordAfterResetEvent, HSIChangePasswordAfterResetScreenState>(
    hsiAnalyticsHelper,
    "Change admin password",
    "Settings",
    true
) {

    // A blank password from the reset flow falls back to the value held for the router
    private val currentPassword = resetPasswordDataHolder.password
        .ifBlank { null }
        ?: userRouterDataHolder.routerUniqueId

    /**
     * Runs once per view model instance, so the screen view is logged once each time the view
     * model is created.
     */
    init {
        trackEvent(
            "Password-Change Admin Password",
            "Screen",
            "Change Admin Password"
        )
    }

    /**
     * Every event carries the same category map; its "description" is customDescription, null
     * unless given.
     */
    private fun trackEvent(
        eventName: String,
        eventAction: String,
        eventLabel: String,
        customDescription: String? = null
    ) {
        // The map argument sends this call to another trackEvent overload that takes a map, not
        // back into this helper.
        trackEvent(
            eventName,
            eventAction,
            eventLabel,
            mapOf(
                "sub_category" to "Gateway Settings",
                "description" to customDescription
            )
        )
    }

    override fun onEvent(event: HSIChangePasswordAfterResetEvent) {
        when (event) {
            is HSIChangePasswordAfterResetEvent.OnAdminPasswordChange -> {
                val routerSupplier = userRouterDataHolder.routerType
                // A null result means the password passed validation; otherwise it is the error
                // shown under the field.
                val passwordFieldError = passwordValidator.validatePassword(
                    passwordToValidate = event.newPassword,
                    routerType = routerSupplier
                )

                // The text is stored even when invalid, so the field keeps showing what was typed
                // next to its error.
                updateState {
                    it.copy(
                        enteredPassword = event.newPassword,
                        passwordFieldError = passwordFieldError,
                        shouldEnableSkipButton = passwordFieldError == null
                    )
                }
            }

            is HSIChangePasswordAfterResetEvent.OnRememberMeOptChange -> {
                updateState {
                    it.copy(
                        rememberMeOpted = event.newValue
                    )
                }
            }

            HSIChangePasswordAfterResetEvent.OnSubmitButtonClicked -> {
                trackEvent(
                    "Password-Change Admin Password Submitted",
                    "Button Click",
                    "Submit"
                )

                // Loading is set before the launch so the UI shows progress while the router call
                // is pending.
                updateState {
                    it.copy(isLoading = true)
                }
                viewModelScope.launch {
                    // Values are read from state when the coroutine starts, so the last stored
                    // password and remember-me choice are sent.
                    val newPassword = state.value.enteredPassword
                    val isRememberMeOpted = state.value.rememberMeOpted
                    val result = routerCommunicationManager.updateRouterSettings(
                        userRouterDataHolder.routerUniqueId,
                        newPassword,
                        "admin",
                        isRememberMeOpted
                    )
                    // Loading is cleared on both outcomes, before navigating away.
                    updateState {
                        it.copy(isLoading = false)
                    }
                    // hasData on the result alone picks the success or error route.
                    if (result.hasData()) {
                        navigationManager.navigateToRoute("password_change_success")
                    } else {
                        navigationManager.navigateToRoute("password_change_error")
                    }
                }
            }

            // Skip itself does not navigate; it only logs the skip and a follow-up info event.
            HSIChangePasswordAfterResetEvent.OnSkipButtonClicked -> {
                trackEvent(
                    "Password-Change Admin Password Skipped",
                    "Button Click",
                    "Skip"
                )
                // Naming eventCategory, a parameter the private helper lacks, sends this call to
                // another trackEvent overload, so the sub_category map is not attached.
                trackEvent(
                    "Password-Change Admin Password Info",
                    "Screen",
                    "Change Admin Password",
                    eventCategory = "Skip Changing Your Admin Password"
                )
            }

            // Close only logs an event; state and navigation are unchanged.
            HSIChangePasswordAfterResetEvent.OnCloseButtonClicked -> {
                trackEvent(
                    "Password-Change Admin Password Skip Closed",
                    "Button Click",
                    "Close",
                    eventCategory = "Skip Changing Your Admin Password"
                )
            }

            HSIChangePasswordAfterResetEvent.OnSkipAnywayButtonClicked -> {
                trackEvent(
                    "Password-Change Admin Password Skip Confirmed",
                    "Button Click",
                    "Skip Anyway",
                    eventCategory = "Skip Changing Your Admin Password"
                )
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // Inclusive popUpTo removes the module's root graph and every screen above
                        // it from the back stack, so Back cannot return here.
                        popUpTo("hsi_module_root_nav_graph") {
                            inclusive = true
                        }
                    },
                    destination = HSINavRoutes.HSILandingRoutes.buildRoute(selectedTab = "overview")
                )
            }
        }
    }

    /**
     * The first state comes from the state class's default values.
     */
    override fun createInitialState() = HSIChangePasswordAfterResetScreenState()

}
