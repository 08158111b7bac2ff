/*
 * Serializable record of a required id and name, both strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val id: String,
    val name: String
)
