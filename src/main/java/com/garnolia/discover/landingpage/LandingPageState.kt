/*
 * Immutable snapshot of the landing page screen state, in which the error and the component
 * content may each be null.
 */
package com.garnolia.discover.landingpage

import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.APIError

data class LandingPageState(
    val isLoading: Boolean,
    val errorMessage: APIError?,
    val landingPageDetails: ComponentList?,
    val isForceToRefresh: Boolean
)
