/*
 * Drives the home-screen network pass card by loading the trial status and, for active trials, a
 * score card summary, then exposing the combined result as NetworkPassWidgetState. The trial load
 * runs once at construction and again on each OnDataLoad event, and both paths share the same
 * steps. First they update state from the trial result, then they optionally start the summary
 * fetch, then they record a card-load analytics event chosen from the state just written. Button
 * and sheet events open deeplinks, dial or navigate, and update bottom-sheet fields, and each is
 * tagged through the private trackEvent helper.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetScoreCardSummaryUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetTrialStatusUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The base class owns the state flow: updateState applies a copy transform to the current state
 * and state.value reads it back. Other steps in this class read state.value right after
 * updateState and assume the new value is already visible.
 */
@HiltViewModel
class NetworkPassWidgetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val trialStatusUseCase: GetTrialStatusUseCase,
    private val scoreCardSummaryUseCase: GetScoreCardSummaryUseCase,
    private val cmsRepository: ICmsRepository,
    private val navigationManager: NavigationManager,
) : BaseViewModel<NetworkPassWidgetEvent, NetworkPassWidgetState>(analyticsHelper) {

    /**
     * Order matters here: the comparison flag is written before the coroutine starts, so the
     * ACTIVE check below can read it from state.value.
     */
    init {
        updateState {
            // The flag is true only if every link in the config chain is non-null and the value is
            // true; a missing config or module gives false.
            it.copy(networkComparisonAtHomeVisible = cmsRepository.getConfig()?.modules?.networkPass?.homeWidget?.enableHomeNetworkComparison == true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Marks the card as loading and clears any summary spinner left from an earlier state
            // before the trial request starts.
            updateState { it.copy(summaryLoading = false, loading = true) }
            val result = trialStatusUseCase()
            // A successful result with a null payload skips this block entirely, so the state
            // keeps the loading flags from the update above.
            result.onSuccess {
                it?.let { data ->
                    updateState {
                        // summaryLoading is derived: for example, state ACTIVE with non-null data
                        // gives true, while state NEW or null data gives false. summaryData is
                        // reset so an older summary is not shown against the new trial data.
                        it.copy(
                            state = data.state,
                            data = data.data,
                            summaryLoading = data.data != null && data.state == NPHomeCardState.ACTIVE,
                            loading = false,
                            summaryData = null
                        )
                    }
                    // The summary is fetched only for an active trial with data, and only when
                    // home network comparison is enabled. Every other success result goes straight
                    // to trackCardLoad(false), which picks its event from the state alone.
                    if (data.data != null 
                            && data.state == NPHomeCardState.ACTIVE 
                            && state.value.networkComparisonAtHomeVisible == true
                    ) {
                        // eligibilityId is read through a safe call, so the request body may carry
                        // a null id.
                        val requestBody = StatsRequestBody(eligibilityId = data.data?.eligibilityId)
                        // This child coroutine is launched on viewModelScope's default dispatcher
                        // rather than IO, and it collects the summary flow until that flow
                        // completes.
                        viewModelScope.launch {
                            // Each emitted result is handled separately: any result that is not
                            // NetworkResult.Success counts as a failure for both state and
                            // analytics.
                            scoreCardSummaryUseCase.invoke(requestBody).collect { result ->
                                if (result is NetworkResult.Success) {
                                    updateState { it.copy(summaryLoading = false, summaryData = result.response?.data) }
                                    // On success, the summary is stored before tracking, so the 5G
                                    // coverage event can read serviceProviderName from
                                    // state.value.
                                    trackCardLoad(isSuccess = true)
                                } else {
                                    trackCardLoad(isSuccess = false)
                                    updateState { it.copy(summaryLoading = false, summaryData = null) }
                                }
                            }
                        }
                    } else {
                        // For example, an ACTIVE card with usage present but the comparison flag
                        // off reaches here and logs the Location Unknown event.
                        trackCardLoad(isSuccess = false)
                    }
                }
            }
            // On failure, the card state and all data are cleared to null, which leaves the widget
            // with no card state. No load event is tracked in this case.
            result.onError {
                updateState {
                    it.copy(
                        state = null,
                        data = null,
                        summaryLoading = false,
                        loading = false,
                        summaryData = null
                    )
                }
            }
        }

    }

    /**
     * Picks the load event from the current state rather than from arguments. isSuccess only
     * matters for an ACTIVE card whose usage is present.
     */
    private fun trackCardLoad(isSuccess: Boolean) = when (state.value.state) {
        NPHomeCardState.ACTIVE -> {
            // Missing usage takes priority, so an ACTIVE card without usage always logs the error
            // event, whatever isSuccess is.
            if (state.value.data?.usage == null) trackEvent(
                "Network Pass Error Card Load",
                "Load",
                "Network Pass-Error",
                componentView = "1",
                componentName = "Network Pass-Error"
            )
            else {
                // With usage present, a successful summary fetch logs coverage details taken from
                // state. Otherwise the card is reported as location unknown.
                if (isSuccess) {
                    trackEvent(
                        "Network Pass 5G Coverage Card Load",
                        "Load",
                        "Network Pass-5G Coverage",
                        userCarrierIsp = state.value.summaryData?.serviceProviderName,
                        trialDaysPending = state.value.data?.usage?.numberOfDaysLeft,
                        dataUsed = state.value.data?.usage?.dataConsumed?.toFloat(),
                        dataUnit = state.value.data?.usage?.unit,
                        componentView = "1",
                        componentName = "Network Pass-5G Coverage"
                    )
                } else {
                    // The summary fields are not sent here, because summaryData is null on every
                    // failed path.
                    trackEvent(
                        "Network Pass Location Unknown Card Load",
                        "Load",
                        "Network Pass Location Unknown",
                        componentView = "1",
                        componentName = "Network Pass-Location Unknown"
                    )
                }
            }
        }

        // NEW, ERROR and CONTINUE log fixed events and ignore isSuccess.
        NPHomeCardState.NEW -> {
            trackEvent(
                "Network Pass Sign Up Trial Card",
                "Load",
                "Network Pass-Sign Up",
                componentView = "1",
                componentName = "Network Pass-Sign Up"
            )
        }

        NPHomeCardState.ERROR -> {
            trackEvent(
                "Network Pass Contact Us Card Load",
                "Load",
                "Network Pass-Contact Us",
                componentView = "1",
                componentName = "Network Pass-Contact Us"
            )
        }

        NPHomeCardState.CONTINUE -> {
            trackEvent(
                "Network Pass Complete Your Setup Card",
                "Load",
                "Network Pass-Complete Your Setup",
                componentView = "1",
                componentName = "Network Pass-Complete Your Setup"
            )
        }

        else -> {  /* Do Nothing*/
        }
    }

    /**
     * EMPTY is the starting card state. trackCardLoad falls into its no-op branch for it.
     */
    override fun createInitialState(): NetworkPassWidgetState {
        return NetworkPassWidgetState(NPHomeCardState.EMPTY)
    }

    /**
     * Dispatches each UI event to its action. Events that open a link or dial do nothing when the
     * config value is missing, but their analytics are still tracked.
     */
    override fun handleEvent(event: NetworkPassWidgetEvent) {
        when (event) {
            is NetworkPassWidgetEvent.OnCallUsClicked -> {
                // The dialer opens only when a contact number is configured. The tap is tracked
                // either way.
                cmsRepository.getConfig()?.modules?.networkPass?.homeWidget?.contactNumber?.let {
                    AppUtils.dialNumber(event.context, it)
                }
                trackEvent(
                    "Network Pass Call Us Click",
                    "Button Click",
                    "Call Us",
                    componentName = "Network Pass-Contact Us"
                )
            }

            NetworkPassWidgetEvent.OnContinueClicked -> {
                // Continue and Try both read the same configured deeplink and differ only in their
                // analytics labels.
                cmsRepository.getConfig()?.modules?.networkPass?.homeWidget?.networkTrialAndContinueDeeplink?.let {
                    navigationManager.handleUrl(it)
                }
                trackEvent(
                    "Network Pass Complete Your Setup Click",
                    "Button Click",
                    "Finish Setup",
                    componentName = "Network Pass-Complete Your Setup"
                )
            }

            NetworkPassWidgetEvent.OnDataLoad -> {
                // Re-runs the same load sequence as the init block, so a refresh rebuilds the card
                // state and logs a new load event.
                viewModelScope.launch(Dispatchers.IO) {
                    updateState { it.copy(summaryLoading = false, loading = true) }
                    val result = trialStatusUseCase()
                    result.onSuccess {
                        it?.let { data ->
                            updateState {
                                it.copy(
                                    state = data.state,
                                    data = data.data,
                                    summaryLoading = data.data != null && data.state == NPHomeCardState.ACTIVE,
                                    loading = false,
                                    summaryData = null
                                )
                            }
                            // The same condition as at construction: the summary is fetched only
                            // for an ACTIVE card with data and the comparison flag set.
                            if (data.data != null
                                && data.state == NPHomeCardState.ACTIVE
                                && state.value.networkComparisonAtHomeVisible == true
                            ) {
                                val requestBody = StatsRequestBody(eligibilityId = data.data?.eligibilityId)
                                // Each refresh starts its own collector. A collector from an
                                // earlier load keeps running until its flow completes.
                                viewModelScope.launch {
                                    scoreCardSummaryUseCase.invoke(requestBody).collect { result ->
                                        if (result is NetworkResult.Success) {
                                            updateState { it.copy(summaryLoading = false, summaryData = result.response?.data) }
                                            trackCardLoad(isSuccess = true)
                                        } else {
                                            trackCardLoad(isSuccess = false)
                                            // On failure, summaryData is cleared so the click
                                            // handler classifies the card as location unknown.
                                            updateState {
                                                it.copy(
                                                    summaryLoading = false,
                                                    summaryData = null
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                trackCardLoad(isSuccess = false)
                            }
                        }
                    }
                    result.onError {
                        updateState {
                            it.copy(
                                state = null,
                                data = null,
                                summaryLoading = false,
                                loading = false,
                                summaryData = null
                            )
                        }
                    }
                }
            }

            // Also tracks a click for the sign-up card, and uses the same deeplink as
            // OnContinueClicked.
            NetworkPassWidgetEvent.OnTryClicked -> {
                cmsRepository.getConfig()?.modules?.networkPass?.homeWidget?.networkTrialAndContinueDeeplink?.let {
                    navigationManager.handleUrl(it)
                }
                trackEvent(
                    "Network Pass Sign Up Trial Card Click",
                    "Button Click",
                    "Try T-Mobile",
                    componentName = "Network Pass-Sign Up"
                )
            }

            NetworkPassWidgetEvent.NavigateToScoreBoard -> {
                // Navigation happens first. The click event that follows is classified from the
                // state at the moment of the tap.
                navigationManager.navigateToRoute("prospect_scorecard")
                // Classification order: missing usage logs the error click. Otherwise, a missing
                // tmo or primary availability logs location unknown. Otherwise, it logs 5G
                // coverage.
                if (state.value.data?.usage == null) trackEvent(
                    "Network Pass Error Card Load Click",
                    "Button Click",
                    "See Network Scorecard",
                    componentName = "Network Pass-Error"
                )
                else {
                    // Both availability values must be non-null to count as coverage; for example,
                    // tmo present but primary null still logs location unknown.
                    if (state.value.summaryData?.networkScorecard?.benchmark?.availability?.tmo == null || state.value.summaryData?.networkScorecard?.benchmark?.availability?.primary == null) {
                        trackEvent(
                            "Network Pass Location Unknown Card Click",
                            "Button Click",
                            "See Network Scorecard",
                            componentName = "Network Pass-Location Unknown"
                        )
                    } else {
                        trackEvent(
                            "See Network Scorecard 5G Coverage",
                            "Button Click",
                            "See Network Scorecard",
                            componentName = "Network Pass-5G Coverage"
                        )
                    }
                }
            }

            is NetworkPassWidgetEvent.UpdateBottomSheetContent -> {
                // Two events are sent for one action: the button click on the coverage card and
                // the popup view.
                trackEvent(
                    "Network Pass 5G Coverage Click",
                    "Button Click",
                    "About 5G Coverage Availability",
                    componentName = "Network Pass-5G Coverage"
                )

                //scrim popup analytics
                trackEvent(
                    "5G Coverage Availability Popup",
                    "popup",
                    "Network Pass-5G Coverage",
                    modalName = "5G Coverage Availability",
                )

                // Copies the sheet title, layout ids and content from the event and opens the
                // sheet in a single state update.
                updateState {
                    it.copy(
                        bottomSheetTitle = event.title,
                        bottomSheetTitleLayoutId = event.titleLayoutId,
                        bottomSheetCloseIconLayoutId = event.closeIconLayoutId,
                        openInfoBottomSheet = true,
                        sheetContent = event.sheetContent
                    )
                }
            }

            // Only the open flag is reset. The title and content stay in state until the next
            // UpdateBottomSheetContent replaces them.
            NetworkPassWidgetEvent.OpenInfoBottomSheetClosed -> {
                updateState {
                    it.copy(openInfoBottomSheet = false)
                }
            }
        }
    }

    companion object {
        /**
         * A private extension declared in the companion that builds the common attribute map for
         * every widget event. It is reachable only from inside this class.
         */
        private fun NetworkPassWidgetViewModel.trackEvent(
            eventName: String, action: String? = null,
            label: String? = null,
            userCarrierIsp: String? = null,
            trialDaysPending: Int? = null,
            dataUsed: Float? = null,
            dataUnit: String? = null,
            componentView: String? = null,
            componentName: String? = null,
            modalName: String? = null,
        ) {
            // Fixed Home and Network Pass attributes are merged with the optional arguments.
            // click_to_action is "1" only for the action "Button Click", and modal_load is "1"
            // only when modalName is given. For example, the popup event with action "popup" and a
            // modal name gets a null click_to_action and a modal_load of "1".
            val data = mapOf(
                "action" to action,
                "label" to label,
                "channel" to "Home",
                "sub_category" to "Network Pass",
                "event_version" to "2",
                "sub_section" to "Home",
                "screen_name" to "Home",
                "event_version" to 2,
                "click_to_action" to if (action == "Button Click") "1" else null,
                "page_view" to null,
                "user_carrier_isp" to userCarrierIsp,
                "trial_days_pending" to trialDaysPending,
                "data_used" to dataUsed,
                "data_unit" to dataUnit,
                "component_view" to componentView,
                "component_name" to componentName,
                "user_carrier_score" to null,
                "tmobile_score" to null,
                "modal_name" to modalName,
                "modal_load" to if (modalName != null) "1" else null,
            )
            // Passes the assembled map to the receiver's five-argument trackEvent, with the event
            // name in the fourth position.
            trackEvent(
                "Homepage", null, "Event Attribute", eventName, data
            )
        }
    }

}
