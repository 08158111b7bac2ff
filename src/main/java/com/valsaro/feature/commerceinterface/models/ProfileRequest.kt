/*
 * Serializable wrapper that carries a single, required profileId string.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRequest(
    val profileId: String,
)
