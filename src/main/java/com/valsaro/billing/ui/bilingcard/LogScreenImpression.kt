/*
 * Logs a screen impression typed "PAH" or "Standard" from the current state's isPahUser flag,
 * together with the auth-level check result.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.base.BaseViewModel

internal suspend fun BillingCardViewModel.logScreenImpression() {
    billingAnalyticsManager.logImpression(
        if (state.value.isPahUser) "PAH" else "Standard",
        BaseViewModel.isAuthLevelAllowed(getAuthToken())
    )
}
