package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.billing.R
import com.valsaro.billinginterface.listners.BillingCardListners
import com.valsaro.core.featureflags.domain.model.FeatureStatus

/**
 * Fetches the payment feature flag status for the "payment" plugin and "otp" feature.
 * Updates the UI state and navigates, opens a URL or shows a message based on the flag status.
 * If no flag is found, attempts to use the CMS config deeplink.
 */
internal suspend fun BillingCardViewModel.getPaymentFeatureFlagStatus() {
    // collect suspends until the flow completes, and every emission re-applies state and acts
    // again. The reset of cardStateFlow below runs only after that.
    featureFlagByNameUseCase(
        "payment",
        "otp"
    ).collect { feature ->
        if (feature != null) {
            // Update UI state with the latest payment feature flag details
            updateState {
                it.copy(
                    paymentFeatureFlagStatus = feature.status,
                    paymentUrlFromCms = feature.web?.url,
                    paymentTitleFromCms = feature.web?.title
                )
            }

            // Handle navigation or webview based on the feature flag status
            when {
                // The branches read the values just written to state, not the feature directly.
                state.value.paymentFeatureFlagStatus == FeatureStatus.ON -> {
                    navigationManager.navigate("otp")
                }

                state.value.paymentFeatureFlagStatus == FeatureStatus.WEB -> {
                    // A WEB status with no URL does nothing, and no message is shown.
                    state.value.paymentUrlFromCms?.let { openUrl(it) }
                }

                else -> {
                    // Any other status, including null, shows the payment message.
                    showMessage(languageService.getFormattedString(R.string.payment_show_message))
                }
            }
        } else {
            // Fallback scenario when no flag is found — attempt to use CMS config deeplink
            val deeplink = cmsRepository?.getConfig()?.modules?.billing?.card?.make?.payment?.deeplink
            // The CMS deeplink is used only when the flow emits a null feature.
            if (deeplink != null) {
                openUrl(deeplink)
            } else {
                showMessage(languageService.getFormattedString(R.string.payment_show_message))
            }
        }
    }

    BillingCardListners.cardStateFlow.value = false
}
