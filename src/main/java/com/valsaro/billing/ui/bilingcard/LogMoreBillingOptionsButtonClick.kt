/*
 * Records a click on the fixed "More billing and payment options" button, along with whether the
 * current auth token's level is allowed.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.base.BaseViewModel

internal suspend fun BillingCardViewModel.logMoreBillingOptionsButtonClick() {
    billingAnalyticsManager.trackButtonClick(
        "More billing and payment options",
        BaseViewModel.isAuthLevelAllowed(getAuthToken())
    )
}
