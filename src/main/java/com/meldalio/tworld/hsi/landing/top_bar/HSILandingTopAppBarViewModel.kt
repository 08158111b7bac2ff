/*
 * Backs the landing top app bar. It turns the routers from the communication manager into
 * bottom-sheet models and picks a title for the currently held router. It also turns bar events
 * into analytics calls, navigation or a router switch. getSwitcherTitle depends on
 * buildRouterModels and findSelectedRouterIndex reading the same router list in the same order, so
 * that the index found points at the matching model. Selection events look the router up again by
 * id before passing it to the click handler, which runs in a coroutine.
 */
package com.meldalio.tworld.hsi.landing.top_bar

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.data.local.RouterSelectionBottomSheetModel
import com.meldalio.tworld.hsi.extensions.getRouterTypeNameRes
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HSILandingTopAppBarViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val holder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val clickHandler: IHSIUserRouterClickHandler,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
) : HSIBaseViewModel<HSILandingTopAppBarEvent, HSILandingTopAppBarState>(hsiAnalyticsHelper,
    "Switch Gateway",
    "Connection Overview",
) {

    /**
     * Returns the title of the held router's sheet model, or else the localized type name of
     * holder.userRouter. A missing held id maps to index 0, so routers [A, B] with held id C give
     * A's title, not the fallback. Only an empty list or a blank title reaches the fallback.
     */
    fun getSwitcherTitle(): String {

        val sheetData = buildRouterModels()
        val selectedIndex = findSelectedRouterIndex()
        // getOrNull guards the empty list, and ifBlank turns an empty or whitespace title into
        // null, such as an onboarded router with no SSID.
        val routerTitleFromBottomSheetModel = sheetData.getOrNull(selectedIndex)?.title?.ifBlank { null }

        return routerTitleFromBottomSheetModel ?: languageService.getFormattedString(
            holder.userRouter.getRouterTypeNameRes()
        )
    }

    fun buildRouterModels(): ArrayList<RouterSelectionBottomSheetModel> {

        fun UserRouter.toBottomSheetModel(): RouterSelectionBottomSheetModel {
            val id = routerUniqueId
            val modelType = routerType
            // When onboardingFlag is true, the title is the SSID (empty if null) and the subtitle
            // is the type name. Otherwise the type name is the title, over a generic account-type
            // string.
            val title = if(onboardingFlag.not()) languageService.getFormattedString(key = this.getRouterTypeNameRes()) else networkSSID.orEmpty()
            val subtitle = if (onboardingFlag) languageService.getFormattedString(key = this.getRouterTypeNameRes()) else languageService.getFormattedString(
                key = R.string.pref_item_acc_type_generic)
            val imageRes =
                routerIllustrationsUtility.getRouterHeader(routerType = this.routerType)
            return RouterSelectionBottomSheetModel(
                routerUniqueId = id,
                type = modelType,
                title = title,
                subtitle = subtitle,
                routerImage = imageRes,
            )
        }

        val models = ArrayList<RouterSelectionBottomSheetModel>()
        // Builds one model per router in the manager's order; no routers gives an empty list.
        routerCommunicationManager.getRouters().forEach { router: UserRouter ->
            models.add(router.toBottomSheetModel())
        }

        return models
    }

    override fun handleEvent(event: HSILandingTopAppBarEvent) {
        when (event) {
            HSILandingTopAppBarEvent.OnAddNewGatewayClicked -> {
                trackEvent("Overview Add New Gateway", "Button Click", "Add New Gateway")
                navigationManager.navigateToRoute("gateways_listing_screen")

            }

            is HSILandingTopAppBarEvent.OnGatewaySelectedFromSwitcher -> {
                // Ids match ignoring case; when none matches, the event returns early, so nothing
                // is tracked and no switch starts.
                val selectedRouter = routerCommunicationManager.getRouters()
                    .firstOrNull { it.routerUniqueId.equals(event.routerUniqueId, ignoreCase = true) }
                    ?: return

                // This is tracked synchronously before the coroutine starts, so the confirmation
                // is recorded even if the launched switch is cancelled.
                trackEvent("Overview-Switch Gateway Confirmed", "Button Click", "Switch Gateway", HSIAnalytics.buildModelNameMap(selectedRouter.routerType))
                // Runs in viewModelScope, so it is cancelled when the view model is cleared. The
                // success event is tracked only from preNavigation.
                viewModelScope.launch {
                    clickHandler.handleRouterClick(
                        router = selectedRouter,
                        preNavigation = {
                            when(selectedRouter.routerUniqueId) {
                                else -> {
                                    trackEvent("Overview Switch Gateway Successfull", "Screen", "Managing Updated Gateway", HSIAnalytics.buildModelNameMap(selectedRouter.routerType))
                                }
                            }
                        }
                    )
                }
            }

            // Opening and closing the switcher only record analytics; neither changes state nor
            // navigates.
            HSILandingTopAppBarEvent.OnSwitchGatewayVisible -> {
                trackEvent("Overview-Switch Gateway", "Screen", "Choose Gateway To Manage")
            }

            HSILandingTopAppBarEvent.OnSwitchGatewayClosed -> {
                trackEvent("Overview-Switch Gateway Closed", "Button Click", "Close")
            }
        }
    }

    fun navigateToTabWithRoute(route: String) {
        navigationManager.navigateToRoute(route)
    }

    // Index of the currently held router in the router list, or 0 if it is not found
    fun findSelectedRouterIndex(): Int {
        // Ids compare ignoring case. takeIf turns the -1 that indexOfFirst gives for no match into
        // null, so the elvis returns 0. An empty list also gives 0.
        return routerCommunicationManager.getRouters()
            .indexOfFirst { it.routerUniqueId.equals(holder.routerUniqueId, ignoreCase = true) }
            .takeIf { it != -1 } ?: 0
    }

    override fun createInitialState(): HSILandingTopAppBarState {
        return HSILandingTopAppBarState()
    }
}
