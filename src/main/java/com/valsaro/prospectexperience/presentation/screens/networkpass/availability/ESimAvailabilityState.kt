package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel

/**
 * cmsContent stays null until the content flow emits a value.
 */
internal data class ESimAvailabilityState(
    val cmsContent: AvailableConfirmScreenAEMModel?
)
