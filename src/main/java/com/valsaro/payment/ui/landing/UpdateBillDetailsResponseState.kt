/*
 * Copies the fetched bill details into the shared payment state: bill info, autopay enrollment,
 * blackout period and charge date, plus a suspended flag. The suspended flag is read from the view
 * model's current state at the time of invoke, not from oldState.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.paymentinterface.models.BillDetails
import com.valsaro.paymentinterface.models.BillInfo

class UpdateBillDetailsResponseState(
    private val details: BillDetails,
    private val viewModel: PaymentSharedViewModel
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // Missing bill info becomes a default BillInfo. A missing enrollmentDetails leaves
        // autoPayDate null. suspendedFeature is true only when the feature flag status is ON and
        // the account is involuntarily suspended.
        return oldState.copy(
            billInfo = details.billInfo ?: BillInfo(),
            autoPayEnabled = details.autoPay.enrolled,
            suspendedFeature = (viewModel.state.value.suspendedFeatureFlagStatus == FeatureStatus.ON) && details.involuntarySuspended,
            blackoutPeriod = details.autoPay.blackoutPeriod,
            autoPayDate = details.autoPay.enrollmentDetails?.chargeDate
        )
    }

}
