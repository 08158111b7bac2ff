/*
 * Pairs execution results with an optional user profile in one serializable value.
 */
package com.valsaro.commerce.domain.model

import com.valsaro.commerce.domain.model.cart.profile.Profile
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be missing from decoded input.
 */
@Serializable
data class UserProfileData(
    val executionResults: ExecutionResults? = null,
    var profile: Profile? = null
)
