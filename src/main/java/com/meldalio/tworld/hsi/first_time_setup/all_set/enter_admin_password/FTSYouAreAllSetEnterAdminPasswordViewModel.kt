/*
 * Drives the login screen shown at the end of first-time setup, where the user enters the gateway
 * admin password. Screen events arrive in onEvent, which validates typed passwords, toggles
 * remember-me, opens forgot-password, or connects to the router. A successful connection posts a
 * refresh request, waits for the router list to load, updates mesh settings, navigates to the
 * landing route and clears the shared setup delegate. The init block may overwrite the delegate's
 * router id, and it runs before any event can read that id.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * The base class receives the delegate's router id as it stands at construction, before the init
 * block can replace it with the navigation argument.
 */
@HiltViewModel
internal class FTSYouAreAllSetEnterAdminPasswordViewModel @Inject constructor(
    deeplinkUtils: DeeplinkUtils,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val ftsDelegate: FTSDelegate,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    private val adminPasswordValidator: IChangeOrResetAdminPasswordValidator,
    private val routerCommunicationManager: ILocalRouterCommunicationManager
) : HSIBaseViewModel<FTSYouAreAllSetEnterAdminPasswordEvent, FTSYouAreAllSetEnterAdminPasswordScreenState>(
    hsiAnalyticsHelper,
    "You're All Set",
    "Classic FTS",
    true,
    ftsDelegate.routerUniqueId
) {

    /**
     * Comes from the navigation arguments and is empty when absent; the forgot-password route uses
     * this value, not the delegate's.
     */
    private val routerUniqueId: String = savedStateHandle["routerUniqueId"] ?: ""
    /**
     * Login starts disabled with an empty password and becomes enabled only after a typed password
     * passes validation.
     */
    override fun createInitialState(): FTSYouAreAllSetEnterAdminPasswordScreenState {
        return FTSYouAreAllSetEnterAdminPasswordScreenState(
            isLoading = false,
            isRememberMeEnable = true,
            enteredPassword = "",
            passwordFieldError = null,
            isLogInButtonEnable = false
        )
    }

    init {
        trackEvent(
            "LogIn Using Admin Password",
            "Screen",
            "Gateway Configured Successfully",
            mapOf("description" to "User Authenticate with default details")
        )
        // A blank argument leaves the delegate's id unchanged, so the two ids can differ: with no
        // argument, forgot-password gets an empty routerUniqueId while connectRouter still uses
        // the delegate's id.
        if (routerUniqueId.isNotBlank()) {
            ftsDelegate.routerUniqueId = routerUniqueId
        }
    }


    override fun onEvent(event: FTSYouAreAllSetEnterAdminPasswordEvent) {

        when (event) {
            FTSYouAreAllSetEnterAdminPasswordEvent.NavigateToForgotPassword -> {
                trackEvent(
                    "Forgot Gateway Admin Password",
                    "Button Click",
                    "Forgot My Password",
                    mapOf("description" to "User Authenticate with default details")
                )
                // The router type is passed by its enum name.
                val routeWithParams =
                    "forgot_password?routerUniqueId=$routerUniqueId&routerType=${ftsDelegate.routerType.name}"
                navigationManager.navigateToRoute(routeWithParams)
            }

            FTSYouAreAllSetEnterAdminPasswordEvent.OnLoginClick -> {
                val rememberMe = state.value.isRememberMeEnable
                trackEvent(
                    "LogIn Using Admin Password",
                    "Button Click",
                    "Gateway Configured Successfully",
                    mapOf(
                        "remember_me" to rememberMe,
                        "description" to "User Authenticate with default details"
                    )
                )
                // The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared
                // mid-connection.
                viewModelScope.launch {

                    updateState { it.copy(isLoading = true) }
                    // Password and remember-me are read from state when the coroutine runs, not
                    // when the click was handled.
                    val response = routerCommunicationManager.connectRouter(
                        routerId = ftsDelegate.getRouterUniqueId(),
                        password = state.value.enteredPassword,
                        remember = state.value.isRememberMeEnable
                    )
                    // A response without data counts as failure; the same message goes to the
                    // field and a snackbar, and login stays disabled until OnAdminPasswordChange
                    // revalidates a new password.
                    if (response.hasData().not()) {
                        this@FTSYouAreAllSetEnterAdminPasswordViewModel.updateState {
                            it.copy(
                                isLoading = false,
                                passwordFieldError = languageService.getFormattedString(
                                    key = R.string.error_password_rule
                                ),
                                isLogInButtonEnable = false
                            )
                        }
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.error_password_rule),
                            iconResId = R.drawable.ic_error_filled,
                            snackBarType = 1
                        )
                        return@launch

                    } else {
                        // A plain string is posted on the default EventBus; whatever reloads the
                        // router list must subscribe to it.
                        EventBus.getDefault()
                            .post("event_bus_request_refresh_routers_event")
                        // Router state is first read one second after the refresh request is
                        // posted.
                        delay(1_000L)
                        // Finish the setup once the router list has been loaded
                        routerCommunicationManager.observeState().first { state ->
                            if (state.isLoading || state.userRouters.isEmpty()) return@first false
                            // This runs inside the predicate of first, only for the first state
                            // that is not loading and has at least one router; returning true
                            // stops collection, so these side effects happen once. Screen
                            // isLoading is never reset on this path.
                            routerCommunicationManager.updateMeshSettings(
                                ftsDelegate.getRouterUniqueId(),
                                true,
                                false
                            )
                            // Popping hsi_module_root_nav_graph inclusively removes the whole
                            // setup flow from the back stack, so Back cannot return here.
                            this@FTSYouAreAllSetEnterAdminPasswordViewModel.navigationManager.navigateWithOptions(
                                destination = HSINavRoutes.HSILandingRoutes.buildRoute(ftsDelegate.routerUniqueId),
                                navOptions = navOptions {
                                    popUpTo("hsi_module_root_nav_graph") {
                                        inclusive = true
                                    }
                                }
                            )
                            // Clearing comes after the landing route was built, because that route
                            // reads the delegate's router id.
                            ftsDelegate.clear()
                            return@first true
                        }
                    }
                }

            }

            is FTSYouAreAllSetEnterAdminPasswordEvent.OnAdminPasswordChange -> {
                // A null result means the password is valid; the same result sets both the field
                // error and the button, e.g. a rejected password gives a non-null error and a
                // disabled button.
                val error = adminPasswordValidator.validatePassword(
                    event.newPassword,
                    ftsDelegate.routerType
                )
                updateState {
                    it.copy(
                        enteredPassword = event.newPassword,
                        isLogInButtonEnable = error == null,
                        passwordFieldError = error
                    )
                }
            }

            is FTSYouAreAllSetEnterAdminPasswordEvent.OnRememberMeClicked -> {
                // Only the flag changes here; it is read when login is clicked.
                updateState {
                    it.copy(
                        isRememberMeEnable = event.isEnable
                    )
                }
            }
        }

    }
}
