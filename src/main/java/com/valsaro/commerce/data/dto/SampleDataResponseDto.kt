/*
 * Nests a SampleDataDto under a "data" key for kotlinx.serialization to decode.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SampleDataResponseDto(
    val data: SampleDataDto,
)
