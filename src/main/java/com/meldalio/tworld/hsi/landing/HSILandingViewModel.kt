/*
 * Drives the HSI landing screen. It mirrors the router communication manager's state into its own
 * flow. Once routers have loaded, it picks one, stores it in the shared holder and navigates
 * onward. On startup, if the manager reports no routers and is not loading, it posts a refresh
 * request on the EventBus and waits before collecting. Each loaded, non-empty state then replaces
 * the "hsi" stack with "overview", may switch to a saved tab and open a "next_screen" route, and
 * shows a success snackbar chosen from saved-state flags.
 */
package com.meldalio.tworld.hsi.landing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

@HiltViewModel
class HSILandingViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val userRouterHolder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val savedStateHandle: SavedStateHandle,
    private val snackBarDelegate: SnackBarDelegate,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) : ViewModel() {

    /**
     * Starts as loading so the screen shows progress before the first manager state arrives.
     */
    private val rcmStateFlow = MutableStateFlow(RCMState(isLoading = true))
    val rcmState: StateFlow<RCMState> = rcmStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // The snapshot is read only to decide whether a refresh is needed; collection below
            // starts 500 ms after the refresh event is posted.
            val currentState = routerCommunicationManager.observeState().value
            if (currentState.userRouters.isEmpty() && !currentState.isLoading) {
                EventBus.getDefault().post("event_bus_request_refresh_routers_event")
                delay(500)
            }

            // Collection lasts as long as viewModelScope, so handleState runs for every emitted
            // state, not just the first loaded one.
            routerCommunicationManager.observeState().collect { state ->
                handleState(state)
            }
        }
    }

    private suspend fun handleState(state: RCMState) {
        rcmStateFlow.update {
            // Only the router list and loading flag are passed, positionally, into a fresh
            // RCMState.
            RCMState(
                state.userRouters,
                state.isLoading
            )
        }
        // Nothing below runs while loading or with an empty list, so navigation waits for usable
        // routers.
        if (state.isLoading || state.userRouters.isEmpty()) return

        val routerId = savedStateHandle.get<String>("routerUniqueId")

        // A missing or blank id falls back to the first router; an id with no case-insensitive
        // match yields null, which is still stored in the holder.
        val selectedRouter = if (routerId.isNullOrBlank()) {
            state.userRouters.getOrNull(0)
        } else {
            state.userRouters.find { router ->
                router.routerUniqueId.equals(
                    savedStateHandle.get<String>("routerUniqueId").orEmpty(),
                    ignoreCase = true
                )
            }
        }

        userRouterHolder.userRouter = selectedRouter

        navigationManager.navigateWithOptions(
            navOptions = navOptions {
                // Popping "hsi" inclusively removes the landing destination, so back does not
                // return here.
                popUpTo("hsi") {
                    inclusive = true
                }
            },
            destination = "overview"
        )
        // A missing tab counts as "overview", so only an explicitly different tab triggers this
        // second navigation.
        if ((savedStateHandle.get<String>("selected_tab") ?: "overview") !=
            "overview"
        ) {
            // overview will be default route
            delay(300)
            val route = savedStateHandle.get<String>("selected_tab") ?: "overview"
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    // Saving and restoring state with launchSingleTop keeps the overview stack
                    // intact and avoids stacking duplicate tab destinations.
                    popUpTo("overview") {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                },
                destination = route
            )
        }
        val nextScreen = savedStateHandle.get<String>("next_screen")
        if (nextScreen != null) {
            navigationManager.navigateToRoute(nextScreen)
        }
        // A missing flag counts as false, which leads to the connection message branch.
        val isMeshRemoveSuccess = savedStateHandle.get<Boolean>("isMeshRemoveSuccess") ?: false
        if (isMeshRemoveSuccess) {
            snackBarDelegate.showSnackBar(
                message = languageService.getFormattedString(R.string.ip_phone_remove_mesh_title),
                actionLabel = languageService.getFormattedString(R.string.ip_phone_undo),
                onActionClick = {
                    snackBarDelegate.dismissCurrentSnackBar()
                },
                leftIconRes = R.drawable.ic_check,
            )
        } else {
            // A missing isFromAddNewGateway also counts as false, selecting the onboarding
            // connection text.
            val msgRes = if (savedStateHandle.get<Boolean>("isFromAddNewGateway")
                        ?: false) {
                R.string.hsi_receive_wifi
            } else {
                R.string.hsi_onboard_connection
            }
            // The message argument is the stored router's SSID. Without an SSID it falls back to a
            // label by router type: NOKIA gives gprs, the two TMO gateways give LTE, and others
            // give DSL. With no router at all it uses DSL.
            snackBarDelegate.showSnackBar(message = languageService.getTranslationWithArgs(msgRes,
                userRouterHolder.userRouter?.let { router ->
                    router.networkSSID ?: when (userRouterHolder.routerType) {
                        RouterType.NOKIA -> languageService.getFormattedString(R.string.gprs)
                        RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE ->
                            languageService.getFormattedString(R.string.LTE)
                        else -> languageService.getFormattedString(R.string.DSL)
                    }
                } ?: languageService.getFormattedString(R.string.DSL)).toString(), leftIconRes = R.drawable.ic_check)
        }
    }

}
