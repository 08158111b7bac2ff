/*
 * Serializable wrapper that nests one ProfileData under a required profile key.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Profile (
    val profile: ProfileData
)
