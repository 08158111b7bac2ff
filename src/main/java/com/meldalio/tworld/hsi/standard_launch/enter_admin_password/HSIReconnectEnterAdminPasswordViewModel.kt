/*
 * Lets the user re-enter a router's admin password, and while the screen is open it watches
 * connectivity so that an unreachable router starts a reconnect. The router id comes from the
 * saved navigation arguments and is also used to look up the router type in the router manager's
 * current list. UI events go through onEvent, which changes the immutable screen state with
 * updateState. On Next it calls connectRouter with the entered password and the remember flag. A
 * failed connect shows a snackbar and a field error, while a successful one posts a refresh
 * request and replaces the module's back stack with the landing screen.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
internal class HSIReconnectEnterAdminPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    private val connectivityManager: ITWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) :
    HSIBaseViewModel<HSIReconnectEnterAdminPasswordEvent, HSIReconnectEnterAdminPasswordScreenState>(
        hsiAnalyticsHelper,
        "",
        ""
    ) {

    /**
     * Set when a reconnect starts and cleared only after a later fetch succeeds, so repeated
     * failed checks start at most one reconnect until the router is reached again.
     */
    private var isReconnecting: Boolean = false
    /**
     * Falls back to an empty id when the navigation argument is absent.
     */
    private val routerUniqueId: String = savedStateHandle["routerUniqueId"] ?: ""
    /**
     * Read once from the manager's state snapshot at construction, so later changes to the router
     * list are not seen. The id match ignores case, so "AB12" finds a router stored as "ab12", and
     * no match leaves this null.
     */
    private val routerType: RouterType? = routerCommunicationManager
        .observeState()
        .value
        .userRouters
        .firstOrNull { routerUniqueId.equals(other = it.routerUniqueId, ignoreCase = true) }
        ?.routerType

    init {
        // On every connectivity change, check the router and start a reconnect once if it is unreachable.
        connectivityManager.setConnectionCallback {
            viewModelScope.launch {
                // The fetch runs inside the launched coroutine, so each connectivity change does
                // its own check.
                val device = routerCommunicationManager.fetchDevice(deviceId = routerUniqueId)
                if (device !is Resource.Success) {
                    if (!isReconnecting) {
                        isReconnecting = true
                        reconnectManager.startReconnect(routerUniqueId, this@HSIReconnectEnterAdminPasswordViewModel)
                    }
                } else {
                    isReconnecting = false
                }
            }
        }
    }

    override fun onEvent(event: HSIReconnectEnterAdminPasswordEvent) {
        when (event) {
            is HSIReconnectEnterAdminPasswordEvent.OnAdminPasswordChange -> {
                // Typing clears any earlier password error.
                updateState { it.copy(enteredPassword = event.newPassword, passwordFieldError = null) }
            }

            HSIReconnectEnterAdminPasswordEvent.OnForgotPasswordClicked -> {
                // With a null router type, the query ends in an empty "routerType=" value.
                navigationManager.navigateToRoute(
                    route = "forgot_password?" +
                            "routerUniqueId=$routerUniqueId" +
                            "&routerType=${routerType?.name ?: ""}"
                )
            }

            HSIReconnectEnterAdminPasswordEvent.OnNextButtonClicked -> {
                viewModelScope.launch {
                    // Loading is reset only on failure; on success the screen navigates away with
                    // it still set.
                    updateState { it.copy(isLoading = true) }
                    val connectionResult = routerCommunicationManager.connectRouter(
                        routerId = routerUniqueId,
                        password = state.value.enteredPassword,
                        remember = state.value.isRememberMeEnable,
                    )
                    // Any result without data is treated as a wrong password, and the user gets
                    // both a snackbar and an inline field error.
                    if (!connectionResult.hasData()) {
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.hsi_retry_wrong_password_snackbar_title),
                            leftIconRes = R.drawable.general_icon_error,
                            leftIconTintType = 1
                        )
                        updateState {
                            it.copy(
                                isLoading = false,
                                passwordFieldError = languageService
                                    .getFormattedString(R.string.hsi_reconnect_error_password)
                            )
                        }
                        return@launch
                    }
                    // On success, a router refresh is requested, then navigation waits one second.
                    EventBus.getDefault().post("event_bus_request_refresh_routers_event")
                    delay(1000)
                    navigationManager.navigateWithOptions(
                        navOptions = navOptions {
                            // The inclusive pop removes the whole module graph, so Back from the
                            // landing screen does not return to this screen.
                            popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                        }, destination = HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId),
                    )
                }
            }

            is HSIReconnectEnterAdminPasswordEvent.OnRememberMeClicked -> {
                updateState { it.copy(isRememberMeEnable = event.isEnable) }
            }
        }
    }

    override fun createInitialState(): HSIReconnectEnterAdminPasswordScreenState =
        HSIReconnectEnterAdminPasswordScreenState(
            enteredPassword = "",
            isRememberMeEnable = false,
            isLoading = false,
            passwordFieldError = null
        )

    override fun onCleared() {
        // Runs before the base class cleanup.
        connectivityManager.refreshConnection()
        super.onCleared()
    }
}
