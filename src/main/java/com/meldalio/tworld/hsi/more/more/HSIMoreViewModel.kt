/*
 * Drives the "More" settings screen for a home internet gateway, from building its menu to
 * handling clicks on it. The menu is built from per-item enabled flags in the CMS config. The
 * router's current status and the holder's isRgmDisabled flag decide each item's availability and
 * visibility, and hidden items are dropped before the state is published. Both "try again" and a
 * handled reconnect rebuild the menu. Item clicks go through onEvent: the user guide opens a CMS
 * link chosen by gateway type and app language, and every other item navigates by its route
 * string.
 */
package com.meldalio.tworld.hsi.more.more

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen view model whose state holds the loading flag, the filtered menu items and the formatted
 * internet line number.
 */
@HiltViewModel
class HSIMoreViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val holder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val standardDispatchers: StandardDispatchers,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val hsiChangeOrResetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder
) : HSIBaseViewModel<HSIMoreEvent, HSIMoreScreenState>(
    hsiAnalyticsHelper,
    "More Settings",
    "Settings",
    true,
) {

    /**
     * The menu build is launched as a coroutine, while the line number below is computed in place
     * from a single read of the router's current value, so later router updates do not change it.
     */
    init {
        loadAndShowHSIMoreMenu()
        // A blank formatted number at any step falls through to the next source.
        updateState { state ->
            val routerMasterData =
                routerCommunicationManager.observeRouter(holder.getRouterUniqueId()).value
            // Router's own number first, then the user's stored number, then a placeholder text
            val number = formatPhoneWithSpaces(routerMasterData.routerInfo?.telecomInfo?.msisdn)
                .takeIf { it.isNotBlank() }
                ?: formatPhoneWithSpaces(holder.userRouter?.msisdn).takeIf { it.isNotBlank() }
                ?: languageService.getFormattedString(R.string.not_available)
            state.copy(internetLineNumber = number)
        }
        trackEvent(
            "More Settings-Screen",
            "Screen",
            "More"
        )

        // The service id is sent as found and may be null when no user router is stored.
        trackEvent(
            "Gateway More Button Click",
            "Button Click",
            "More",
            mapOf("service_id" to holder.userRouter?.chServiceId),
            "My Wifi",
            "More"
        )
    }

    /**
     * Rebuilding here re-reads the router status, so the offline-dependent items reflect the
     * reconnected state.
     */
    override fun onReconnectResultHandled() {
        loadAndShowHSIMoreMenu()
    }

    private fun loadAndShowHSIMoreMenu() {
        viewModelScope.launch {
            // Loading is cleared only by the final state update at the end of this coroutine.
            updateState { it.copy(isLoading = true) }
            val isSelectedRouterManagedLocally: Boolean =
                holder.isRgmDisabled
            val routerMasterData =
                routerCommunicationManager.observeRouter(holder.getRouterUniqueId()).value
            // A missing router info or status counts as offline; for example, a null routerInfo
            // gives OFFLINE, so isSelectedRouterOffline is true.
            val selectedRouterStatus =
                routerMasterData.routerInfo?.routerStatus ?: RouterStatus.OFFLINE
            val isSelectedRouterOffline = selectedRouterStatus == RouterStatus.OFFLINE
            // The CMS config is read off the main thread; each item is added only when its enabled
            // flag is exactly true, so a null flag leaves it out, and items keep the order below.
            val menuItems = withContext(standardDispatchers.ioDispatcher) {
                val menus = ArrayList<HSIMoreMenu>()
                val hsiMoreMenu =
                    hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.more ?: return@withContext menus
                if (hsiMoreMenu.support?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_more_support_menu_item),
                            "support"
                        )
                    )
                }
                if (hsiMoreMenu.userGuide?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_onboarding_user_guide_button),
                            "userGuide"
                        )
                    )
                }
                if (hsiMoreMenu.gpa?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_onboarding_gpa_setup_button),
                            "onboarding_gateway"
                        )
                    )
                }
                // Online status goes in as the fourth argument, next to the disabled-reason text,
                // so this item is usable only while the router is not offline.
                if (hsiMoreMenu.acm?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_more_acm_menu_item),
                            "advanceCellularMetrics",
                            languageService.getFormattedString(R.string.hsi_more_disabled_reason, *emptyArray<Any>()),
                            !isSelectedRouterOffline
                        )
                    )
                }
                // Only this item gets an explicit visibility, so it is removed by the filter below
                // unless the router is managed locally.
                if (hsiMoreMenu.changeGatewayPassword?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_more_change_router_password),
                            "changeGatewayPassword",
                            languageService.getFormattedString(R.string.hsi_more_disabled_reason, *emptyArray<Any>()),
                            visible = isSelectedRouterManagedLocally
                        )
                    )
                }
                // The item stays usable when offline only if the router is managed locally: local
                // and offline gives true, while not local and offline gives false.
                if (hsiMoreMenu.restartGateway?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_more_restart_router),
                            "restartGateway",
                            languageService.getFormattedString(R.string.hsi_more_disabled_reason, *emptyArray<Any>()),
                            isSelectedRouterManagedLocally || !isSelectedRouterOffline
                        )
                    )
                }
                if (hsiMoreMenu.addRemoveGateway?.enabled == true) {
                    menus.add(
                        HSIMoreMenu(
                            languageService.getFormattedString(R.string.hsi_more_add_remove_gateways),
                            "gateways_listing_screen"
                        )
                    )
                }
                return@withContext menus
            }
            // Only items marked visible reach the screen state.
            val menuToShow = menuItems.filter {
                it.visible
            }
            updateState { state -> state.copy(menuItems = menuToShow, isLoading = false) }
        }
    }

    override fun onEvent(event: HSIMoreEvent) {
        when (event) {
            // Retry repeats the full menu build, including the loading flag.
            HSIMoreEvent.OnTryAgainClicked -> loadAndShowHSIMoreMenu()
            // The user guide is a page of the CMS for the gateway's type, in the app's language;
            // every other item names its route.
            is HSIMoreEvent.OnItemClicked -> if (event.route == "userGuide") {
                // The config is read again at click time on the caller's thread, so a missing
                // config or section yields no link.
                val more = hsiAnalyticsHelper.cmsRepository.getConfig()?.modules?.hsi?.more
                val english = more?.gatewayUserGuide
                // The Spanish guide set is used only when the language code is "es"; otherwise it
                // is null and every lookup falls back to the English set, as it also does when a
                // Spanish link for that type is missing.
                val spanish = more?.spanishGatewayUserGuide.takeIf { languageService.getLanguageCode() == "es" }
                // Each router type maps to its own guide link, and the two 5G models share one.
                when (holder.routerType) {
                    RouterType.NOKIA -> spanish?.nokiaUserGuide ?: english?.nokiaUserGuide
                    RouterType.SAGEMCOM -> spanish?.sagemcomUserGuide ?: english?.sagemcomUserGuide
                    RouterType.ARCADYAN_KVD21 -> spanish?.arcadyanUserGuide ?: english?.arcadyanUserGuide
                    RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE ->
                        spanish?.gateway5GUserGuide ?: english?.gateway5GUserGuide
                }?.let(navigationManager::handleUrl)
            } else {
                // The route is the string that was set on the menu item when the menu was built.
                navigationManager.navigateToRoute(event.route)
            }
        }
    }

    /**
     * The screen starts from a default state until the init block and the menu coroutine fill it.
     */
    override fun createInitialState(): HSIMoreScreenState = HSIMoreScreenState()

}
