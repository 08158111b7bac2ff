/*
 * Holds the screen's CMS text; null is the initial value before content arrives.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel

data class ESimAvailabilityState(
    val cmsContent: AvailableConfirmScreenAEMModel?
)
