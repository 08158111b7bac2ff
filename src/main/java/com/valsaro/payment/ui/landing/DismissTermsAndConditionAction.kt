/*
 * A no-argument callback that tells the landing view model to dismiss the terms-and-conditions
 * bottom sheet.
 */
package com.valsaro.payment.ui.landing

internal class DismissTermsAndConditionAction (private val landingViewModel: LandingViewModel): () -> Unit {
    override fun invoke() {
        landingViewModel.onEvent(LandingEvent.DismissTermsAndConditionBottomSheet)
    }
}
