/*
 * Pairs execution results with a profile, both already typed as domain models.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ExecutionResults
import com.valsaro.commerce.domain.model.cart.profile.Profile

/**
 * Not marked Serializable, unlike the request DTOs here; profile can be reassigned.
 */
data class UserProfileDataDto(
    val executionResults: ExecutionResults,
    var profile: Profile
)
