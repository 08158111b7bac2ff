/*
 * A no-argument action that does not navigate by itself. It packs the navigation and error
 * callbacks into an OnNavigateNext event, tagged with a fixed screen name, and hands that event to
 * the event callback. Any call to navigateNext or onError therefore comes from whatever handles
 * that event.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

internal class NavigateNextAction(
    private val addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit
) : () -> Unit {
    override fun invoke() {
        addressProfileDetailsEvent(
            AddressProfileDetailsEvent.OnNavigateNext(
                navigateNext = navigateNext,
                value = "IndividualAddressProfileDetailsScreen",
                onError = onError
            )
        )
    }
}
