/*
 * Groups an error code, details, message and a list of ineligibility types; all are required.
 */
package com.valsaro.commerce.domain.model

data class IneligibilityError(
    val code: String,
    val details: String,
    val ineligibilityTypes: List<String>,
    val message: String
)
