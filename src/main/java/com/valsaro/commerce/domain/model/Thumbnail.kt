/*
 * Serializable thumbnail reference that gives a URL with its width and height as Long values.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(
    val url: String,
    val width: Long,
    val height: Long
)
