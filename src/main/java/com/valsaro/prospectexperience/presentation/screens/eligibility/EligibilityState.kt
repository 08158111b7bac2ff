/*
 * Immutable UI state for the eligibility screen; every field has a default, so EligibilityState()
 * means no AEM content, no bypass, no carrier name and not loading.
 */
package com.valsaro.prospectexperience.presentation.screens.eligibility

import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel

data class EligibilityState(
    val aem : CheckEligibleAEMModel? = null,
    val bypassEligibilityCheck: Boolean = false,
    val carrierName: String? = null,
    val onLoading : Boolean = false
)
