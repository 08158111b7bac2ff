package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus

/**
 * Handle [FeatureFlag] updates for the "Add bank" feature from FF service.
 */
class BankFeatureFlagUpdate(
    private val flag: FeatureFlag
) : (PaymentSharedState) -> PaymentSharedState {
    /**
     * Any status other than ON hides the feature. A flag without web settings gives an empty
     * bankUrl, never null.
     */
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isBankFeatureVisible = flag.status == FeatureStatus.ON,
        bankUrl = flag.web?.url.orEmpty()
    )
}
