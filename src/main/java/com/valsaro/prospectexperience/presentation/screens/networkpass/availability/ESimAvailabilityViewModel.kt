/*
 * Loads the eSIM availability screen's CMS content into state and logs one screen-view analytics
 * event when the view model is created. State begins with null content; a coroutine collects the
 * content flow and builds a fresh state from each emission, replacing the previous one.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ESimAvailabilityViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val getNetworkPassContentUseCase: GetNetworkPassContentUseCase,
    val analyticsManager: NPAnalyticsManager
) : NetworkPassBaseViewModel<ESimAvailabilityEvent, ESimAvailabilityState>(analyticsHelper) {

    init {
        // Collection lasts until viewModelScope is cancelled, so later emissions also update the
        // screen.
        viewModelScope.launch {
          getNetworkPassContentUseCase.getESimAvailabilityScreen().collect { content ->
              updateState { ESimAvailabilityState(cmsContent = content) }
          }
        }

        // Runs right after the launch without waiting for content; esim_status is a fixed string,
        // not the user's choice.
        analyticsManager.trackAttributes(
            "Network Pass Check Your SIM Status", linkedMapOf(
                "action" to "Screen",
                "label" to "Check Your SIM Status",
                "channel" to "Network Pass",
                "screen_name" to "Is Your eSIM Available",
                "sub_category" to "Sign Up",
                "sub_section" to  "Sign Up",
                "event_version" to 2,
                "page_view" to "1",
                "esim_status" to "Available / Not Available"
            )
        )
    }

    /**
     * Null content until the first emission.
     */
    override fun createInitialState(): ESimAvailabilityState {
        return ESimAvailabilityState(null)
    }
}
