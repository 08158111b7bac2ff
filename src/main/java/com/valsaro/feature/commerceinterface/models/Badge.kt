/*
 * Serializable holder for one badge's text label; decoding requires the label key.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val label: String
)
