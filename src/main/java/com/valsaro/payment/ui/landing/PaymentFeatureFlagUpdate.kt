package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.FeatureFlag

/**
 * Handle [FeatureFlag] updates for the payment feature from FF service.
 */
class PaymentFeatureFlagUpdate(
    private val flag: FeatureFlag
) : (PaymentSharedState) -> PaymentSharedState {
    /**
     * Stores the raw status rather than a visibility boolean. A missing web setting gives an empty
     * paymentUrl.
     */
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        paymentUrl = flag.web?.url.orEmpty(),
        paymentFeatureFlag = flag.status
    )
}
