/*
 * Reducer for an OnAcceptedConsent event: firstId becomes kidsTermsVersion, and a non-null
 * secondId marks general terms accepted.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class AcceptedConsentUIState(
    private val event: CreateUserProfileEvent
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        kidsTermsVersion = (event as CreateUserProfileEvent.OnAcceptedConsent).firstId,
        generalTermsAccepted = event.secondId != null
    )
}
