/*
 * Lists the error content categories as a serializable enum.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ErrorContent {
    CORE,
    COMMERCE,
    NETWORKPASS,
    HINT,
    DISCOVER,
    UNKNOWN
}
