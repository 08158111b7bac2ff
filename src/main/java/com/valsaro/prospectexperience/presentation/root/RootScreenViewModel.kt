/*
 * Drives the root screen by keeping a RootScreenState, filling its help content from a flow
 * started at construction, and turning screen events into state changes or navigation calls. Each
 * state change goes through updateState with a function object, such as
 * RootScreenViewModelOnLoading1, that copies the current state with fields changed. The top bar
 * title is not stored; it is derived on request from the route held in the top bar state.
 */
package com.valsaro.prospectexperience.presentation.root

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RootScreenViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val getCommonUseCase: GetCommonUseCase,
    private val getNetworkPassContentUseCase: GetNetworkPassContentUseCase,
    private val npAnalyticsManager: NPAnalyticsManager
) : NetworkPassBaseViewModel<RootScreenEvent, RootScreenState>(analyticsHelper) {

    /**
     * Collects help content from construction on, in viewModelScope, so collection stops when the
     * view model is cleared; every emitted value overwrites needHelpInfo.
     */
    init {
        viewModelScope.launch {
            getNetworkPassContentUseCase.getNeedHelpInfo().collect { data ->
                updateState { state ->
                    state.copy(
                        needHelpInfo = data
                    )
                }
            }
        }
    }

    /**
     * Starts with an empty top bar, hidden sheet and no loading, and a default NeedHelpInfo rather
     * than null before the flow first emits.
     */
    override fun createInitialState(): RootScreenState {
        return RootScreenState(
            topBarState = GiffenTopBarState(),
            showBottomSheet = false,
            needHelpInfo = NeedHelpInfo(),
            onLoading = false
        )
    }

    /**
     * Reads the route at call time and matches it exactly against fixed routes, so call it after
     * updateTopBarState. An unmatched route keeps the default, Get Started. For example,
     * NETWORK_PASS/UNLOCK_CHECK yields Phone Lock Status.
     */
    fun getTopBarTitle(): String {
        val route = state.value.topBarState.currentRoute
        var title = "Get Started"
        when {
            route == "NETWORK_PASS/INTRODUCTION" -> title = "Get Started"
            route == "NETWORK_PASS/ACCOUNT_INFO_CONFIRMATION" -> title = "Are Your Details Correct?"
            route == "NETWORK_PASS/ADDRESS_INFO" -> title = "Enter Address"
            route == "NETWORK_PASS/BUSINESS_ADDRESS_INFO" -> title = "Enter Business Address"
            route == "NETWORK_PASS/NETWORK_PASS_SUCCESS" -> title = "Confirmation"
            route == "NETWORK_PASS/NETWORK_PASS_ERROR" -> title = "Error"
            route == "NETWORK_PASS/BUSINESS_CONTACT_INFO" -> title =
                "Enter Business Profile Details"

            route == "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION" -> title =
                "Are Your Business Details Correct?"

            route == "NETWORK_PASS/CONTACT_INFO" -> title =
                "Enter Profile Details"

            route == "NETWORK_PASS/DOWNLOAD_ESIM" -> title =
                "Your Android eSIM is Downloading"

            route == "NETWORK_PASS/HANG_TIGHT" -> title = "Hang Tight"
            route == "NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM" -> title =
                "Is Your eSIM Available"

            route == "NETWORK_PASS/UNLOCK_CHECK" -> title = "Phone Lock Status"
            route == "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL" -> title =
                "Connect Android eSIM - Pixel"

            route == "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG" -> title =
                "Connect Android eSIM - Samsung"

            route == "NETWORK_PASS/ESIM_INSTRUCTION_SAMSUNG" -> title =
                "Check Android eSIM Availability - Samsung"

            route == "NETWORK_PASS/ESIM_INSTRUCTION_PIXEL" -> title =
                "Check Android eSIM Availability - Pixel"

            route == "NETWORK_PASS/TYPE_OF_CUSTOMER" -> title = "eSIM Available"
            route == "NETWORK_PASS/ESIM_SETUP" -> title = "Activate Your eSIM on Examplenet"
        }
        return title
    }

    /**
     * Replaces the whole top bar state, so the enable flag set earlier by onLoading is overwritten
     * by the one passed in.
     */
    fun updateTopBarState(topBarState: GiffenTopBarState) {
        updateState(RootScreenViewModelUpdateTopBarState1(topBarState))
    }

    /**
     * Sets onLoading and disables the top bar while loading: true gives enable false, and false
     * gives enable true.
     */
    fun onLoading(loading: Boolean) {
        updateState(RootScreenViewModelOnLoading1(loading))
    }

    /**
     * Toggles the sheet through state, and sends back, home and privacy policy links to the
     * navigation manager. Other links open with an ACTION_VIEW intent through the event's own
     * Context. Other events do nothing.
     */
    override fun handleEvent(event: RootScreenEvent) {
        when (event) {
            is RootScreenEvent.ToggleBottomSheet -> updateState(RootScreenViewModelOnEvent1(event))
            is RootScreenEvent.OnTopBarBackPress -> navigationManager.navigateBack()
            is RootScreenEvent.OnHomeClicked -> goToHome()
            is RootScreenEvent.OnLinkClicked ->
                event.ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.lnk)))
            is RootScreenEvent.OnPrivacyPolicyClick -> navigationManager.handleUrl(event.lnk)
            else -> Unit
        }
    }

    /**
     * Opens the home tab route, popping the back stack to the home tab but keeping that entry, per
     * RootScreenViewModelGoToHome1 and RootScreenViewModelGoToHome11.
     */
    private fun goToHome() {
        navigationManager.navigateWithOptions(
            navOptions(RootScreenViewModelGoToHome1),
            NavigationBase.homeTab.route
        )
    }
}
