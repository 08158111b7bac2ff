/*
 * Records a button click under the caller's text, flagged by whether the auth token's level is
 * allowed.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.base.BaseViewModel

internal suspend fun BillingCardViewModel.logMakePaymentClick(buttonText: String) {
    billingAnalyticsManager.trackButtonClick(buttonText, BaseViewModel.isAuthLevelAllowed(getAuthToken()))
}
