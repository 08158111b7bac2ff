/*
 * Stores the autopay tidbit label in the shared payment state.
 */
package com.valsaro.payment.ui.landing

class UpdateAutoPayTidbitLabelState(
    private val autoPayTidbitLabel: String?
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // A null label becomes an empty string, so the state field never holds null.
        return oldState.copy(autoPayTidbitLabel = autoPayTidbitLabel.orEmpty())
    }

}
