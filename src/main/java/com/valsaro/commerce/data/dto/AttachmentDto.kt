/*
 * Serializable pair of an attachment's content string and its type code string.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentDto(
    val content: String,
    val typeCode: String,
)
