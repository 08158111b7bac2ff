/*
 * Records a "View PDF bill" button click, flagged by whether the current auth token's level is
 * allowed.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.base.BaseViewModel

internal suspend fun BillingCardViewModel.logPdfButtonClick() {
    billingAnalyticsManager.trackButtonClick(
        "View PDF bill",
        BaseViewModel.isAuthLevelAllowed(getAuthToken())
    )
}
