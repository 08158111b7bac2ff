/*
 * Holds what the availability instruction screen renders: optional CMS content and a separate page
 * list for each pager. Every field is null by default, so the UI must handle absent lists.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableInstructionScreenAEMModel

data class ESimAvailabilityInstructionState(
    val cmsContent: AvailableInstructionScreenAEMModel? = null,
    val instructionPagerData: List<PagerItemState>? = null,
    val multiSimInstructionPagerData: List<PagerItemState>? = null,
    val availablePagerData: List<PagerItemState>? = null,
    val notAvailablePagerData: List<PagerItemState>? = null
)
