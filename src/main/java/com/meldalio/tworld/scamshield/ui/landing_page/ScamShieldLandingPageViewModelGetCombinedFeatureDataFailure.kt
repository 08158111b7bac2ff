/*
 * Reducer applied when the combined feature request does not succeed. It empties the call list,
 * resets the filter index to 0, blanks the long-press texts and the subscription title, and turns
 * off each popup, loader, error and empty flag it names. These values match the reset done before
 * the request, so a failure leaves the screen in that reset view.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal object ScamShieldLandingPageViewModelGetCombinedFeatureDataFailure : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(it: ScamShieldLandingPageState) =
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
            showAIPopUp = false,
        )
}
