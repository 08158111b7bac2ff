package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.extensions.getRouterTypeNameRes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * A Hilt view model that passes the analytics helper, two screen labels and a true flag to the
 * shared base class, which provides updateState and trackEvent. The other injected dependencies
 * are kept for event handling.
 */
@HiltViewModel
class AddOrRemoveGatewayListViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<AddOrRemoveGatewayListEvent, GatewayListScreenState>(
    hsiAnalyticsHelper,
    "Add Or Remove Gateways",
    "Settings",
    true
) {
    /**
     * The last router list read from the manager. It is set at creation and after each removal,
     * and the connect check reads it to tell known gateways from new ones.
     */
    private var routers: List<UserRouter> = emptyList()
    override fun createInitialState(): GatewayListScreenState = GatewayListScreenState()
    /**
     * Logs the screen view, then builds the first rows synchronously from the manager's current
     * routers.
     */
    init {
        trackEvent(
            "Add Or Remove Gateways",
            "Screen",
            "Gateway Settings"
        )
        routers = routerCommunicationManager.getRouters()
        updateState {
            // Each title takes the first non-blank value of SSID, manufacturer and localized type
            // name, so a router with an empty SSID and a null manufacturer shows its type name in
            // both title and subtitle. The descending sort on the boolean puts line routers first
            // and, being stable, keeps list order within each group: [A false, B true, C false]
            // becomes [B, A, C].
            GatewayListScreenState(items = routers.map {
                AddOrRemoveGatewayRowItem(
                    routerUniqueId = it.routerUniqueId,
                    routerIllustration = routerIllustrationsUtility.getRouterHeader(it.routerType),
                    title = it.networkSSID?.takeIf { it.isNotBlank() }
                        ?: it.manufacturer?.takeIf { manufacturer -> manufacturer.isNotBlank() }
                        ?: languageService.getFormattedString(it.getRouterTypeNameRes()),
                    subtitle = languageService.getFormattedString(it.getRouterTypeNameRes()),
                    isHSILineRouter = it.isFromHSILine
                )
            }.sortedByDescending { row -> row.isHSILineRouter })
        }
    }
    override fun handleEvent(event: AddOrRemoveGatewayListEvent) {
        when (event) {
            is AddOrRemoveGatewayListEvent.RemoveRouter -> {
                // The id of the gateway named in the event. It is compared, ignoring case, against
                // the refreshed current router and is passed to isRouterOnboarded.
                val fpnNumber = event.routerUniqueId
                viewModelScope.launch {
                    // Loading is raised before the suspending refresh and lowered only once the
                    // refreshed data and the router list are in hand.
                    updateState { copy(isLoading = true) }
                    routerCommunicationManager.refreshDevices()
                        .let { currentRouter ->
                            val currentFpn = (currentRouter.data as? UserRouter)?.routerUniqueId
                            // The boolean that isRouterOnboarded returns for the requested id is
                            // taken as the outcome. True logs the deletion event and shows the
                            // success snackbar with the checkmark icon, and false shows the error
                            // snackbar with the x icon.
                            val wasRemoved = routerCommunicationManager.isRouterOnboarded(fpnNumber)
                            if (wasRemoved) {
                                trackEvent(
                                    "Remove Gateway-Deleted Successfully",
                                    "Screen",
                                    "Gateway Removed Successfully"
                                )
                            }

                            // Rereading the list here keeps both the rebuilt rows and later
                            // connect checks in step with the manager.
                            routers = routerCommunicationManager.getRouters()
                            val wasCurrentRouterRemoved =
                                fpnNumber.equals(currentFpn, true)
                            updateState { copy(isLoading = false) }
                            if (wasRemoved) {
                                snackBarDelegate.showSnackBar(
                                    message = languageService.getFormattedString(2132019421, *emptyArray<Any>()),
                                    snackBarType = 0,
                                    iconResId = com.meldalio.tworld.lib.tdesign.R.drawable.ic_success_checkmark
                                )
                            } else {
                                snackBarDelegate.showSnackBar(
                                    message = "Gateway removal failed! Please try again later.",
                                    snackBarType = 1,
                                    iconResId = com.meldalio.tworld.lib.tdesign.R.drawable.ic_error_x
                                )
                            }
                            // When no gateways are left, or the removed id matched the current
                            // router ignoring case, other listeners are asked over EventBus to
                            // refresh and the back stack is cleared to home. Otherwise the rows
                            // are rebuilt in place.
                            if (routers.isEmpty() || wasCurrentRouterRemoved) {


                                EventBus.getDefault()
                                    .post(
                                        "event_bus_request_refresh_routers_event"
                                    )
                                navigationManager.navigateWithOptions(
                                    navOptions {
                                        // Popping up to the home route inclusive before navigating
                                        // to it leaves one fresh home entry rather than stacking a
                                        // second copy over this screen.
                                        popUpTo(NavigationBase.homeTab.route) { inclusive = true }
                                    },
                                    NavigationBase.homeTab.route
                                )

                            } else {
                                updateState {
                                    // Applies the same row mapping and sort used at creation to
                                    // the reread list, replacing the whole state with a fresh one.
                                    GatewayListScreenState(items = routers.map {
                                        AddOrRemoveGatewayRowItem(
                                            routerUniqueId = it.routerUniqueId,
                                            routerIllustration = routerIllustrationsUtility.getRouterHeader(it.routerType),
                                            title = it.networkSSID?.takeIf { it.isNotBlank() }
                                                ?: it.manufacturer?.takeIf { manufacturer -> manufacturer.isNotBlank() }
                                                ?: languageService.getFormattedString(it.getRouterTypeNameRes()),
                                            subtitle = languageService.getFormattedString(it.getRouterTypeNameRes()),
                                            isHSILineRouter = it.isFromHSILine
                                        )
                                    }.sortedByDescending { row -> row.isHSILineRouter })
                                }
                            }
                        }
                }
            }

            AddOrRemoveGatewayListEvent.OnImConnectedClicked -> {
                trackEvent(
                    "Add New Gateway User Connected",
                    "Button Click",
                    "I'm Connected",
                    eventCategory = "Connect To Wifi Of Gateway"
                )
                // Route choice after a refresh works as follows. If no router is returned, the app
                // goes to gateway_connect. A router already in routers also goes to
                // gateway_connect. Only a router absent from routers whose onboardingFlag is false
                // goes to fts_landing, and an absent router with the flag set goes to
                // gateway_connect.
                navigationManager.let { navigation ->
                    viewModelScope.launch {
                        (routerCommunicationManager.refreshDevices()
                            .data as? UserRouter).let { router ->
                                if (router == null) {
                                    navigation.navigateToRoute("gateway_connect")
                                } else {
                                    // The connected router is new if it is not in the known list
                                    val shouldConnectNewRouter =
                                        routers.any { it.routerUniqueId.equals(router.routerUniqueId, true) }
                                            .not()
                                    if (shouldConnectNewRouter) {
                                        if (!router.onboardingFlag){
                                            navigation.navigateToRoute("fts_landing")
                                        } else {
                                            navigation.navigateToRoute("gateway_connect")
                                        }
                                    } else {
                                        navigation.navigateToRoute("gateway_connect")
                                    }
                                }
                            }
                    }
                }
            }

            // Only logs the button click and the connect-to-wifi message screen, with no state or
            // navigation change.
            AddOrRemoveGatewayListEvent.OnAddNewClicked -> {
                trackEvent(
                    "Add New Gateway",
                    "Button Click",
                    "Gateway Settings"
                )
                trackEvent(
                    "Connect Wifi Gateway Message",
                    "Screen",
                    "Connect To Wifi Of New Gateway",
                    eventCategory = "Connect To Wifi Of Gateway"
                )
            }

            // Logs the remove click and the success screen event without touching state. State
            // changes for a removal happen in the RemoveRouter branch.
            AddOrRemoveGatewayListEvent.OnRemoveClicked -> {
                trackEvent(
                    "Remove Gateway-Remove",
                    "Button Click",
                    "Remove"
                )
                trackEvent(
                    "Remove Gateway-Deleted Successfully",
                    "Screen",
                    "Gateway Removed Successfully"
                )
            }

            // Only logs the delete click and the delete popup screen.
            AddOrRemoveGatewayListEvent.OnDeleteButtonClicked -> {
                trackEvent(
                    "Delete Gateway",
                    "Button Click",
                    "Delete"
                )
                trackEvent(
                    "Remove Gateway-Delete Popup",
                    "Screen",
                    "Remove This Gateway"
                )
            }

            // Only logs the cancel click.
            AddOrRemoveGatewayListEvent.OnCancelClicked -> {
                trackEvent(
                    "Remove Gateway-Cancel",
                    "Button Click",
                    "Cancel"
                )
            }
        }
    }

}
