/*
 * Serializable model that pairs a call-to-action title and action string with its button style.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorCta(
    val ctaTitle: String,
    val ctaAction: String,
    val buttonType: ErrorCtaButtonType
)
