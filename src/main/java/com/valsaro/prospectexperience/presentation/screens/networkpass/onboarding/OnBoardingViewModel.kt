/*
 * Drives the onboarding screen's state. On construction it starts collecting onboarding content
 * from the use case and sends a screen-view analytics event. Each state change builds a fresh
 * OnBoardingState and copies the fields it does not change from the current state, so content
 * updates and bottom-sheet toggles do not overwrite each other.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val getNetworkPassContentUseCase: GetNetworkPassContentUseCase,
    val npAnalyticsManager: NPAnalyticsManager
) : NetworkPassBaseViewModel<OnBoardingEvent, OnBoardingState>(analyticsHelper) {

    init {
        // The launch returns at once, so the analytics call below does not wait for content to
        // arrive.
        getScreenContent()
        npAnalyticsManager.trackAttributes(
            "Network Pass Info Screen",
            linkedMapOf(
                "action" to "Screen",
                "label" to "ATT Unlock Sign Up",
                "channel" to "Network Pass",
                "screen_name" to "Get Started",
                "sub_category" to "Sign Up",
                "sub_section" to "Sign Up",
                "event_version" to 2,
                "page_view" to "1",
                "self_service_start" to "1",
                "phone_lock_status" to true
            )
        )
    }

    override fun createInitialState(): OnBoardingState {
        return OnBoardingState()
    }

    override fun onEvent(event: OnBoardingEvent) {
        // Every other event type is ignored here.
        if (event is OnBoardingEvent.ToggleEligibleBottomSheet) {
            setState { state -> OnBoardingState(state.aemContent, state.terms, event.show) }
        }
    }

    // Keeps the splash content in the state in sync with the content flow.
    private fun getScreenContent() {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            getNetworkPassContentUseCase.getOnBoardingContent().collect {
                // Each emission replaces only the splash content; terms and the sheet flag are
                // carried over.
                setState { state -> OnBoardingState(it, state.terms, state.showBottomSheet) }
            }
        }
    }
}
