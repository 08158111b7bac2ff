package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.LockedPhoneErrorAEMModel

/**
 * content stays null until the AEM content flow first emits.
 */
data class PhoneLockedState(
    val content: LockedPhoneErrorAEMModel?,
    val showBottomSheet: Boolean
)
