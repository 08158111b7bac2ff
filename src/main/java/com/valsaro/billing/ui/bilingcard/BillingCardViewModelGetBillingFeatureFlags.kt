package com.valsaro.billing.ui.bilingcard

import androidx.lifecycle.viewModelScope
import com.valsaro.core.featureflags.domain.model.Feature
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Returns the billing feature from the collected feature list.
 *
 * @return the feature for billing, or null if not found
 */
internal suspend fun BillingCardViewModel.getBillingFeatureFlags(): Feature? = suspendCoroutine { continuation ->
    viewModelScope.launch {
        // The caller stays suspended until this flow emits, because the continuation is resumed
        // only inside collect.
        getAllFeaturesUseCase().collect { features ->
            continuation.resume(
                if (features.isNotEmpty()) {
                    // A non-empty list with no feature named "billing" also yields null.
                    features.firstOrNull { it.name == "billing" }
                } else {
                    null
                }
            )
        }
    }
}
