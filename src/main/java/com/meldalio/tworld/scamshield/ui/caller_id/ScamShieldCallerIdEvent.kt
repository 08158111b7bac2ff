/*
 * Sealed set of caller ID screen events; the object cases carry no data, while
 * CallerIdPrefToggleChanged carries the new toggle value and a subscription type string.
 */
package com.meldalio.tworld.scamshield.ui.caller_id

sealed class ScamShieldCallerIdEvent {
    object InitiateAuthentication : ScamShieldCallerIdEvent()
    object ShowLoginPrompt : ScamShieldCallerIdEvent()
    object DismissLoginDialog : ScamShieldCallerIdEvent()
    data object DismissTFBDialog : ScamShieldCallerIdEvent()
    object NavigateBack : ScamShieldCallerIdEvent()
    data class CallerIdPrefToggleChanged(val isOn: Boolean,val subscriptionType: String) : ScamShieldCallerIdEvent()
}
