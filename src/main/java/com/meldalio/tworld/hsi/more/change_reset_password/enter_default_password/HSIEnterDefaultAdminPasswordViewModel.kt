/*
 * Backs a screen where the user types the router's current admin password and then logs in to the
 * local router with it. Each keystroke is checked for blankness, which sets the field error and
 * whether submit is enabled. On submit, loading is set and a coroutine calls connectRouter with
 * the router id and the typed password. Success navigates to "change_password_after_reset", an
 * error marks the field and disables submit, and a lost connection shows a snackbar. onEvent is
 * the single entry point, and all state changes go through updateState copies of the screen state.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The analytics helper, the screen name "Enter Default Admin Password" and the category "Settings"
 * are passed to the base view model.
 */
@HiltViewModel
internal class HSIEnterDefaultAdminPasswordViewModel @Inject constructor(
    analyticsHelper: HSIAnalyticsHelper,
    private val snackBarDelegate: SnackBarDelegate,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val localRouterCommunicationManager: ILocalRouterCommunicationManager,
    private val passwordValidator: IChangeOrResetAdminPasswordValidator,
    changeOrResetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder
) : HSIBaseViewModel<HSIEnterDefaultAdminPasswordEvent, HSIEnterDefaultAdminPasswordScreenState>(
    analyticsHelper,
    "Enter Default Admin Password",
    "Settings"
) {

    // A blank password from the data holder falls back to the value kept for the router
    private val defaultAdminPassword =
        changeOrResetPasswordDataHolder.password.takeIf { it.isNotBlank() }
            ?: userRouterDataHolder.getRouterUniqueId()

    /**
     * Records the screen view once, when the view model is created.
     */
    init {
        trackEvent(
            "Password-Enter Default Password",
            "Screen",
            "Enter Default Admin Password"
        )
    }

    /**
     * Wraps the base trackEvent and always adds sub_category "Gateway Settings". Description and
     * error go into the map even when null, so trackEvent("a", "Screen", "b") sends
     * description=null and error=null.
     */
    private fun trackEvent(name: String, type: String, detail: String, successFailure: String? = null, errorDetail: String? = null) {
        return trackEvent(
            name,
            type,
            detail,
            mapOf(
                "sub_category" to "Gateway Settings",
                "description" to successFailure,
                "error" to errorDetail
            )
        )
    }

    /**
     * The screen starts from the state class's default values.
     */
    override fun createInitialState() = HSIEnterDefaultAdminPasswordScreenState()

    override fun onEvent(event: HSIEnterDefaultAdminPasswordEvent) {
        when (event) {
            is HSIEnterDefaultAdminPasswordEvent.OnDefaultAdminPasswordChange -> {
                // A null result means the text is valid; any non-null value is the message shown
                // under the field.
                val passwordValidationError = passwordValidator.validateNotBlank(passwordToValidate = event.newPassword)
                // Submit is enabled exactly when the validator returns null. For example, if the
                // validator reports an error for "", the button turns off.
                updateState {
                    it.copy(
                        enteredPassword = event.newPassword,
                        passwordFieldError = passwordValidationError,
                        shouldEnableSubmitButton = passwordValidationError == null
                    )
                }
            }

            is HSIEnterDefaultAdminPasswordEvent.OnSubmitButtonClicked -> {
                trackEvent(
                    "Password-Default Password Submit",
                    "Button Click",
                    "Submit"
                )
                // Loading is set before launching so the UI reacts at once; every branch of the
                // result below clears it again.
                updateState { it.copy(isLoading = true) }
                viewModelScope.launch {
                    // The router is logged into as admin with the typed password. Both the typed
                    // text and the remember-me flag are read from the state when the coroutine runs.
                    val connectRouterResponse =
                        localRouterCommunicationManager.connectRouter(
                            userRouterDataHolder.getRouterUniqueId(),
                            password = currentState.enteredPassword,
                            remember = currentState.savePasswordOpted
                        )
                    // Only these three Resource cases are handled, and each one resets isLoading.
                    when (connectRouterResponse) {
                        is Resource.Success -> {
                            // Clears any error left by an earlier failed attempt.
                            updateState { it.copy(isLoading = false, passwordFieldError = null, shouldEnableSubmitButton = true) }

                            // This call passes eventCategory, a parameter the private wrapper
                            // above does not have, so it resolves to a different trackEvent
                            // overload and does not get the sub_category map.
                            trackEvent(
                                "Password-Current Password Update Successful",
                                "Screen",
                                "Password Update Successful",
                                eventCategory = "Success"
                            )
                            // The success event is tracked before navigation.
                            navigationManager.navigateToRoute(
                                "change_password_after_reset"
                            )
                        }

                        is Resource.Error -> {
                            // A failed login shows the admin-password error and disables submit.
                            // The next text change revalidates the field and can enable the button
                            // again.
                            updateState {
                                it.copy(
                                    isLoading = false,
                                    passwordFieldError = languageService.getFormattedString(R.string.hsi_admin_password_error),
                                    shouldEnableSubmitButton = false
                                )
                            }
                        }

                        is Resource.NoInternetError -> {
                            // Submit stays enabled so the user can retry once connected, and any
                            // existing field error is left unchanged.
                            updateState { it.copy(isLoading = false, shouldEnableSubmitButton = true) }
                            snackBarDelegate.showSnackBar(
                                languageService.getFormattedString(R.string.hsi_no_internet),
                                iconRes = R.drawable.ic_alert,
                                snackBarType = 1
                            )
                        }

                    }
                }
            }

            is HSIEnterDefaultAdminPasswordEvent.OnRememberMeOptChange -> {
                // The remember-me choice is only stored here; submit's coroutine reads it when it
                // runs.
                updateState {
                    it.copy(
                        savePasswordOpted = event.newValue
                    )
                }
            }
        }
    }


}
