package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block for the "Terms and Conditions" section in the payment UI.
 *
 * When the recompose scope restarts, it calls [TermsAndCondition] again with the captured arguments.
 *
 * @param termsAndCondition The text for the "Terms and Conditions" section.
 * @param agree The text for the "Agree" action.
 * @param payBill The text for the "Pay Bill" action.
 * @param onEvent A lambda function that handles payment shared events.
 * @param onLandingEvent A lambda function that handles landing UI events.
 * @param changed The change flags of the original call.
 */
internal class TermsAndConditionRestart(
    private val termsAndCondition: String,
    private val agree: String,
    private val payBill: String,
    private val onEvent: (PaymentSharedEvent) -> Unit,
    private val onLandingEvent: (LandingEvent) -> Unit,
    private val changed: Int
) : (Composer?, Int) -> Unit {

    /**
     * Re-runs the "Terms and Conditions" section with the given [composer].
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // The incoming flags are ignored. The captured [changed] always gets its lowest bit set
        // before being passed on: 0 becomes 1, 6 becomes 7, and odd values stay the same.
        // [composer] is forwarded as is, even when null.
        TermsAndCondition(
            termsAndCondition,
            agree,
            payBill,
            onEvent,
            onLandingEvent,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
