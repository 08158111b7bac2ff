/*
 * Serializable holder for an optional name, which is null when the input omits it.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class PropertiesDto(
    val name:String? = null
)
