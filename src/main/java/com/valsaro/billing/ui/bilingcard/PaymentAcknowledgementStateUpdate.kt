/*
 * Writes a payment acknowledgement into the card state. The amount gets a dollar prefix, so
 * "25.00" becomes "$25.00", and the localized alert is filled with that amount and the converted
 * date.
 */
package com.valsaro.billing.ui.bilingcard

internal class PaymentAcknowledgementStateUpdate(
    private val amountPaid: String,
    private val model: BillingCardViewModel,
    private val convertedPaymentDate: String
) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        val aedAmount = "$" + amountPaid
        val alertMessage = model.languageService.getTranslationWithArgs(
            R.string.payment_acknowledgement_Alert,
            "$" + amountPaid,
            convertedPaymentDate
        ).toString()

        return state.copy(
            alertMessage = alertMessage,
            billAmountPaid = aedAmount,
            billPaidDate = convertedPaymentDate
        )
    }
}
