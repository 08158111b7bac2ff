/*
 * Serializable answer made of two non-null strings with no defaults, so both fields must be
 * present when decoded.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val answerName: String,
    val answerScript: String,
)
