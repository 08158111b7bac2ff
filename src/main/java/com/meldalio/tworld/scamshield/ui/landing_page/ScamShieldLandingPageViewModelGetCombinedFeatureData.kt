/*
 * Loads the combined feature data for the landing page. It first resets the state to a neutral
 * view, then calls the repository once and branches on the result. On success it folds the
 * customer details into state, sets the search query and the analytics segment, sends a
 * home-screen event and loads call records. Any other result applies the failure reducer.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CombinedFeatureData
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun ScamShieldLandingPageViewModel.getCombinedFeatureData() {
    // The reset runs before the network call, so old call lists and open popups disappear even if
    // the request later fails.
    updateState {
        it.copy(
            callRecordAPIFailure = false,
            callDetailsList = listOf(),
            showErrorScreen = false,
            showEmptyScreen = false,
            showLoader = false,
            selectedFilter = 0,
            isAddNumberButtonClicked = false,
            subScriptionTitle = null,
            showAddDevicePopUp = false,
            showActivateScreenCaller = false,
            showLongPressCallerTitle = "",
            showLongPressCallFrom = "",
            showDeActivateScamBlockPopUp = false,
            showActivateScamBlockPopUp = false,
            showActivateScamShieldRTDGPopup = false,
            showFullView = false,
            showDeActivateScamShieldRTDGPopup = false,
            showMultipleLongPressScreenCaller = false,
            showMultipleLongPressNumberList = listOf(),
            showAIPopUp = false
        )
    }
    when (val response = scamShieldRepository.getCombinedFeatureData()) {

        is NetworkResult.Success -> {
            // If the data payload or the customer details are null, the block below is skipped,
            // but call records are still loaded.
            val baseCombinedResponse = (response.response as BaseResponse<*>).data as CombinedFeatureData?
            baseCombinedResponse?.customerDetails?.let { details ->
                updateState(CombinedFeatureCustomerUpdate(details))
                // Comparing with true turns a null or false flag into false before the value is
                // read for analytics below.
                state.value.isScamBlockOn = details.scamBlockEnabled == true
                // The BASIC tier is shown as "FREE" in the search query, and every other tier uses
                // its own text.
                if (details.subscriptionType == SubscriptionType.BASIC.name) {
                    searchQueryState.value = "FREE"
                } else {
                    searchQueryState.value = details.subscriptionType.toString()
                }
                ScamShieldAnalyticsUtil.customerSegment = details.subscriptionType
                // The map reads state.value after the reducer and the line above have run, so it
                // carries the new scam block status.
                ScamShieldAnalyticsUtil.sendEvent(analyticsHelper, "Scam Shield Home Screen", "Screen", "Scam Shield", screenName,
                    mapOf(
                        "page_view" to "1",
                        "scam_block_status" to state.value.isScamBlockOn,
                        "scam_block_count" to state.value.scamLikelyCallsCount,
                        "user_block" to state.value.blockedCallCount
                    ))
            }
            // Runs on every success, whether or not customer details were present.
            loadCallRecordDetails(selectedFilterFlag = 1)
        }

        else -> {
            // Every non-success result, of any kind, ends here.
            updateState(ScamShieldLandingPageViewModelGetCombinedFeatureDataFailure)
        }
    }
}
