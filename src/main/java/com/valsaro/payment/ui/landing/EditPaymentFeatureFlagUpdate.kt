package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus

/**
 * Handle [FeatureFlag] updates for the "Edit" payment method feature from FF service.
 */
class EditPaymentFeatureFlagUpdate(
    private val flag: FeatureFlag
) : (PaymentSharedState) -> PaymentSharedState {
    /**
     * Any status other than FeatureStatus.ON hides the edit option for payment methods.
     */
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isEditMethodFlagVisible = flag.status == FeatureStatus.ON
    )
}
