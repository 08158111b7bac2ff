/*
 * Forwards label, action and modal name unchanged to the view model's EIP policy modal analytics
 * tracker.
 */
package com.valsaro.commerce.presentation.screens.agreement

private suspend fun AgreementBottomSheetViewModel.logAnalytics(label: String, action: String, modalName: String) =
    agreementAnalyticsManager.trackEipPolicyModal(
        label = label,
        eventAction = action,
        modalName = modalName
    )
