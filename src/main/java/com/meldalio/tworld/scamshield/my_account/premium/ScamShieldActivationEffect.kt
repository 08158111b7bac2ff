/*
 * Turns the bundle's "activation_type" into a premium or trial activation event for handleAction.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import android.os.Bundle

internal fun scamShieldActivationEffect(
    args: Bundle?,
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) {
    // A missing bundle or key becomes "null" and, like any other value, sends no event.
    when (args?.getString("activation_type").toString()) {
        "premium_started" -> {
            handleAction(ScamShieldMyAccountPremiumEvent.OnPremiumActivationReceived)
        }

        "trial_started" -> {
            handleAction(ScamShieldMyAccountPremiumEvent.OnTrialActivationReceived)
        }
    }
}
