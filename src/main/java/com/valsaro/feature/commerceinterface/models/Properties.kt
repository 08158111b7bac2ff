/*
 * Wraps one name string; @Serializable encodes it under the key name by default.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Properties(
    val name: String
)
