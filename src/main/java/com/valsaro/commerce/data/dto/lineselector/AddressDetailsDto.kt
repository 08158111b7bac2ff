package com.valsaro.commerce.data.dto.lineselector

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailsDto(
    @SerializedName("State") val state: String?
)
