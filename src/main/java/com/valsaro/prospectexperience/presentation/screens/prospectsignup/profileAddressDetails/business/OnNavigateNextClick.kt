package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

/**
 * On navigate next click
 * To handle the screen navigation
 * @property businessAddressProfileDetailsEvent To update the state
 * @property navigateNext to handle the next screen navigation
 * @property onError To capture the error
 */
class OnNavigateNextClick(
    private val businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit
) : () -> Unit {
    /**
     * Navigation is not done here. navigateNext and onError are passed inside the event, so
     * whatever handles OnNavigateNext decides which of them runs and when.
     */
    override fun invoke() {
        businessAddressProfileDetailsEvent(
            AddressProfileDetailsEvent.OnNavigateNext(
                navigateNext = navigateNext,
                value = "BusinessAddressProfileDetailsScreen",
                onError = onError
            )
        )
    }
}
