/*
 * Serializable data option payload in which every field is optional and defaults to null when the
 * input omits it.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class DataOptionsDto(
    val default: Boolean? = null,
    val description: String? = null,
    val displayName: String? = null,
    val label: String? = null,
    val soc: String? = null
)
