/*
 * Serializable error record with code, details, message and ineligibility type strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class IneligibilityError(val code: String, val details: String, val ineligibilityTypes: List<String>, val message: String)
