/*
 * Serializable image record whose three string fields are nullable and default to null, so any of
 * them may be absent.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val imgtype: String? = null,
    val url: String? = null,
    val imgcode: String? = null
)
