/*
 * Serializable warning that pairs a required message with a required code.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class VerificationWarnings(val message: String, val code: String)
