/*
 * Immutable onboarding screen state: splash content and terms stay null until set, and the bottom
 * sheet starts hidden.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

import com.valsaro.prospectexperience.domain.model.Term
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SplashAEMContent

data class OnBoardingState(
    val aemContent: SplashAEMContent? = null,
    val terms: Term? = null,
    val showBottomSheet: Boolean = false
)
