/*
 * Inputs the reverse number lookup screen can send: typed search text, plus button and navigation
 * signals that carry no data.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

sealed class ScamShieldReverseNumberLookupEvent : ScamShieldReverseNumberLookupAction {
    class OnNumberSearchTextChanged(val numberSearchText: String) : ScamShieldReverseNumberLookupEvent()
    object OnLookUpButtonClick : ScamShieldReverseNumberLookupEvent()
    object OnCancelButtonClick : ScamShieldReverseNumberLookupEvent()
    /**
     * Unlike the object cases, each NavigateBack instance is distinct and compares by identity.
     */
    class NavigateBack : ScamShieldReverseNumberLookupEvent()
    object OnOK : ScamShieldReverseNumberLookupEvent()

}
