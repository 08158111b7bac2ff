/*
 * Holds one error call-to-action for serialization; buttonType becomes null when omitted.
 */
package com.valsaro.core.errorhandling.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorCtaDto(
    val ctaTitle: String,
    val ctaAction: String,
    val buttonType: String? = null
)
