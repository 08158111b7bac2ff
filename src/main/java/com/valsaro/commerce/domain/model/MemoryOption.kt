/*
 * Holds an optional memory option name; when it is missing from serialized input it decodes as
 * null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MemoryOption(
    val name: String? = null
)
