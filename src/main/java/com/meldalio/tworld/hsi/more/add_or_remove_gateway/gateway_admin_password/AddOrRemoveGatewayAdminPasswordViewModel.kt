/*
 * Drives the screen where the user enters a gateway's admin password to add that gateway. The
 * router's unique id and type come from navigation arguments in the saved state, and UI events
 * change an immutable screen state through copy. The Next event starts a coroutine that calls
 * connectRouter with the entered password and the remember flag. On failure it shows a snackbar
 * and a field error. On success it posts a refresh request on the global EventBus, then suspends
 * until the router manager reports a finished load with routers before navigating to the landing
 * route.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.R as CR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class AddOrRemoveGatewayAdminPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) : HSIBaseViewModel<AddOrRemoveGatewayAdminPasswordEvent,
        AddOrRemoveGatewayAdminPasswordScreenState>(
    hsiAnalyticsHelper,
    "Enter Admin Password",
    "Settings"
) {

    /**
     * Null when the "routerType" argument is absent, and also when valueOf throws because the
     * string matches no RouterType constant.
     */
    val routerType = try {
        savedStateHandle.get<String>("routerType")?.let {
            RouterType.valueOf(it)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Runs once per ViewModel instance, so a configuration change that keeps the ViewModel does
     * not log the screen view again.
     */
    init {
        trackEvent(
            eventAction = "Add New Gateway-Enter Admin Password", attrAction = "Screen",
            attrLabel = "Enter Admin Password"
        )
    }

    override fun onEvent(event: AddOrRemoveGatewayAdminPasswordEvent) {
        when (event) {
            AddOrRemoveGatewayAdminPasswordEvent.OnForgotPasswordClicked -> {
                trackEvent(
                    eventAction = "Add New Gateway Forgot Password",
                    attrAction = "Button Click",
                    attrLabel = "Forgot Password"
                )
                // A missing id or type becomes an empty string, so the route is still built, for
                // example "forgot_password?routerUniqueId=&routerType=".
                val uniqueId = savedStateHandle.get<String>("routerUniqueId") ?: ""
                val type = routerType?.name ?: ""
                navigationManager.navigateToRoute("forgot_password?routerUniqueId=$uniqueId&routerType=$type")
            }

            is AddOrRemoveGatewayAdminPasswordEvent.OnAdminPasswordChange -> {
                updateState {
                    // Each keystroke clears any earlier error, so a failed-attempt message
                    // disappears as soon as the user edits the password.
                    it.copy(enteredPassword = event.newPassword, passwordFieldError = null)
                }
            }

            AddOrRemoveGatewayAdminPasswordEvent.OnNextButtonClicked -> {
                trackEvent(
                    eventAction = "Add New Gateway-Enter Admin Password Next",
                    attrAction = "Button Click",
                    attrLabel = "Next"
                )

                viewModelScope.launch {

                    // Only the failure branch resets isLoading. On success it stays true while the
                    // coroutine waits and navigates away.
                    updateState {
                        it.copy(isLoading = true)
                    }

                    val uniqueId = savedStateHandle.get<String>("routerUniqueId") ?: ""

                    // The password and remember flag are read from the current state at call time,
                    // so edits made after this call do not affect this attempt.
                    val result =
                        routerCommunicationManager.connectRouter(
                            routerId = uniqueId,
                            password = state.value.enteredPassword,
                            remember = state.value.savePasswordOpted,
                        )

                    // Any result other than Resource.Success counts as a failed authentication,
                    // whatever its type.
                    if (result !is Resource.Success<*>) {
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(CR.string.hsi_user_authentication_failed),
                            iconRes = 2131234567,
                            snackBarType = 1
                        )
                        updateState {
                            it.copy(
                                isLoading = false,
                                passwordFieldError = languageService.getFormattedString(CR.string.hsi_error_password)
                            )
                        }
                        // Leaves only this coroutine, skipping the refresh and navigation below.
                        return@launch
                    }

                    // A plain string is posted on the default EventBus, and the following delay
                    // ensures the router state is first examined at least one second later.
                    EventBus.getDefault().post("event_bus_request_refresh_routers_event")
                    delay(1000)

                    //Let's wait for router connection to establish
                    routerCommunicationManager.observeState()
                        .first { rcmState ->
                            when (!rcmState.isLoading && rcmState.userRouters.isNotEmpty()) {
                                // first completes on the first emission where loading has finished
                                // and any router is listed, not necessarily this one. Navigation
                                // runs inside the predicate, and returning true stops collection.
                                // If no such emission arrives, the coroutine stays suspended until
                                // viewModelScope is cancelled.
                                true -> {
                                    val routeUniqueId =
                                        savedStateHandle.get<String>("routerUniqueId")

                                    val landingRoute =
                                        HSINavRoutes.HSILandingRoutes.buildRoute(
                                            routerUniqueId = routeUniqueId ?: "",
                                            isFromAddNewGateway = true
                                        )

                                    val navOptions = navOptions {
                                        // The inclusive pop removes the whole module root graph
                                        // from the back stack, so Back from the landing screen
                                        // does not return to this flow.
                                        popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                                    }

                                    navigationManager.navigateWithOptions(
                                        navOptions = navOptions,
                                        destination = landingRoute
                                    )
                                    true
                                }
                                else -> false
                            }
                        }
                }
            }

            is AddOrRemoveGatewayAdminPasswordEvent.OnRememberMeOptChange -> {
                // The value is only read when Next is clicked, where it is passed as remember.
                updateState {
                    it.copy(savePasswordOpted = event.newValue)
                }
            }
        }
    }

    /**
     * Remember-me starts opted in, so connectRouter receives remember = true unless the user
     * toggles it off.
     */
    override fun createInitialState(): AddOrRemoveGatewayAdminPasswordScreenState {
        return AddOrRemoveGatewayAdminPasswordScreenState(
            enteredPassword = "",
            passwordFieldError = null,
            isLoading = false,
            savePasswordOpted = true
        )
    }

}
