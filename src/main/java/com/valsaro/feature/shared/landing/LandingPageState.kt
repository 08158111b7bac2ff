/*
 * Carries one immutable landing screen snapshot: loading flag, optional API error, optional
 * component list, and force-refresh flag.
 */
package com.valsaro.feature.shared.landing

import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.APIError

data class LandingPageState(
    val isLoading: Boolean,
    val errorMessage: APIError?,
    val landingPageDetails: ComponentList?,
    val isForceToRefresh: Boolean
)
