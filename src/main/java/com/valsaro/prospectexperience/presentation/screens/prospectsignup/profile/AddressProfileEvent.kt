/*
 * Closed set of events that both address profile view models accept.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

sealed class AddressProfileEvent {
    class OnNavigateNext : AddressProfileEvent()
    class OnSubmitInformation : AddressProfileEvent()
}
