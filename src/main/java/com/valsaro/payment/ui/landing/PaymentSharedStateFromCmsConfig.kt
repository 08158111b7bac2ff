/*
 * Reducer that copies payment limits and URLs from the CMS payment configuration into the shared
 * state.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.cmsinterface.data.PaymentsConfig

class PaymentSharedStateFromCmsConfig(private val paymentConfig: PaymentsConfig?) :
    (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(state: PaymentSharedState): PaymentSharedState {
        // A null config or missing field falls back to an empty URL, a zero size or a zero amount,
        // so each copied field is non-null.
        val otpUrl = paymentConfig?.otpUrl ?: ""
        val maxWalletSize = paymentConfig?.maxWalletSize ?: 0
        val minAllowedAmount = paymentConfig?.minAllowedAmount ?: 0.0
        val maxAllowedAmount = paymentConfig?.maxAllowedAmount ?: 0
        val addBankUrl = paymentConfig?.addBankUrl ?: ""
        return state.copy(
            otpUrl = otpUrl,
            maxWalletSize = maxWalletSize,
            minAllowedAmount = minAllowedAmount,
            maxAllowedAmount = maxAllowedAmount,
            addBankUrl = addBankUrl
        )
    }
}
