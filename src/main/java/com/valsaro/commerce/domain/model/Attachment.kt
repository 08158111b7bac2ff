/*
 * Pairs a content string with a type code string; both are non-null.
 */
package com.valsaro.commerce.domain.model

data class Attachment (
    val content: String,
    val typeCode: String
)
