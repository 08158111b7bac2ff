/*
 * Drives a screen shown when no more lines can be added, mainly by sending analytics events.
 * Creating the view model logs a screen view, and onEvent maps each NotEligibleForAalEvent to a
 * click event. A back click also navigates back. Analytics calls run in viewModelScope coroutines,
 * so their completion is not awaited before navigation.
 */
package com.valsaro.feature.commerce.ui.errorscreens

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class NotEligibleForAalViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val analyticManager: AddALineAnalyticManager,
    private val navigationManager: NavigationManager,
) :
    BaseViewModel<NotEligibleForAalEvent, NotEligibleForAalState>(
        analyticsHelper = analyticsHelper
    ) {

    /**
     * Runs once per view model instance and logs the screen view with a fixed set of event
     * properties.
     */
    init {
        viewModelScope.launch {
            analyticManager.trackEvent(
                "Contact Us - Maximum Lines Reached Screen",
                mapOf(
                    "action" to "Screen",
                    "label" to "Maximum Lines Reached",
                    "sub_category" to "Maximum Lines Reached",
                    "sub_section" to "Bring Your Own Device",
                    "screen_name" to "Contact Us - Maximum Lines Reached",
                    "channel" to "Shop",
                    "event_version" to 2
                )
            )
        }
    }

    override fun createInitialState(): NotEligibleForAalState = NotEligibleForAalState()

    override fun onEvent(event: NotEligibleForAalEvent) {
        when (event) {
            NotEligibleForAalEvent.OnBackClick -> {
                viewModelScope.launch {
                    analyticManager.trackMaxLinesReached(
                        customEventName = "Back Click",
                        label = "Back"
                    )
                }
                // Called right after the analytics coroutine is launched, without waiting for it
                // to finish.
                navigationManager.navigateBack()
            }
            // Only records the click; no navigation or call action happens in this handler.
            NotEligibleForAalEvent.OnCallClick -> {
                viewModelScope.launch {
                    analyticManager.trackMaxLinesReached(
                        customEventName = "Call Click",
                        label = "Call Customer Care"
                    )
                }
            }
        }
    }
}
