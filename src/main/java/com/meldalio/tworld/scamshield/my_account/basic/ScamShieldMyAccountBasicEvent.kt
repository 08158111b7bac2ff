/*
 * Declares a closed set of screen events, each a stateless singleton, so senders pass the one
 * shared instance and receivers match with `when`. Because the class is sealed, an exhaustive
 * `when` without an `else` branch must list every case, so adding one here breaks such matches
 * until they handle it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Subclasses of a sealed class must be declared in the same package and module, so no other code
 * can add new events.
 */
sealed class ScamShieldMyAccountBasicEvent() {
    @StabilityInferred(parameters = 0)
    object OnToggleClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    object NavigateBack : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object OnStartMyFreeTrialClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object NotRightNowClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    object OnTrialSuccessfulClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object OnUpgradeToPremiumClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    object OnUpgradeFailClick : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object OnUpgradeToPremiumDialog : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TrialActivationPendingDialog : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TFBDialogShown : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object OnDismissTFBDialog : ScamShieldMyAccountBasicEvent()

    @StabilityInferred(parameters = 0)
    object LoginButtonClickEvent : ScamShieldMyAccountBasicEvent()

    @StabilityInferred(parameters = 0)
    data object TrialStartDialogShown : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TroubleDialog : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TroubleDialogTryAgain : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TroubleDialogClose : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    data object TrialDialogGotIt : ScamShieldMyAccountBasicEvent()
    @StabilityInferred(parameters = 0)
    object OnNavigateToPremium : ScamShieldMyAccountBasicEvent()
    /**
     * Like every other case, this carries no payload.
     */
    @StabilityInferred(parameters = 0)
    data object OnUpgradeApiRequest : ScamShieldMyAccountBasicEvent()
}
