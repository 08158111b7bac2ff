/*
 * Serializable color option whose missing name or image path decodes as null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductColorOptionDto(
    val name: String? = null,
    val imagePath: String? = null,
)
