/*
 * Singleton events that the premium account screen sends to its handler; because the class is
 * sealed, a when over them can cover every case without an else branch.
 */
package com.meldalio.tworld.scamshield.my_account.premium

sealed class ScamShieldMyAccountPremiumEvent {
    /**
     * Data objects get a name-only toString and structural equals; the override here returns that
     * same name explicitly.
     */
    data object LoginDialogDismissEvent : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "LoginDialogDismissEvent" }
    /**
     * Plain objects keep the default toString, which prints the class name and a hash, so they
     * read differently from the data objects in logs or string output.
     */
    object LoginButtonClickEvent: ScamShieldMyAccountPremiumEvent()
    object NavigateBack: ScamShieldMyAccountPremiumEvent()
    data object DismissDowngradeDialog : ScamShieldMyAccountPremiumEvent(){ override fun toString(): String = "DismissDowngradeDialog" }
    object OnPremiumActivationReceived: ScamShieldMyAccountPremiumEvent()
    object OnTrialActivationReceived: ScamShieldMyAccountPremiumEvent()
    object OnToggleClick: ScamShieldMyAccountPremiumEvent()
    object OnDowngradeApiRequest: ScamShieldMyAccountPremiumEvent()
    data object ShowLoginPrompt : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "ShowLoginPrompt" }
    data object TrialEnded : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "TrialEnded" }
    object OnNavigateToBasicAccountScreen: ScamShieldMyAccountPremiumEvent()
    data object OnRemovePremiumClick : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "OnRemovePremiumClick" }
    data object DismissEndTrial : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "DismissEndTrial" }
    data object YesEndTrial : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "YesEndTrial" }
    data object TrialEndedOkClick : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "TrialEndedOkClick" }
    /**
     * Like the other data objects, it prints just its own name.
     */
    data object EndTrialEarly : ScamShieldMyAccountPremiumEvent() { override fun toString(): String = "EndTrialEarly" }
}
