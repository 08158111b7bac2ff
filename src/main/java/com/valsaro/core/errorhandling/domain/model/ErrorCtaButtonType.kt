/*
 * Serializable enum of the three button styles an error call-to-action can take.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ErrorCtaButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
