/*
 * Holds the phone-lock-status screen's state.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockCheckScreenAEMContent

/**
 * aemContent is null until content has been loaded.
 */
data class PhoneLockStatusState(
    val aemContent: UnlockCheckScreenAEMContent?
)
