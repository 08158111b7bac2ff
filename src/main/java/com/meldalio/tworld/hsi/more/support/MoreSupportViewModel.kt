/*
 * Drives the support screen in the More section. On creation it does four things: it fills the
 * displayed internet line number from router data, starts loading support content from the CMS
 * config, records a screen view and sets mesh eligibility. Each screen event records analytics
 * first. It then either opens or closes a bottom sheet that carries a contact number from the
 * support content, or passes a deeplink to the navigation manager. Support content arrives from a
 * coroutine, so events handled before it loads have no content to use: they open the sheet with
 * null data or navigate nowhere.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.Support
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MoreSupportViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    deeplinkUtils: DeeplinkUtils,
    private val meshUtil: MeshUtil,
    private val holder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: IRouterCommunicationManager
): HSIBaseViewModel<MoreSupportScreenEvent, MoreSupportScreenState>(hsiAnalyticsHelper, "Support", "Settings", true) {

     /**
      * Holds the CMS support content. It stays null until the config load finishes, and for good
      * if the config or any step of modules.hsi.more.support is null. Every event branch reads it
      * null-safely for that reason.
      */
     private var support: Support? = null

    init {
        // Runs synchronously before the CMS load starts, so the line number does not depend on CMS
        // content.
        updateActualNumber()

        // The assignment to support happens whenever getConfig returns, which may be after the
        // first events arrive. The job runs in viewModelScope and is cancelled if the view model
        // is cleared first.
        viewModelScope.launch {
            val cmsData = hsiAnalyticsHelper.cmsRepository.getConfig()
            support = cmsData?.modules?.hsi?.more?.support
        }
        trackEvent("More Settings-Support Screen", "Screen", "Support")
        updateState {
            // Mesh eligibility is computed once, from the router type the holder has at
            // construction, and is never refreshed afterwards.
            it.copy(
                isMeshEligible = meshUtil.isEligibleForMesh(holder.routerType)
            )
        }
    }

    override fun onEvent(event: MoreSupportScreenEvent) {
        when(event) {
            is MoreSupportScreenEvent.OnSupportNumberClickedHome -> {
                trackEvent("More Settings-Support Contact Home", "Button Click", "Home Number")
                trackEvent("More Settings-Support First Things First", "Screen", "First things First")
                // The Home, Business and Metro branches differ only in their analytics labels and
                // in which support number goes into deeplinkData. Each one opens the bottom sheet.
                updateState {
                    it.copy(
                        openBottomSheetDialog = true,
                        deeplinkData = support?.contactCustomerCareHomeNumber
                    )
                }
            }
            is MoreSupportScreenEvent.OnSupportNumberClickedBusiness -> {
                trackEvent("More Settings-Support Contact Business", "Button Click", "Business Number")
                trackEvent("More Settings-Support First Things First", "Screen", "First things First")
                updateState {
                    it.copy(
                        openBottomSheetDialog = true,
                        deeplinkData = support?.contactCustomerCareBuisnesNumber
                    )
                }
            }
            is MoreSupportScreenEvent.OnSupportNumberClickedMetro -> {
                trackEvent("More Settings-Support Contact Metro", "Button Click", "Metro Number")
                trackEvent("More Settings-Support First Things First", "Screen", "First things First")
                updateState {
                    it.copy(
                        openBottomSheetDialog = true,
                        deeplinkData = support?.contactCustomerCareMetroNumber
                    )
                }
            }
            is MoreSupportScreenEvent.OnClosedBottomSheet -> {
                trackEvent("More Settings-Support First Things First Close", "Button Click", "Close")
                // Only the sheet flag is reset here. deeplinkData keeps the number from the last
                // click until another number click replaces it.
                updateState { it.copy(
                    openBottomSheetDialog = false
                )
                }
            }
            MoreSupportScreenEvent.OnCreateTMobileClick -> {
                trackEvent("More Settings-Support Create ID", "Button Click", "Create a T-Mobile ID")
                // Navigation happens only when support has loaded and this deeplink is non-null.
                // Otherwise the click records analytics and nothing more.
                support?.let {
                    it.createTmobileIdDeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
            MoreSupportScreenEvent.OnGoToFAQClick -> {
                trackEvent("More Settings-Support FAQ", "Button Click", "Go To FAQ")
                support?.let {
                    it.faqDeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
            MoreSupportScreenEvent.OnLoginMyTMobileClick -> {
                trackEvent("More Settings-Support Login Tmobile", "Button Click", "Log In To My TMobile")
                support?.let {
                    it.loginToTmobileDeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
            MoreSupportScreenEvent.OnVisitTMobileCommunityClick -> {
                trackEvent("More Settings-Support Visit Community Forum", "Button Click", "Visit the T-Mobile Community Forum")
                support?.let {
                    it.visitTmobileCommunityDeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
            MoreSupportScreenEvent.OnVisitTMobileInternetClick -> {
                trackEvent("More Settings-Support Internet Setup", "Button Click", "Visit T-Mobile Internet Setup and Support")
                support?.let {
                    it.visitTmobileInternetSetupAndSupportdeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
            // This branch only records analytics. It changes no state and navigates nowhere.
            MoreSupportScreenEvent.OnCallCustomerCareClick -> {
                trackEvent("More Settings-Support Call Customer Care", "Button Click", "Call Customer Care")
            }
            MoreSupportScreenEvent.OnPocketGeekSupportClick -> {
                trackEvent("More Settings PocketGeek Home", "Button Click", "Get PocketGeek Home app")
                support?.let {
                    it.pocketGeekDeeplink?.let { navigationManager.handleUrl(it) }
                }
            }
        }
    }

    // Router's MSISDN first, then the user router's MSISDN, else a fallback text
    private fun updateActualNumber() {
        // Takes the current value of the router observed for holder.routerUniqueId and casts it to
        // RouterMasterData. Both actualNumber and msisdnToDisplay receive the same resolved
        // string.
        updateState { status ->
            val routerData = routerCommunicationManager.observeRouter(holder.routerUniqueId).value as RouterMasterData
            // takeIf turns a null or blank formatted result into null, so the elvis chain moves on
            // to the next source. For example, if the router reports a blank MSISDN and the user
            // router has a non-blank one, the formatted user router number is shown. If neither
            // has one, the fixed "not available" text is shown.
            val routerMsisdn = formatPhoneWithSpaces(routerData.routerInfo?.telecomInfo?.msisdn).takeIf { it.isNullOrBlank().not() }
            val actualNumber = routerMsisdn
                ?: formatPhoneWithSpaces(holder.userRouter?.msisdn).takeIf { it.isNullOrBlank().not() }
                ?: "Internet Line number Not available"
            status.copy(
                actualNumber = actualNumber,
                msisdnToDisplay = actualNumber
            )
        }
    }

    override fun createInitialState(): MoreSupportScreenState = MoreSupportScreenState(false, null, null, null, false)
}
