/*
 * Provides helpers for the payment screen that map a card type to its drawable and decide whether
 * an instrument is usable under the eligibility flags in the shared state. Both live in the
 * companion, so callers need no instance. The singleton itself only holds the injected
 * AuthServiceProvider.
 */
package com.valsaro.payment.ui.landing

import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.paymentinterface.models.CreditCard
import com.valsaro.paymentinterface.models.PaymentInstrument

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.StateFlow

@Singleton
class PaymentUseCase @Inject constructor(
    val authServiceProvider: AuthServiceProvider
) {

    companion object {
        /**
         * A null type or any type other than the four listed falls back to the generic
         * credit/debit icon.
         */
        fun getCardIconResId(type: CreditCard.Type?): Int {
            return when (type) {
                CreditCard.Type.VISA -> R.drawable.ic_visa
                CreditCard.Type.MSCD -> R.drawable.ic_master_card
                CreditCard.Type.AMEX -> R.drawable.ic_amex
                CreditCard.Type.DISC -> R.drawable.ic_discover_dark
                else -> R.drawable.ic_credit_debit
            }
        }

        /**
         * Returns true if any branch holds: a bank account with bank eligibility, or an unexpired
         * credit or debit card with card eligibility, each also needing status "VALID". A null
         * instrument yields false.
         */
        fun isPaymentMethodUsable(
            instrument: PaymentInstrument?,
            state: StateFlow<PaymentSharedState>
        ):
                Boolean {
            val hasValidBanking = instrument?.bankAccount != null && state.value.eligibleForBankPayment &&
                    instrument.paymentMethodStatus == "VALID"

            // Comparing isCardExpired to false rejects a card whose expiry flag is null as well as
            // an expired one.
            val hasValidCreditCard = instrument?.creditCard != null && state.value.eligibleForCardPayment &&
                    instrument.paymentMethodStatus == "VALID" && instrument.creditCard?.isCardExpired == false

            val hasValidDebitCard = instrument?.debitCard != null && state.value.eligibleForCardPayment &&
                    instrument.paymentMethodStatus == "VALID" && instrument.debitCard?.isCardExpired == false

            return hasValidBanking || hasValidCreditCard || hasValidDebitCard
        }

    }
}
