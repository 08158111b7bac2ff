/*
 * Serializable record with a required type and optional properties that default to null when
 * absent.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Crs(
    val properties: Properties? = null,
    val type: String
)
