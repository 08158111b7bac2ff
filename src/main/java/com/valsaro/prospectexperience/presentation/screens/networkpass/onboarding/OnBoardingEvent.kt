/*
 * Events sent to the onboarding view model; its onEvent acts only on ToggleEligibleBottomSheet,
 * whose flag sets sheet visibility.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

abstract class OnBoardingEvent {

    class OnCheckESimEligibility : OnBoardingEvent()

    class OnNavigateNext : OnBoardingEvent()

    class SaveNetworkOperatorName : OnBoardingEvent()

    class ToggleEligibleBottomSheet(val show: Boolean) : OnBoardingEvent()
}
