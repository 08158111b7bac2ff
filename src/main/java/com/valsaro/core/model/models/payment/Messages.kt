/*
 * Serializable set of optional UI message fields; each defaults to null, so missing keys still
 * decode.
 */
package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Messages(
    val applicationName: String? = null,
    val uiAction: String? = null,
    val uiMessage: String? = null,
    val uiShortCode: String? = null
)
