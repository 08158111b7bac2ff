/*
 * Holds attachment content along with strings for its encoding and type.
 */
package com.valsaro.commerce.domain.model.checkout

data class Attachments(
    val encodeType: String,
    val content: String,
    val typeCode: String
)
