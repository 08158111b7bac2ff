/*
 * Holds one optional badge label; an absent key decodes to null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BadgeDto(
    val label: String? = null,
)
