/*
 * Error value whose code, details and message are all required non-null strings.
 */
package com.valsaro.commerce.domain.model

data class Error(
    val code: String,
    val details: String,
    val message: String
)
