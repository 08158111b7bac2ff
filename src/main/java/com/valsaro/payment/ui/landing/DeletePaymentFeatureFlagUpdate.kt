package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus

/**
 * Handle [FeatureFlag] updates for the "Delete" payment method feature from FF service.
 */
class DeletePaymentFeatureFlagUpdate(
    private val flag: FeatureFlag
) : (PaymentSharedState) -> PaymentSharedState {
    /**
     * Only FeatureStatus.ON shows the delete option. Every other status hides it.
     */
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isDeleteMethodFlagVisible = flag.status == FeatureStatus.ON
    )
}
