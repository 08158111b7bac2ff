/*
 * Wraps a single sample string in a kotlinx-serializable response object.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ByodMakeAndModelResponseDto(val sample: String)
