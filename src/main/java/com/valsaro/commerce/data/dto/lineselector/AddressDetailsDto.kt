/*
 * Carries one nullable State value, with both kotlinx.serialization and Gson annotations mapping
 * it to the same capitalized JSON key.
 */
package com.valsaro.commerce.data.dto.lineselector

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailsDto(
    @SerialName("State") @SerializedName("State") val state: String?
)
